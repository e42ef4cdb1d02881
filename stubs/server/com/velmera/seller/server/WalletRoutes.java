package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * The server replacement's endpoints of the wallet and the pay password. The wallet is the shop
 * owner's: "walletEntries" (seeded receipts, type "1", and refunds, "3") and "withdrawals" (type
 * "2", made by the app) give the balance; "paymentAccounts" holds the one payout account.
 */
class WalletRoutes {
    private static final String NO_RIGHT = "账号没有该权限，请使用商户账号进行此操作！";

    static void install(final ShopServer s) {
        s.on("GET /seller/sellerWallet", r -> ok(wallet(s, s.shopOwner(r.seller))));

        s.on("GET /seller/walletDetails", r -> {
            String type = r.query.getOrDefault("type", "0");
            String date = r.query.get("date");
            BigDecimal min = money(r.query.get("minMoney")), max = money(r.query.get("maxMoney"));
            JSONArray rows = new JSONArray();
            for (Object o : entries(s, s.shopOwner(r.seller))) {
                JSONObject e = (JSONObject) o;
                BigDecimal m = e.getBigDecimal("money");
                if (("0".equals(type) || type.equals(e.getString("type")))
                        && (date == null || date.isEmpty() || e.getString("createTime").startsWith(date))
                        && (min == null || m.compareTo(min) >= 0) && (max == null || m.compareTo(max) <= 0)) {
                    JSONObject row = new JSONObject(true);
                    for (String k : new String[]{"id", "money", "type", "createTime", "buyerUserName"}) row.put(k, e.get(k));
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
            return ok(rows);
        });
        s.on("GET /seller/getOrderBill", r -> bill(s, r, "1"));
        s.on("GET /seller/getRefundBill", r -> bill(s, r, "3"));
        s.on("GET /seller/getWithdrawBill", r -> bill(s, r, "2"));

        s.on("POST /seller/applyForWithdraw", r -> {
            JSONObject owner = r.seller.getIntValue("roleId") == 0 ? r.seller : null;
            if (owner == null) return fail(NO_RIGHT);
            if (!s.takePass(owner.getString("cellphoneNumber"), "confirmPayment")) return fail("请先验证支付密码");
            JSONObject acc = find(s, "paymentAccounts", owner, null);
            if (acc == null) return fail("请先绑定收款账号！");
            BigDecimal m = r.body.getBigDecimal("withdrawMoney");
            if (m == null || m.signum() <= 0) return fail("提现金额不能为零！");
            if (m.stripTrailingZeros().scale() > 2) return fail("提现金额最多保留两位小数");
            BigDecimal least = s.db.getBigDecimal("minWithdrawMoney");
            if (least != null && m.compareTo(least) < 0) return fail("单次提现金额不能低于" + least.toPlainString() + "元");
            if (m.compareTo(wallet(s, owner).getBigDecimal("canWithdrawMoney")) > 0) return fail("提现金额超出可提现余额");
            JSONObject w = new JSONObject(true);
            w.put("id", s.nextId("withdrawals"));
            w.put("sellerId", owner.get("id"));
            w.put("type", "2");
            w.put("money", m);
            w.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (String k : new String[]{"accountType", "bankName", "accountNumber"}) w.put(k, acc.get(k));
            s.list("withdrawals").add(w);
            JSONObject out = new JSONObject(true);
            out.put("accountNumber", acc.get("accountNumber"));
            out.put("bankName", acc.get("bankName"));
            out.put("createTime", w.get("createTime"));
            out.put("withdrawMoney", m);
            return ok("提现申请已提交", out);
        });

        s.on("GET /seller/getPaymentAccountList", r -> {
            JSONObject acc = find(s, "paymentAccounts", s.shopOwner(r.seller), null);
            if (acc == null) return fail("尚未绑定收款账户");
            JSONArray list = new JSONArray();
            list.add(acc);
            return ok(list);
        });
        s.on("POST /seller/delPaymentAccount", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            JSONObject acc = find(s, "paymentAccounts", r.seller, r.body.get("id"));
            if (acc == null) return fail("收款账户不存在");
            s.list("paymentAccounts").remove(acc);
            return ok("解除绑定成功", null);
        });
        s.on("POST /seller/bankMatch", r -> {
            JSONObject bin = bank(s, r.str("bankCardNumber"));
            if (bin == null) return fail("无法识别该银行卡");
            JSONObject o = new JSONObject(true);
            o.put("bankName", bin.get("bankName"));
            o.put("bankLogo", s.url() + "/common/bankLogo?bank=" + bin.get("code"));
            return ok(o);
        });
        s.open("GET /common/bankLogo", r -> {
            JSONObject bin = s.find("bankCardBins", "code", r.query.get("bank"));
            if (bin == null) return fail("没有这个银行");
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, Integer.parseInt(bin.getString("color"), 16));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
        s.on("PUT /sms/sendSellerUserVerification", r -> {
            String phone = r.str("cellphoneNumber");
            if (!ownPhone(s, r, phone)) return fail("请使用本账号绑定的手机号");
            s.sendCode(phone, "paymentAccount");
            return ok("验证码已发送", null);
        });
        s.on("GET /common/city", r -> {
            String key = r.query.get("keyword");
            JSONArray found = new JSONArray();
            for (Object o : s.list("cityInitials")) {
                String name = ((JSONObject) o).getString("name");
                if (key != null && !key.isEmpty() && (name.contains(key) || key.contains(name))) found.add(o);
            }
            return found.isEmpty() ? fail("未找到该城市：" + key) : ok(found);
        });
        s.on("POST /seller/addPaymentAccount", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            for (String k : new String[]{"accountName", "accountNumber", "openingBankCity", "openingBankName"}) {
                if (r.str(k) == null || r.str(k).trim().isEmpty()) return fail("请填写完整的收款账户信息");
            }
            JSONObject bin = bank(s, r.str("accountNumber"));
            if (bin == null) return fail("无法识别该银行卡");
            if (find(s, "paymentAccounts", r.seller, null) != null) return fail("已绑定收款账户，请先解除绑定");
            String phone = r.str("cellphoneNumber");
            if (!ownPhone(s, r, phone) || !s.checkCode(phone, "paymentAccount", r.str("verificationCode"))) {
                return fail("验证码错误");
            }
            JSONObject acc = new JSONObject(true);
            acc.put("id", s.nextId("paymentAccounts"));
            acc.put("sellerId", r.seller.get("id"));
            acc.put("accountType", "bank");
            for (String k : new String[]{"accountName", "accountNumber", "cellphoneNumber", "openingBankCity", "openingBankName"}) {
                acc.put(k, r.str(k));
            }
            acc.put("bankName", bin.get("bankName"));
            acc.put("bankLogo", s.url() + "/common/bankLogo?bank=" + bin.get("code"));
            s.list("paymentAccounts").add(acc);
            return ok("收款账号添加成功", null);
        });

        s.on("PUT /sms/sendPaymentPasswordVerification", r -> {
            String phone = s.shopOwner(r.seller).getString("cellphoneNumber");
            if (!phone.equals(r.str("cellphoneNumber"))) return fail("请使用钱包绑定的手机号");
            s.sendCode(phone, "paymentPassword");
            return ok("验证码已发送", null);
        });
        s.on("GET /seller/setPaymentPasswordStep1", r -> {
            String phone = s.shopOwner(r.seller).getString("cellphoneNumber");
            if (!phone.equals(r.query.get("cellphoneNumber"))
                    || !s.checkCode(phone, "paymentPassword", r.query.get("verificationCode"))) return fail("验证码错误");
            s.pass(phone, "paymentPassword");
            return ok("验证成功", null);
        });
        s.on("PUT /seller/setPaymentPasswordStep2", r -> {
            JSONObject owner = s.shopOwner(r.seller);
            String p = s.decrypt(r.str("password"));
            if (p == null || !p.matches("\\d{6}")) return fail("支付密码须为6位数字");
            if (!s.takePass(owner.getString("cellphoneNumber"), "paymentPassword")) return fail("请先完成短信验证");
            owner.put("payPasswordHash", ShopServer.sha256(p));
            return ok("支付密码设置成功", null);
        });
        s.on("GET /seller/confirmPayment", r -> {
            String hash = s.shopOwner(r.seller).getString("payPasswordHash");
            if (hash == null) return fail("请先设置支付密码");
            String p = s.decrypt(r.query.get("password"));
            if (p == null || !hash.equals(ShopServer.sha256(p))) return fail("支付密码错误");
            // A refund (cancelOrderStep2, afterSaleRefund) or a withdrawal goes through once after
            // this check.
            s.pass(r.seller.getString("cellphoneNumber"), "confirmPayment");
            return ok("验证成功", null);
        });
    }

    /** WalletBean / SellerWalletBean of the owner's shop, computed from its entries and withdrawals. */
    private static JSONObject wallet(ShopServer s, JSONObject owner) {
        BigDecimal free = BigDecimal.ZERO, frozen = BigDecimal.ZERO, offline = BigDecimal.ZERO;
        for (Object o : entries(s, owner)) {
            JSONObject e = (JSONObject) o;
            BigDecimal m = e.getBigDecimal("money");
            if (!"1".equals(e.getString("type"))) free = free.subtract(m);
            else if ("offline".equals(e.getString("paymentType"))) offline = offline.add(m);
            else if (e.getBooleanValue("settled")) free = free.add(m);
            else frozen = frozen.add(m);
        }
        JSONObject w = new JSONObject(true);
        w.put("money", free.add(frozen));
        w.put("canWithdrawMoney", free);
        w.put("frozenFunds", frozen);
        w.put("offlineFunds", offline);
        w.put("minWithdrawMoney", s.db.get("minWithdrawMoney"));
        w.put("hasPaymentPassword", owner.containsKey("payPasswordHash"));
        w.put("cellphoneNumber", owner.get("cellphoneNumber"));
        return w;
    }

    /** The owner's wallet entries and withdrawals. */
    private static JSONArray entries(ShopServer s, JSONObject owner) {
        JSONArray all = new JSONArray();
        for (String c : new String[]{"walletEntries", "withdrawals"}) {
            for (Object o : s.list(c)) {
                if (owner.getString("id").equals(((JSONObject) o).getString("sellerId"))) all.add(o);
            }
        }
        return all;
    }

    /** The bill of one entry of that type (sellerWalletInfoId), if it is the shop's. */
    private static JSONObject bill(ShopServer s, ShopServer.Req r, String type) {
        JSONObject e = find(s, "2".equals(type) ? "withdrawals" : "walletEntries", s.shopOwner(r.seller), r.query.get("sellerWalletInfoId"));
        if (e == null || !type.equals(e.getString("type"))) return fail("账单不存在");
        JSONObject o = new JSONObject(true);
        o.putAll(e);
        if ("2".equals(type)) o.put("withdrawId", e.get("id"));
        return ok(o);
    }

    /** The first item of the collection that is the owner's and, unless id is null, has that id. */
    private static JSONObject find(ShopServer s, String collection, JSONObject owner, Object id) {
        for (Object o : s.list(collection)) {
            JSONObject e = (JSONObject) o;
            if (owner.getString("id").equals(e.getString("sellerId")) && (id == null || id.toString().equals(e.getString("id")))) return e;
        }
        return null;
    }

    /** The bank whose card-number prefix (longest first) starts a 16 to 19 digit card number. */
    private static JSONObject bank(ShopServer s, String card) {
        JSONObject best = null;
        if (card == null || !card.matches("\\d{16,19}")) return null;
        for (Object o : s.list("bankCardBins")) {
            String prefix = ((JSONObject) o).getString("prefix");
            if (card.startsWith(prefix) && (best == null || prefix.length() > best.getString("prefix").length())) best = (JSONObject) o;
        }
        return best;
    }

    /** True if the phone is the seller's own or its shop owner's. */
    private static boolean ownPhone(ShopServer s, ShopServer.Req r, String phone) {
        return phone != null && (phone.equals(r.seller.getString("cellphoneNumber"))
                || phone.equals(s.shopOwner(r.seller).getString("cellphoneNumber")));
    }

    private static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? null : new BigDecimal(v);
    }
}
