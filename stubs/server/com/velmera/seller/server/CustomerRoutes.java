package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The shop server stand-in's after-sale requests (collection "afterSales"), the shop's customers
 * ("customers") and customer groups ("customerGroups"), and staff (sellers with roleId 1 and the
 * owner's id as ownerId).
 */
class CustomerRoutes {
    static final String MEMBERS = "【默认】会员客户", ORDINARY = "【默认】普通客户";
    private static final String NO_RIGHT = "账号没有该权限，请使用商户账号进行此操作！";
    private static final long HOUR = 3600_000L, HANDLE_TIME = 7 * 24 * HOUR;

    static void install(final ShopServer s) {
        // Seeded requests are dated relative to now; their buyers' photos are served as files.
        long now = System.currentTimeMillis();
        byte[] png = Base64.getDecoder().decode(s.db.getString("afterSalePhotoPng"));
        for (Object o : s.list("afterSales")) {
            JSONObject a = (JSONObject) o;
            if (a.containsKey("hoursAgo")) {
                String t = time(now - a.getLongValue("hoursAgo") * HOUR);
                a.put("createTime", t);
                a.put("statusTime", t);
                if ("8".equals(status(a))) a.put("completeTime", t);
            }
            JSONArray photos = new JSONArray();
            for (Object name : a.getJSONArray("photos")) {
                String url = s.saveFile(png, (String) name);
                photos.add(url.substring(url.indexOf("files/")));
            }
            a.put("photos", photos);
        }

        // ---- after-sales
        s.on("GET /order/afterSaleList", r -> {
            List<JSONObject> mine = afterSales(s, r);
            mine.sort((x, y) -> y.getString("createTime").compareTo(x.getString("createTime")));
            int size = Math.max(1, num(r.query.get("size"), 10)), from = (Math.max(1, num(r.query.get("page"), 1)) - 1) * size;
            JSONArray list = new JSONArray();
            for (JSONObject a : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                JSONObject vo = new JSONObject();
                vo.put("id", a.get("id"));
                vo.put("type", a.get("type"));
                vo.put("buyerUserVO", buyerVO(s, a));
                JSONObject p = a.getJSONObject("product"), pv = new JSONObject();
                pv.put("count", p.get("productItemCount"));
                pv.put("productItemPhoto", p.get("productItemPhoto"));
                pv.put("status", p.get("status"));
                vo.put("productVOList", new JSONArray(Collections.singletonList(pv)));
                list.add(vo);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("total", mine.size());
            return ok(data);
        });
        s.on("GET /order/afterSaleDetails", r -> {
            JSONObject a = afterSale(s, r, r.query.get("afterSaleId"));
            if (a == null) return fail("售后申请不存在");
            JSONObject d = new JSONObject();
            for (String k : new String[]{"id", "type", "createTime", "closeTime", "completeTime"}) d.put(k, a.get(k));
            String status = status(a);
            if ("1".equals(status) || "2".equals(status) || "4".equals(status)) {
                long left = Math.max(0, parse(a.getString("statusTime")) + HANDLE_TIME - System.currentTimeMillis());
                d.put("restHandleTime", "剩余" + left / (24 * HOUR) + "天" + left % (24 * HOUR) / HOUR + "小时");
            }
            JSONArray urls = new JSONArray();
            for (Object p : a.getJSONArray("photos")) urls.add(s.url() + "/" + p);
            d.put("photoUrlList", urls);
            d.put("buyerUserVO", buyerVO(s, a));
            JSONObject seller = new JSONObject();
            seller.put("id", r.seller.get("id"));
            seller.put("cellphoneNumber", r.seller.get("cellphoneNumber"));
            d.put("sellerUserVO", seller);
            d.put("sellerAddressVO", sellerAddress(s, r, a));
            JSONObject c = s.find("customers", "id", a.get("buyerUserId")), addr = new JSONObject();
            if (c != null && c.getJSONObject("address") != null) addr.putAll(c.getJSONObject("address"));
            d.put("buyerAddressVO", addr);
            d.put("afterSaleBuyerLogisticsVO", a.get("buyerLogistics"));
            d.put("afterSaleSellerLogisticsVO", a.get("sellerLogistics"));
            d.put("afterSaleProductVO", a.get("product"));
            return ok(d);
        });
        s.on("POST /order/agreeAfterSaleApply", r -> {
            JSONObject a = afterSale(s, r, r.body.get("afterSaleId"));
            if (a == null) return fail("售后申请不存在");
            if (!"1".equals(status(a))) return fail("该申请已处理");
            if (!"3".equals(a.getString("type"))) {
                JSONObject addr = new JSONObject();
                for (String k : new String[]{"address", "cellphoneNumber", "recipient"}) {
                    if (blank(r.str(k))) return fail("请填写完整的退货地址");
                    addr.put(k, r.str(k).trim());
                }
                a.put("sellerAddress", addr);
            }
            setStatus(a, "2");
            return ok("已同意申请", null);
        });
        s.on("POST /order/rejectAfterSaleApply", r -> step(s, r, "1", "3", "已拒绝申请"));
        s.on("POST /order/confirmReturn", r -> step(s, r, "4", "5", "已确认收货"));
        s.on("POST /order/uploadAfterSaleLogistics", r -> {
            JSONObject a = afterSale(s, r, r.body.get("afterSaleId"));
            if (a == null) return fail("售后申请不存在");
            if (!"2".equals(a.getString("type")) || !"5".equals(status(a))) return fail("当前状态不能发货");
            String method = r.str("deliveryMethod");
            if (blank(method)) return fail("请选择配送方式");
            boolean parcel = method.equals("物流") || method.equals("快递");
            if (parcel && (blank(r.str("logisticsCompany")) || blank(r.str("logisticsNumber")))) return fail("请填写物流公司和运单编号");
            JSONObject l = new JSONObject();
            l.put("deliveryMethod", method);
            l.put("logisticsCompany", parcel ? r.str("logisticsCompany").trim() : null);
            l.put("logisticsNumber", parcel ? r.str("logisticsNumber").trim() : null);
            l.put("memo", r.str("memo"));
            l.put("deliveryTime", time(System.currentTimeMillis()));
            a.put("sellerLogistics", l);
            setStatus(a, "6");
            return ok("发货成功", null);
        });
        s.on("GET /order/afterSaleRefund", r -> {
            JSONObject a = afterSale(s, r, r.query.get("afterSaleId"));
            if (a == null) return fail("售后申请不存在");
            JSONObject p = a.getJSONObject("product");
            String type = a.getString("type"), status = status(a);
            if (!("3".equals(type) && "2".equals(status) || "1".equals(type) && ("4".equals(status) || "5".equals(status)))) {
                return fail("当前状态不能退款");
            }
            if (!p.getString("id").equals(r.query.get("afterSaleRefProductId"))) return fail("退款商品不符");
            double fee;
            try {
                fee = Double.parseDouble(r.query.get("refundFee"));
            } catch (RuntimeException e) {
                return fail("退款金额错误");
            }
            if (fee <= 0 || fee > p.getDoubleValue("productRefundMoney") + 1e-9) return fail("退款金额错误");
            if (!s.takePass(r.seller.getString("cellphoneNumber"), "confirmPayment")) return fail("请先验证支付密码");
            setStatus(a, "8");
            // The refund leaves the shop's wallet (WalletRoutes' entries of type "3").
            JSONObject e = new JSONObject(), buyer = buyerVO(s, a);
            e.put("id", s.nextId("walletEntries"));
            e.put("sellerId", a.get("sellerId"));
            e.put("type", "3");
            e.put("money", fee);
            e.put("createTime", a.get("completeTime"));
            e.put("buyerUserName", buyer.get("buyerName"));
            e.put("face", buyer.get("face"));
            e.put("orderNumber", a.get("orderNumber"));
            e.put("tradeNo", "RF" + a.getString("completeTime").replaceAll("\\D", "") + e.get("id"));
            s.list("walletEntries").add(e);
            return ok("退款成功", null);
        });

        // ---- customers and groups
        s.on("GET /message/getAllCustomer", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : customers(s, r)) list.add(customerVO(c));
            return ok(list);
        });
        s.on("GET /message/customerList", r -> {
            JSONObject g = group(s, r, r.query.get("grouppingId"));
            if (g == null) return fail("分组不存在");
            JSONArray list = new JSONArray();
            for (JSONObject c : members(s, r, g)) list.add(customerVO(c));
            return ok(list);
        });
        s.on("GET /message/customerDetails", r -> {
            JSONObject c = customer(s, r, r.query.get("buyerUserId"));
            if (c == null) return fail("客户不存在");
            JSONObject vo = customerVO(c);
            vo.put("cellphoneNumber", c.get("cellphoneNumber"));
            vo.put("buyerAppkey", c.get("buyerAppkey"));
            JSONObject d = new JSONObject(), addr = c.getJSONObject("address");
            d.put("customerVO", vo);
            if (addr != null) {
                JSONObject a = new JSONObject();
                a.put("defaultAddressId", addr.get("id"));
                a.put("defaultAddress", addr.get("address"));
                a.put("defaultAddressUserName", addr.get("recipient"));
                a.put("defaultAddressCellPhone", addr.get("cellphoneNumber"));
                d.put("defaultAddressVO", a);
            }
            JSONArray tags = new JSONArray();
            for (JSONObject g : groups(s, r)) {
                if (members(s, r, g).contains(c)) {
                    JSONObject t = new JSONObject();
                    t.put("systemGrouppingId", g.get("id"));
                    t.put("tagName", g.get("tagName"));
                    tags.add(t);
                }
            }
            d.put("systemGrouppingVOList", tags);
            return ok(d);
        });
        s.on("GET /message/getGroupList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : groups(s, r)) {
                JSONObject vo = new JSONObject();
                vo.put("id", g.get("id"));
                vo.put("tagName", g.get("tagName"));
                vo.put("modify", g.get("modify"));
                JSONArray ids = new JSONArray();
                for (JSONObject c : members(s, r, g)) ids.add(c.get("id"));
                vo.put("buyerUserIds", ids);
                vo.put("buyerUserCount", ids.size());
                list.add(vo);
            }
            return ok(list);
        });
        s.on("POST /message/saveOrUpdateSystemGroupping", r -> {
            String name = r.str("tagName") == null ? "" : r.str("tagName").trim();
            if (name.isEmpty()) return fail("标签名称不能为空！");
            JSONObject g = null;
            if (r.body.get("tagId") != null) {
                g = group(s, r, r.body.getString("tagId"));
                if (g == null) return fail("分组不存在");
                if (g.getIntValue("modify") != 1) return fail("默认分组不能修改");
            }
            for (JSONObject x : groups(s, r)) if (x != g && x.getString("tagName").equals(name)) return fail("分组名称已存在");
            JSONArray ids = new JSONArray();
            JSONArray picked = r.body.getJSONArray("buyerUserIdDTOList");
            for (int i = 0; picked != null && i < picked.size(); i++) {
                JSONObject c = customer(s, r, picked.getJSONObject(i).getString("buyerUserId"));
                if (c == null) return fail("客户不存在");
                if (!ids.contains(c.get("id"))) ids.add(c.get("id"));
            }
            if (g == null) {
                g = new JSONObject();
                g.put("id", s.nextId("customerGroups"));
                g.put("sellerId", s.shopOwner(r.seller).get("id"));
                g.put("modify", 1);
                s.list("customerGroups").add(g);
            }
            g.put("tagName", name);
            g.put("buyerUserIds", ids);
            return ok("保存成功", null);
        });
        s.on("POST /message/deleteSystemGroupping", r -> {
            JSONObject g = group(s, r, r.body.getString("id"));
            if (g == null) return fail("分组不存在");
            if (g.getIntValue("modify") != 1) return fail("默认分组不能删除");
            s.list("customerGroups").remove(g);
            return ok("删除成功", null);
        });
        s.on("POST /message/removeCustomer", r -> {
            JSONObject g = group(s, r, r.body.getString("systemGrouppingId"));
            if (g == null) return fail("分组不存在");
            if (g.getIntValue("modify") != 1) return fail("默认分组不能移除客户");
            JSONArray out = r.body.getJSONArray("buyerUserIdDTOList");
            if (out == null || out.isEmpty()) return fail("请选择需要移除的客户！");
            for (int i = 0; i < out.size(); i++) {
                String id = out.getJSONObject(i).getString("buyerUserId");
                g.getJSONArray("buyerUserIds").removeIf(x -> x.toString().equals(id));
            }
            return ok("移除成功", null);
        });

        // ---- staff
        s.on("GET /seller/getSellerStaffList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : staff(s, s.shopOwner(r.seller))) {
                JSONObject vo = new JSONObject();
                for (String k : new String[]{"id", "staffName", "gender", "cellphoneNumber", "roleName"}) vo.put(k, u.get(k));
                list.add(vo);
            }
            return ok(list);
        });
        s.on("PUT /seller/saveOrUpdateSellerStaff", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            String name = r.str("staffName"), phone = r.str("cellphoneNumber"), gender = r.str("gender");
            if (blank(name)) return fail("姓名不能为空");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) return fail("请输入正确的电话号码");
            if (!"0".equals(gender) && !"1".equals(gender)) return fail("请选择性别");
            if (r.body.getIntValue("roleId") != 1 || blank(r.str("roleName"))) return fail("请选择员工角色");
            JSONObject u = null;
            if (r.body.get("staffId") != null) {
                u = one(staff(s, r.seller), r.body.getString("staffId"));
                if (u == null) return fail("员工不存在");
            }
            JSONObject other = s.seller(phone);
            if (other != null && other != u) return fail("该手机号已注册");
            if (u == null) {
                u = new JSONObject();
                u.put("id", s.nextId("sellers"));
                u.put("roleId", 1);
                u.put("ownerId", r.seller.get("id"));
                s.list("sellers").add(u);
            }
            u.put("staffName", name.trim());
            u.put("cellphoneNumber", phone);
            u.put("gender", gender);
            u.put("roleName", r.str("roleName"));
            return ok("保存成功", null);
        });
        s.on("POST /seller/deleteSellerStaff", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            JSONArray ids = r.body.getJSONArray("staffIdDTOList");
            if (ids == null || ids.isEmpty()) return fail("请选择员工");
            List<JSONObject> gone = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                JSONObject u = one(staff(s, r.seller), ids.getJSONObject(i).getString("staffId"));
                if (u == null) return fail("员工不存在");
                gone.add(u);
            }
            for (JSONObject u : gone) {
                s.list("sellers").remove(u);
                s.logout(u);
            }
            return ok("删除成功", null);
        });
    }

    /** The items of the collection that belong to the seller's shop (field sellerId). */
    private static List<JSONObject> shop(ShopServer s, ShopServer.Req r, String collection) {
        List<JSONObject> mine = new ArrayList<>();
        Object owner = s.shopOwner(r.seller).get("id");
        for (Object o : s.list(collection)) if (owner.equals(((JSONObject) o).get("sellerId"))) mine.add((JSONObject) o);
        return mine;
    }

    /** The item whose id reads as the given text, or null. */
    private static JSONObject one(List<JSONObject> items, Object id) {
        for (JSONObject x : items) if (x.getString("id").equals(String.valueOf(id))) return x;
        return null;
    }

    // ---- after-sales

    private static List<JSONObject> afterSales(ShopServer s, ShopServer.Req r) {
        return shop(s, r, "afterSales");
    }

    private static JSONObject afterSale(ShopServer s, ShopServer.Req r, Object id) {
        return one(afterSales(s, r), id);
    }

    private static String status(JSONObject a) {
        return a.getJSONObject("product").getString("status");
    }

    private static void setStatus(JSONObject a, String status) {
        String t = time(System.currentTimeMillis());
        a.getJSONObject("product").put("status", status);
        a.put("statusTime", t);
        if ("3".equals(status)) a.put("closeTime", t);
        if ("8".equals(status) || "9".equals(status)) a.put("completeTime", t);
    }

    /** Moves the request from status "from" to "to": reject, confirmReturn. */
    private static JSONObject step(ShopServer s, ShopServer.Req r, String from, String to, String msg) {
        JSONObject a = afterSale(s, r, r.body.get("afterSaleId"));
        if (a == null) return fail("售后申请不存在");
        if (!from.equals(status(a))) return fail("当前状态不能进行此操作");
        setStatus(a, to);
        return ok(msg, null);
    }

    /** The buyer of the request as OrderDetailBean.BuyerUserVOBean. */
    private static JSONObject buyerVO(ShopServer s, JSONObject a) {
        JSONObject c = s.find("customers", "id", a.get("buyerUserId")), vo = new JSONObject();
        vo.put("buyerUserId", a.get("buyerUserId"));
        if (c != null) {
            vo.put("buyerName", c.get("name"));
            vo.put("face", c.get("face"));
            vo.put("buyerAppkey", c.get("buyerAppkey"));
        }
        return vo;
    }

    /** The return address given on agreeing, else the one the shop gave last, for the form. */
    private static JSONObject sellerAddress(ShopServer s, ShopServer.Req r, JSONObject a) {
        JSONObject last = a.get("sellerAddress") != null ? a : null;
        for (JSONObject x : afterSales(s, r)) {
            if (a.get("sellerAddress") == null && x.get("sellerAddress") != null
                    && (last == null || x.getString("statusTime").compareTo(last.getString("statusTime")) > 0)) last = x;
        }
        return last == null ? new JSONObject() : last.getJSONObject("sellerAddress");
    }

    // ---- customers

    private static List<JSONObject> customers(ShopServer s, ShopServer.Req r) {
        return shop(s, r, "customers");
    }

    private static JSONObject customer(ShopServer s, ShopServer.Req r, Object id) {
        return one(customers(s, r), id);
    }

    private static JSONObject customerVO(JSONObject c) {
        JSONObject vo = new JSONObject();
        vo.put("buyerUserId", c.get("id"));
        for (String k : new String[]{"name", "face", "orderCount", "transactionAmount"}) vo.put(k, c.get(k));
        return vo;
    }

    /** The shop's groups; the platform's two default groups are made for the shop on first use. */
    private static List<JSONObject> groups(ShopServer s, ShopServer.Req r) {
        List<JSONObject> mine = shop(s, r, "customerGroups");
        if (mine.stream().noneMatch(g -> g.getIntValue("modify") == 0)) {
            for (String name : new String[]{MEMBERS, ORDINARY}) {
                JSONObject g = new JSONObject();
                g.put("id", s.nextId("customerGroups"));
                g.put("sellerId", s.shopOwner(r.seller).get("id"));
                g.put("tagName", name);
                g.put("modify", 0);
                s.list("customerGroups").add(g);
                mine.add(g);
            }
        }
        return mine;
    }

    private static JSONObject group(ShopServer s, ShopServer.Req r, String id) {
        return one(groups(s, r), id);
    }

    /** A default group holds the customers who are (or are not) members of the shop. */
    private static List<JSONObject> members(ShopServer s, ShopServer.Req r, JSONObject g) {
        List<JSONObject> in = new ArrayList<>();
        for (JSONObject c : customers(s, r)) {
            boolean yes = g.getIntValue("modify") == 1 ? g.getJSONArray("buyerUserIds").contains(c.get("id"))
                    : c.getBooleanValue("member") == MEMBERS.equals(g.getString("tagName"));
            if (yes) in.add(c);
        }
        return in;
    }

    // ---- staff

    private static List<JSONObject> staff(ShopServer s, JSONObject owner) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.list("sellers")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("roleId") == 1 && owner.get("id").equals(u.get("ownerId"))) list.add(u);
        }
        return list;
    }

    // ---- helpers

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parse(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }
}
