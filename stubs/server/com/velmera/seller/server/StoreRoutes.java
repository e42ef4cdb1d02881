package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The server replacement's endpoints of the store profile, logo, phone number and certification,
 * and of the paid platform service with its payments. The shop profile lives in "storeProfiles"
 * (one per owner, made from the owner's application in "sellerUserInfos"), payments in
 * "platformPayments"; prices come from the seed. A payment is recorded only when its gateway says
 * it was paid: Alipay through PayTask's record of what payV2 paid, the web cashier
 * (/pay/kuaiqianPay) when the payer confirms on it and its stand-in answers paid.
 */
public final class StoreRoutes {
    private static final String NO_RIGHT = "账号没有该权限，请使用商户账号进行此操作！";
    private static final List<String> PROFILE = Arrays.asList("shopTitle", "principal", "province", "city", "area",
            "detailedAddress", "lineBusiness", "shopDescription");
    private static final List<String> REQUIRED = PROFILE.subList(1, PROFILE.size());
    private static final List<String> LEVELS = Arrays.asList("province", "city", "area");
    private static final List<String> SWITCHES = Arrays.asList("cashOnDelivery", "invoice", "suspendBusiness");
    private static volatile boolean cashierPaid;

    /** The web cashier's stand-in answers unpaid unless a test's own call sets it paid. */
    public static void setPaidForTest(boolean paid) {
        cashierPaid = paid;
    }

    static void install(final ShopServer s) {
        cashierPaid = false;

        s.on("GET /seller/info", r -> {
            JSONObject owner = s.shopOwner(r.seller);
            JSONObject p = profile(s, owner);
            settle(s, owner);
            JSONObject o = new JSONObject(true);
            o.put("id", owner.get("id"));
            for (String k : Arrays.asList("provinceId", "cityId", "areaId", "shopLogo", "certificationLevel",
                    "onlinePayment", "cashOnDelivery", "invoice")) {
                o.put(k, p.get(k));
            }
            for (String k : PROFILE) o.put(k, p.get(k));
            o.put("cellphoneNumber", r.seller.get("cellphoneNumber"));
            o.put("platformService", "1".equals(p.getString("platformService")) ? "1" : "0");
            o.put("paymentAccount", s.find("paymentAccounts", "sellerId", owner.get("id")) == null ? "收款账户未设置" : "已设置");
            o.put("status", "01".equals(owner.getString("status")) && "1".equals(p.getString("suspendBusiness"))
                    ? "02" : owner.getString("status"));
            return ok(o);
        });

        s.on("POST /seller/updateSellerInfo", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            String status = r.seller.getString("status");
            if (!"01".equals(status) && !"03".equals(status)) return fail("店铺尚未审核通过");
            for (String k : REQUIRED) {
                if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的店铺信息: " + k);
            }
            for (String k : SWITCHES) {
                if (!"0".equals(r.str(k)) && !"1".equals(r.str(k))) return fail("参数错误: " + k);
            }
            Object parent = 0;
            for (String level : LEVELS) {
                JSONObject a = area(s, parent, r.str(level));
                if (a == null || !a.getString("id").equals(r.body.getString(level + "Id"))) return fail("所在地不正确");
                parent = a.get("id");
            }
            JSONObject p = profile(s, r.seller);
            for (String k : REQUIRED) p.put(k, r.str(k));
            for (String k : LEVELS) p.put(k + "Id", r.body.getInteger(k + "Id"));
            for (String k : SWITCHES) p.put(k, r.str(k));
            p.put("onlinePayment", "1");
            r.seller.put("status", "01");
            return ok("修改成功", null);
        });

        s.on("POST /seller/updateShopLogo", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            String logo = r.str("shopLogo");
            if (logo == null || !logo.startsWith(s.url() + "/files/")) return fail("请先上传店铺logo");
            profile(s, r.seller).put("shopLogo", logo);
            return ok("修改成功", null);
        });

        s.on("PUT /sms/sendConfirmCellphoneVerification", r -> {
            if (!r.seller.getString("cellphoneNumber").equals(r.str("cellphoneNumber"))) return fail("手机号与当前账号不符");
            s.sendCode(r.str("cellphoneNumber"), "confirmPhone");
            return ok("验证码已发送", null);
        });
        s.on("POST /sms/verifyCellphone", r -> {
            String phone = r.seller.getString("cellphoneNumber");
            if (!phone.equals(r.str("cellphoneNumber"))) return fail("手机号与当前账号不符");
            if (!s.checkCode(phone, "confirmPhone", r.str("verificationCode"))) return fail("验证码错误");
            s.pass(phone, "confirmPhone");
            return ok("验证成功", null);
        });
        s.on("PUT /sms/sendUpdateCellphoneNumberVerification", r -> {
            String phone = r.str("cellphoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
            if (s.seller(phone) != null) return fail("该手机号已注册");
            s.sendCode(phone, "updatePhone");
            return ok("验证码已发送", null);
        });
        s.on("POST /seller/updateCellphoneNumber", r -> {
            String phone = r.str("updateCellphoneNumber");
            if (s.seller(phone) != null) return fail("该手机号已注册");
            if (!s.checkCode(phone, "updatePhone", r.str("verificationCode"))) return fail("验证码错误");
            if (!s.takePass(r.seller.getString("cellphoneNumber"), "confirmPhone")) return fail("请先验证原手机号");
            r.seller.put("cellphoneNumber", phone);
            return ok("修改成功", null);
        });

        s.on("GET /seller/getCertificationMoney", r -> ok(s.db.getJSONObject("certificationMoney")));
        s.on("PUT /seller/sellerCertifying", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            String level = r.str("certificationLevel");
            if (!Arrays.asList("0", "1", "2").contains(level)) return fail("请选择认证方式");
            String held = profile(s, r.seller).getString("certificationLevel");
            if (held != null && held.compareTo(level) >= 0) return fail("已认证该等级");
            BigDecimal price = s.db.getJSONObject("certificationMoney")
                    .getBigDecimal(Arrays.asList("firstLevel", "secondLevel", "thirdLevel").get(Integer.parseInt(level)));
            JSONObject pay = payment(s, r, "certification", price);
            if (pay == null) return fail("支付金额不正确");
            pay.put("certificationLevel", level);
            return ok(answer(pay));
        });

        s.on("GET /seller/getNeedPayMoney", r -> {
            BigDecimal money = s.db.getJSONObject("needPayMoney").getBigDecimal(r.query.get("paymentType"));
            if (money == null) return fail("支付类型错误");
            JSONObject o = new JSONObject();
            o.put("money", money);
            return ok(o);
        });
        s.on("POST /seller/openPlatformService", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            settle(s, r.seller);
            if ("1".equals(profile(s, r.seller).getString("platformService"))) return fail("平台服务已开启");
            if (!Arrays.asList("alipay", "wechatPay").contains(r.str("paymentMethod"))) return fail("请选择支付方式");
            JSONObject pay = payment(s, r, "service", s.db.getJSONObject("needPayMoney").getBigDecimal("0"));
            if (pay == null) return fail("支付金额不正确");
            // The order string that the app hands to Alipay's payV2 as payAmount.
            pay.put("orderInfo", "out_trade_no=" + pay.get("virtualNumber") + "&total_amount=" + pay.get("payAmount")
                    + "&subject=平台服务");
            JSONObject o = answer(pay);
            o.put("payAmount", pay.get("orderInfo"));
            return ok(o);
        });

        s.on("GET /pay/kuaiqianPay", r -> {
            JSONObject pay = s.find("platformPayments", "virtualNumber", r.query.get("virtualNumber"));
            String amount = r.query.get("payAmount");
            if (pay == null || !pay.get("sellerId").equals(s.shopOwner(r.seller).get("id")) || !"unpaid".equals(pay.get("status"))
                    || amount == null || !amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).compareTo(pay.getBigDecimal("payAmount")) != 0) {
                return result(3);
            }
            return page("<p>订单号：" + pay.get("virtualNumber") + "</p><p>应付金额：¥ " + pay.get("payAmount") + "</p>"
                    + "<form method=\"post\" action=\"/pay/kuaiqianPay/confirm\"><input type=\"hidden\" name=\"virtualNumber\" value=\""
                    + pay.get("virtualNumber") + "\"><button type=\"submit\">确认支付</button></form>");
        });
        // The payer's step: the cashier page's form posts here, without the app's token.
        s.open("POST /pay/kuaiqianPay/confirm", r -> {
            String vn = null;
            for (String pair : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("virtualNumber=")) vn = URLDecoder.decode(pair.substring(14), "UTF-8");
            }
            JSONObject pay = s.find("platformPayments", "virtualNumber", vn);
            if (pay == null || !"unpaid".equals(pay.get("status"))) return result(3);
            if (!cashierPaid) return result(2);
            paid(s, pay);
            return result(1);
        });
    }

    /** The owner's shop profile, made on first need; until the shop opens, its fields come from the owner's application. */
    private static JSONObject profile(ShopServer s, JSONObject owner) {
        JSONObject p = s.find("storeProfiles", "sellerId", owner.get("id"));
        if (p == null) {
            p = new JSONObject();
            p.put("sellerId", owner.get("id"));
            s.list("storeProfiles").add(p);
        }
        JSONObject apply = s.find("sellerUserInfos", "sellerId", owner.get("id"));
        if (apply != null && !"01".equals(owner.getString("status"))) {
            for (String k : PROFILE) p.put(k, apply.get(k));
            Object parent = 0;
            for (String level : LEVELS) {
                JSONObject a = area(s, parent, p.getString(level));
                if (a == null) break;
                p.put(level + "Id", a.get("id"));
                parent = a.get("id");
            }
        }
        return p;
    }

    /** The place of the area tree with that name under the parent id (0: the provinces). */
    private static JSONObject area(ShopServer s, Object parent, String name) {
        for (Object o : s.list("areas")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("name").equals(name) && a.getString("parentId").equals(String.valueOf(parent))) return a;
        }
        return null;
    }

    /** A new unpaid payment of the owner, or null when payMoney isn't the price. */
    private static JSONObject payment(ShopServer s, ShopServer.Req r, String type, BigDecimal price) {
        BigDecimal money = r.body.getBigDecimal("payMoney");
        if (money == null || price == null || money.compareTo(price) != 0) return null;
        JSONObject pay = new JSONObject(true);
        long id = s.nextId("platformPayments");
        pay.put("id", id);
        pay.put("virtualNumber", "VN" + System.currentTimeMillis() + id);
        pay.put("sellerId", r.seller.get("id"));
        pay.put("type", type);
        pay.put("payAmount", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        pay.put("paymentMethod", r.str("paymentMethod") == null ? "kuaiqian" : r.str("paymentMethod"));
        pay.put("status", "unpaid");
        s.list("platformPayments").add(pay);
        return pay;
    }

    /** CertifyingBean / SellerCertifyingBean */
    private static JSONObject answer(JSONObject pay) {
        JSONObject o = new JSONObject(true);
        o.put("payAmount", pay.get("payAmount"));
        o.put("virtualNumber", pay.get("virtualNumber"));
        return o;
    }

    /** Asks Alipay about the owner's unpaid Alipay orders and records those it paid. */
    private static void settle(ShopServer s, JSONObject owner) {
        for (Object o : s.list("platformPayments")) {
            JSONObject pay = (JSONObject) o;
            if (owner.get("id").equals(pay.get("sellerId")) && "unpaid".equals(pay.get("status"))
                    && pay.containsKey("orderInfo") && PayTask.isPaid(pay.getString("orderInfo"))) {
                paid(s, pay);
            }
        }
    }

    private static void paid(ShopServer s, JSONObject pay) {
        pay.put("status", "paid");
        pay.put("paidTime", System.currentTimeMillis());
        JSONObject p = profile(s, s.find("sellers", "id", pay.get("sellerId")));
        String held = p.getString("certificationLevel");
        if ("service".equals(pay.get("type"))) {
            p.put("platformService", "1");
        } else if (held == null || held.compareTo(pay.getString("certificationLevel")) < 0) {
            p.put("certificationLevel", pay.get("certificationLevel"));
        }
    }

    /** The cashier's answer page: it tells the app through javaInterface.showToast (1 paid, 2 not paid, 3 error). */
    private static String result(int type) {
        return page("<p>" + (type == 1 ? "支付成功" : type == 2 ? "支付失败" : "支付出现错误") + "</p><script>javaInterface.showToast('{\"type\":"
                + type + "}');</script>");
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h3>收银台</h3>"
                + body + "</body></html>";
    }
}
