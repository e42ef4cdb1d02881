/*
 * Registers the shop's order and statistics routes on ShopServer, keeping all state in the
 * server's in-memory JSON lists and changing order objects in place. install first rewrites
 * relative seed times such as "-3d 10:15" in orders, logisticsTracks and visitors into full
 * timestamps, since the routes compare those strings as dates. Every order route goes through
 * orders(), which keeps the shop owner's orders sorted newest first; act() picks one of them by
 * id, and stat() turns the "date" days into a start-of-day cutoff string. Amounts are derived from
 * product snapshots through unit, goods, total and paid. Cancelling a paid order takes two calls:
 * cancelOrderStep1 stores cancelRefund, and cancelOrderStep2 needs it.
 */
package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server replacement's endpoints of orders and statistics. "orders" holds the shop's
 * orders as OrderDetailBean reads them (id is the systemOrderId, sellerId the shop owner's id,
 * buyerUserId one of "buyers", product snapshots in orderDetailsProductVOList, times as
 * "yyyy-MM-dd HH:mm:ss"; refundTime / refundAmount once money went back, deleted once the seller
 * deleted it). The statistics are computed from the orders and "visitors". Seed times written
 * "-3d 10:15" are that many days from today.
 */
class OrderRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("([+-])(\\d+)d (\\d\\d:\\d\\d)");

    interface Action {
        Object run(ShopServer.Req r, JSONObject order) throws Exception;
    }

    interface Stat {
        Object run(ShopServer.Req r, List<JSONObject> orders, String since);
    }

    static void install(ShopServer s) {
        for (String c : new String[]{"orders", "logisticsTracks", "visitors"}) relative(s.list(c));

        // ---- orders
        s.on("GET /order/orderCount", r -> {
            int[] n = new int[6];
            for (JSONObject o : orders(s, r, false)) {
                n[0]++;
                if (tab(o) > 0 && tab(o) < 5) n[tab(o)]++;
            }
            for (Object a : s.list("afterSales")) {
                if (s.shopOwner(r.seller).get("id").equals(((JSONObject) a).get("sellerId"))) n[5]++;
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < n.length; i++) {
                JSONObject c = new JSONObject(true);
                c.put("orderCategory", "" + i);
                c.put("orderCount", n[i]);
                out.add(c);
            }
            return ok(out);
        });
        s.on("GET /order/orderList", r -> {
            String status = r.query.getOrDefault("orderStatus", "0"), kw = r.query.get("keyword");
            int size = Math.max(1, num(r.query.get("size"), 10)), from = (Math.max(1, num(r.query.get("page"), 1)) - 1) * size;
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject o : orders(s, r, false)) {
                if (("0".equals(status) || status.equals("" + tab(o)) && tab(o) > 0) && (kw == null || kw.isEmpty() || text(s, o).contains(kw))) hits.add(o);
            }
            if (hits.size() <= from) return fail(from == 0 ? "暂无订单" : "没有更多订单了");
            JSONArray list = new JSONArray();
            for (JSONObject o : hits.subList(from, Math.min(hits.size(), from + size))) {
                JSONObject row = new JSONObject(true);
                row.put("orderId", o.get("id"));
                row.put("orderStatus", o.get("orderStatus"));
                row.put("deliveryMethod", o.get("deliveryMethod"));
                row.put("productCount", count(o));
                row.put("actualPaymentAmount", total(o));
                row.put("buyerUserVO", buyer(s, o));
                JSONArray products = new JSONArray();
                for (JSONObject p : products(o)) {
                    JSONObject vo = new JSONObject(true);
                    vo.put("productName", p.get("productName"));
                    vo.put("productItemPhoto", p.get("productItemPhoto"));
                    products.add(vo);
                }
                row.put("productVOList", products);
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            data.put("total", hits.size());
            return ok(data);
        });
        act(s, "GET /order/orderDetails", "orderId", (r, o) -> {
            JSONObject d = JSON.parseObject(JSON.toJSONString(o));
            d.put("systemOrderId", o.get("id"));
            d.put("productCount", count(o));
            d.put("modifyPaymentAmount", goods(o));
            d.put("paymentAmountAddDeliveryMoney", total(o));
            d.put("buyerUserVO", buyer(s, o));
            for (Object p : d.getJSONArray("orderDetailsProductVOList")) ((JSONObject) p).put("modifyAmount", unit((JSONObject) p));
            if (d.getJSONObject("zhangqiVO") != null) d.getJSONObject("zhangqiVO").put("productPriceAddDeliveryMoney", total(o));
            if ("01".equals(o.getString("orderStatus"))) {
                long left = Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(o.getString("createTime"), TIME).plusDays(1)).toMinutes());
                d.put("paymentTimeRest", "剩余付款时间：" + left / 60 + "小时" + left % 60 + "分");
            }
            return ok(d);
        });
        act(s, "POST /order/modifyOrderPrice", "orderId", (r, o) -> {
            if (!"01".equals(o.getString("orderStatus"))) return fail("买家已付款，不能再改价");
            boolean deposit = r.body.getBooleanValue("isDeposit");
            if (deposit && "03".equals(o.getString("orderType"))) return fail("账期订单不能设置定金");
            BigDecimal delivery = r.body.getBigDecimal("modifyDeliveryMethodMoney");
            if (delivery == null || delivery.signum() < 0) return fail("运费不能小于0");
            Map<JSONObject, BigDecimal[]> changes = new LinkedHashMap<>();
            JSONArray items = r.body.getJSONArray("modifyProductPriceDTOList");
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i), p = null;
                for (JSONObject x : products(o)) if (x.getString("productItemId").equals(item.getString("productItemId"))) p = x;
                if (p == null) return fail("商品不在该订单中");
                BigDecimal price = item.getBigDecimal("modifyAmount"), dep = item.getBigDecimal("depositAmount");
                if (price == null || price.signum() <= 0 || price.compareTo(p.getBigDecimal("productItemPrice")) > 0) return fail("商品价格须大于0且不能超过原价");
                if (dep != null && dep.compareTo(price) > 0) return fail("定金不能超过商品价格");
                changes.put(p, new BigDecimal[]{price, deposit && dep != null && dep.signum() > 0 ? dep : null});
            }
            BigDecimal sum = BigDecimal.ZERO, deposits = BigDecimal.ZERO;
            for (JSONObject p : products(o)) {
                BigDecimal[] c = changes.getOrDefault(p, new BigDecimal[]{unit(p), null});
                sum = sum.add(c[0].multiply(p.getBigDecimal("productItemCount")));
                if (c[1] != null) deposits = deposits.add(c[1].multiply(p.getBigDecimal("productItemCount")));
            }
            BigDecimal sent = r.body.getBigDecimal("modifyPaymentAmount");
            if (sent == null || sent.compareTo(sum) != 0) return fail("商品总价与各商品价格不符");
            if (deposit && deposits.signum() == 0) return fail("请设置定金");
            for (JSONObject p : products(o)) {
                BigDecimal[] c = changes.get(p);
                if (c != null) p.put("modifyAmount", c[0]);
                p.put("depositAmount", c == null ? null : c[1]);
            }
            o.put("modifyDeliveryMethodMoney", delivery);
            o.put("modifyOrderContent", "1");
            o.put("modifyOrderTime", now());
            if (deposit) {
                JSONObject d = new JSONObject(true);
                d.put("firstPaymentMoney", deposits.add(delivery));
                d.put("firstPaymentStatus", "03");
                d.put("secondPaymentMoney", sum.subtract(deposits));
                d.put("secondPaymentStatus", "05");
                o.put("depositVO", d);
                o.put("orderType", "02");
                o.put("paymentStatus", "03");
            } else if ("02".equals(o.getString("orderType"))) {
                o.remove("depositVO");
                o.put("orderType", "01");
                o.put("paymentStatus", "01");
            }
            return ok("改价成功", null);
        });
        act(s, "POST /order/remindPay4Order", "orderId", (r, o) -> {
            if (paid(o).compareTo(total(o)) >= 0 || "06".equals(o.getString("orderStatus"))) return fail("该订单无需提醒付款");
            o.put("remindCount", o.getIntValue("remindCount") + 1);
            o.put("remindTime", now());
            return ok("已提醒买家付款", null);
        });
        act(s, "POST /order/cancelOrderStep1", "orderId", (r, o) -> {
            String status = o.getString("orderStatus");
            JSONObject refund = new JSONObject();
            if ("01".equals(status)) {
                o.put("orderStatus", "06");
                o.put("cancelTime", now());
                refund.put("refund", 0);
                return ok("订单已取消", refund);
            }
            if (!"02".equals(status) && !"03".equals(status)) return fail("该订单当前状态不能取消");
            o.put("cancelRefund", paid(o));
            refund.put("refund", paid(o));
            return ok("取消订单需退款给买家，请确认", refund);
        });
        act(s, "POST /order/cancelOrderStep2", "orderId", (r, o) -> {
            BigDecimal refund = o.getBigDecimal("cancelRefund");
            if (refund == null || !"02".equals(o.getString("orderStatus")) && !"03".equals(o.getString("orderStatus"))) return fail("请先申请取消订单");
            if (!s.takePass(r.seller.getString("cellphoneNumber"), "confirmPayment")) return fail("请先验证支付密码");
            o.remove("cancelRefund");
            o.put("orderStatus", "06");
            o.put("cancelTime", now());
            o.put("refundTime", now());
            o.put("refundAmount", refund);
            return ok("订单已取消，货款已退还买家", null);
        });
        act(s, "PUT /order/uploadLogistics", "systemOrderId", (r, o) -> {
            String method = r.str("deliveryMethod");
            if (!"02".equals(o.getString("orderStatus")) && !"03".equals(o.getString("orderStatus"))) return fail("该订单当前状态不能发货");
            if (!o.getString("orderNumber").equals(r.str("systemOrderNumber")) || !o.getString("deliveryMethod").equals(method)) return fail("发货信息与订单不符");
            JSONObject l = new JSONObject(true);
            l.put("deliveryTime", now());
            if ("03".equals(method) || "04".equals(method)) {
                if (blank(r.str("logisticsCompany")) || blank(r.str("logisticsNumber"))) return fail("请填写物流公司和运单编号");
                String code = r.str("logisticsCompanyCode");
                if (code != null && s.find("logisticsCompanies", "companyCode", code) == null) return fail("物流公司不存在");
                l.put("logisticsCompany", r.str("logisticsCompany").trim());
                l.put("logisticsCompanyCode", code);
                l.put("logisticsNumber", r.str("logisticsNumber").trim());
            }
            o.put("logisticsVO", l);
            o.put("orderStatus", "04");
            return ok("发货成功", null);
        });
        act(s, "GET /order/logisticsInfo", "orderId", (r, o) -> {
            JSONObject l = o.getJSONObject("logisticsVO");
            if (l == null || l.getString("logisticsNumber") == null) return fail("该订单没有物流信息");
            for (Object x : s.list("logisticsTracks")) {
                JSONObject t = (JSONObject) x;
                if (l.getString("logisticsNumber").equals(t.getString("logisticsNumber"))
                        && (l.getString("logisticsCompanyCode") == null || l.getString("logisticsCompanyCode").equals(t.getString("logisticsCompanyCode")))) {
                    List<Object> traces = new ArrayList<>(t.getJSONArray("traces"));
                    traces.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
                    JSONObject d = new JSONObject(true);
                    d.put("logisticsCompany", l.get("logisticsCompany"));
                    d.put("logisticsNumber", l.get("logisticsNumber"));
                    d.put("logisticsContextVOList", traces);
                    return ok(d);
                }
            }
            return fail("暂无物流信息");
        });
        act(s, "POST /order/confirmReceipt", "orderId", (r, o) -> {
            String status = o.getString("orderStatus");
            JSONObject d = o.getJSONObject("depositVO");
            if (Integer.valueOf(1).equals(r.body.getInteger("orderType"))) {
                if (d == null || !"04".equals(status) || !"01".equals(d.getString("offlinePayment"))) return fail("该订单没有待确认的线下尾款");
                d.put("offlinePayment", "02");
                d.put("firstPaymentStatus", "06");
                d.put("secondPaymentStatus", "06");
                d.put("secondPaymentTime", now());
                o.put("paymentStatus", "06");
                return ok("已确认收款", null);
            }
            if (!Integer.valueOf(0).equals(r.body.getInteger("orderType")) || !"07".equals(status) && !"08".equals(status) && !"09".equals(status)) {
                return fail("该订单当前状态不能确认收款");
            }
            if (o.getString("paymentTime") != null) return fail("该订单已确认收款");
            o.put("paymentTime", now());
            o.put("paymentStatus", "02");
            if (!"09".equals(status)) o.put("orderStatus", "05");
            return ok("已确认收款", null);
        });
        act(s, "POST /order/agreeZhangqiApply", "orderId", (r, o) -> {
            JSONObject z = zhangqi(o);
            if (z == null) return fail("该账期申请已处理");
            BigDecimal first = r.body.getBigDecimal("firstPaymentMoney"), second = r.body.getBigDecimal("secondPaymentMoney");
            if (first == null || second == null || first.signum() < 0 || second.signum() <= 0) return fail("账期金额须大于0");
            if (first.add(second).setScale(2, RoundingMode.HALF_UP).compareTo(total(o).setScale(2, RoundingMode.HALF_UP)) != 0) return fail("首付金额与账期金额之和须等于订单总额");
            z.put("status", "02");
            z.put("firstPaymentMoney", first);
            z.put("balancePaymentMoney", second.setScale(2, RoundingMode.HALF_UP).toPlainString());
            z.put("zhangqiMoney", second.setScale(0, RoundingMode.HALF_UP).intValue());
            o.put("paymentStatus", "07");
            return ok("已同意账期申请", null);
        });
        act(s, "POST /order/rejectZhangqiApply", "orderId", (r, o) -> {
            JSONObject z = zhangqi(o);
            if (z == null) return fail("该账期申请已处理");
            z.put("status", "03");
            return ok("已拒绝账期申请", null);
        });
        act(s, "POST /order/deleteOrder", "orderId", (r, o) -> {
            if (!"05".equals(o.getString("orderStatus")) && !"06".equals(o.getString("orderStatus"))) return fail("只能删除已完成或已取消的订单");
            o.put("deleted", true);
            return ok("删除成功", null);
        });
        s.on("GET /common/getSystemLogisticsCode", r -> ok(s.list("logisticsCompanies")));

        // ---- statistics, over the orders paid (or refunded, or the shop visited) since the start of the day `date` days ago
        stat(s, "/data/customerCount", (r, all, since) -> {
            List<JSONObject> paid = paid(all, since);
            Set<Object> buyers = new LinkedHashSet<>();
            for (JSONObject o : paid) buyers.add(o.get("buyerUserId"));
            return ok(counted(buyers.size(), paid));
        });
        stat(s, "/data/orderCount", (r, all, since) -> ok(counted(paid(all, since).size(), paid(all, since))));
        stat(s, "/data/refundOrder", (r, all, since) -> {
            JSONArray list = new JSONArray();
            int normal = 0;
            all.sort((a, b) -> String.valueOf(b.getString("refundTime")).compareTo(String.valueOf(a.getString("refundTime"))));
            for (JSONObject o : all) {
                if (o.getString("refundTime") != null && o.getString("refundTime").compareTo(since) >= 0) {
                    JSONObject vo = new JSONObject(true), b = s.find("buyers", "id", o.get("buyerUserId"));
                    vo.put("systemOrderId", o.get("id"));
                    vo.put("provinceName", b.get("provinceName"));
                    vo.put("cityName", b.get("cityName"));
                    vo.put("buyerUserName", b.get("buyerName"));
                    vo.put("orderAmount", money(o.getBigDecimal("refundAmount")));
                    list.add(vo);
                }
            }
            for (JSONObject o : paid(all, since)) if (o.getString("refundTime") == null) normal++;
            JSONObject d = new JSONObject(true);
            d.put("afterSaleRefundCount", list.size());
            d.put("normalOrderCount", normal);
            d.put("refundOrderListVOS", list);
            return ok(d);
        });
        stat(s, "/data/visitorCount", (r, all, since) -> {
            List<Object> visits = new ArrayList<>(s.list("visitors"));
            visits.sort((a, b) -> ((JSONObject) b).getString("visitTime").compareTo(((JSONObject) a).getString("visitTime")));
            Set<Object> seen = new LinkedHashSet<>();
            for (Object x : visits) {
                JSONObject v = (JSONObject) x;
                if (s.shopOwner(r.seller).get("id").equals(v.get("sellerId")) && v.getString("visitTime").compareTo(since) >= 0) seen.add(v.get("buyerUserId"));
            }
            JSONArray list = new JSONArray();
            int old = 0;
            for (Object id : seen) {
                JSONObject b = s.find("buyers", "id", id), vo = new JSONObject(true);
                for (JSONObject o : all) {
                    if (id.equals(o.get("buyerUserId")) && o.getString("paymentTime") != null) {
                        old++;
                        break;
                    }
                }
                vo.put("address", b.getString("provinceName") + b.getString("cityName"));
                vo.put("name", b.get("buyerName"));
                list.add(vo);
            }
            JSONObject d = new JSONObject(true);
            d.put("allCount", seen.size());
            d.put("oldCustomerCount", old);
            d.put("newCustomerCount", seen.size() - old);
            d.put("visitorAddressVOS", list);
            return ok(d);
        });
        stat(s, "/data/sellerSales", (r, all, since) -> {
            int[] n = new int[2];
            BigDecimal[] sales = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (JSONObject o : paid(all, since)) {
                if (o.getString("refundTime") != null) continue;
                int i = old(all, o) ? 1 : 0;
                n[i]++;
                sales[i] = sales[i].add(paid(o));
            }
            JSONObject d = new JSONObject(true);
            d.put("orderCount", n[0] + n[1]);
            d.put("newCustomerOrderCount", n[0]);
            d.put("oldCustomerOrderCount", n[1]);
            d.put("sales", sales[0].add(sales[1]));
            d.put("newCustomerSales", sales[0]);
            d.put("oldCustomerSales", sales[1]);
            return ok(d);
        });
        s.on("POST /data/getBuyerOrder", r -> {
            JSONArray ids = r.body.getJSONArray("systemOrderIdList");
            if (ids == null || ids.isEmpty()) return fail("没有要查看的订单");
            List<JSONObject> all = orders(s, r, true);
            JSONArray rows = new JSONArray();
            for (Object id : ids) {
                JSONObject o = null;
                for (JSONObject x : all) if (x.getString("id").equals(String.valueOf(id))) o = x;
                if (o == null) return fail("订单不存在");
                JSONObject row = new JSONObject(true), b = s.find("buyers", "id", o.get("buyerUserId"));
                row.put("buyerUserId", o.get("buyerUserId"));
                row.put("isOldCustomer", old(all, o));
                row.put("orderNumber", o.get("orderNumber"));
                row.put("address", b.getString("provinceName") + b.getString("cityName"));
                row.put("buyerUserName", b.get("buyerName"));
                row.put("orderAmount", money(paid(o)));
                rows.add(row);
            }
            return ok(rows);
        });
    }

    /** A route on one order of the shop, named by the query or body key. */
    private static void act(ShopServer s, String route, String key, Action a) {
        s.on(route, r -> {
            String id = r.query.containsKey(key) ? r.query.get(key) : r.str(key);
            for (JSONObject o : orders(s, r, false)) if (o.getString("id").equals(id)) return a.run(r, o);
            return fail("订单不存在");
        });
    }

    private static void stat(ShopServer s, String path, Stat st) {
        s.on("GET " + path, r -> {
            int days = num(r.query.get("date"), -1);
            if (days < 0) return fail("请选择统计时间");
            return st.run(r, orders(s, r, true), LocalDate.now().minusDays(days).atStartOfDay().format(TIME));
        });
    }

    /** The shop's orders, newest first; deleted ones only if asked. */
    private static List<JSONObject> orders(ShopServer s, ShopServer.Req r, boolean deleted) {
        List<JSONObject> mine = new ArrayList<>();
        Object owner = s.shopOwner(r.seller).get("id");
        for (Object o : s.list("orders")) {
            JSONObject x = (JSONObject) o;
            if (owner.equals(x.get("sellerId")) && (deleted || !x.getBooleanValue("deleted"))) mine.add(x);
        }
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return mine;
    }

    /** The list tab of the status: 1 to pay, 2 to ship, 3 to receive, 4 finished, 5 after-sale, 0 none. */
    private static int tab(JSONObject o) {
        int i = "01 02 03 04 05 09".indexOf(o.getString("orderStatus"));
        return i < 0 ? 0 : new int[]{1, 2, 2, 3, 4, 5}[i / 3];
    }

    /** What a keyword search looks in: order number, buyer name, product names. */
    private static String text(ShopServer s, JSONObject o) {
        StringBuilder sb = new StringBuilder(o.getString("orderNumber")).append(' ').append(buyer(s, o).getString("buyerName"));
        for (JSONObject p : products(o)) sb.append(' ').append(p.getString("productName"));
        return sb.toString();
    }

    private static JSONObject buyer(ShopServer s, JSONObject o) {
        JSONObject b = s.find("buyers", "id", o.get("buyerUserId")), vo = new JSONObject(true);
        vo.put("buyerUserId", o.get("buyerUserId"));
        vo.put("buyerName", b.get("buyerName"));
        vo.put("face", b.get("face"));
        vo.put("buyerAppkey", b.get("buyerAppkey"));
        return vo;
    }

    private static List<JSONObject> products(JSONObject o) {
        List<JSONObject> list = new ArrayList<>();
        for (Object p : o.getJSONArray("orderDetailsProductVOList")) list.add((JSONObject) p);
        return list;
    }

    /** The unit price after the seller's changes. */
    private static BigDecimal unit(JSONObject p) {
        return p.getBigDecimal(p.get("modifyAmount") == null ? "productItemPrice" : "modifyAmount");
    }

    private static BigDecimal goods(JSONObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : products(o)) sum = sum.add(unit(p).multiply(p.getBigDecimal("productItemCount")));
        return sum;
    }

    private static BigDecimal total(JSONObject o) {
        return goods(o).add(o.getBigDecimal("modifyDeliveryMethodMoney"));
    }

    private static int count(JSONObject o) {
        int n = 0;
        for (JSONObject p : products(o)) n += p.getIntValue("productItemCount");
        return n;
    }

    /** What the buyer has paid, by the payment status. */
    private static BigDecimal paid(JSONObject o) {
        switch (o.getString("paymentStatus")) {
            case "02":
            case "06":
            case "10":
                return total(o);
            case "04":
                return o.getJSONObject("depositVO").getBigDecimal("firstPaymentMoney");
            case "08":
                return o.getJSONObject("zhangqiVO").getBigDecimal("firstPaymentMoney");
            default:
                return BigDecimal.ZERO;
        }
    }

    private static List<JSONObject> paid(List<JSONObject> all, String since) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : all) if (o.getString("paymentTime") != null && o.getString("paymentTime").compareTo(since) >= 0) list.add(o);
        return list;
    }

    /** True if the buyer had paid an earlier order of the shop. */
    private static boolean old(List<JSONObject> all, JSONObject o) {
        for (JSONObject x : all) {
            if (x.get("buyerUserId").equals(o.get("buyerUserId")) && x.getString("paymentTime") != null
                    && x.getString("paymentTime").compareTo(o.getString("paymentTime")) < 0) return true;
        }
        return false;
    }

    /** CustomerCountBean */
    private static JSONObject counted(int count, List<JSONObject> orders) {
        JSONArray ids = new JSONArray();
        for (JSONObject o : orders) {
            JSONObject id = new JSONObject();
            id.put("systemOrderId", o.get("id"));
            ids.add(id);
        }
        JSONObject d = new JSONObject(true);
        d.put("allCount", count);
        d.put("orderIdVOS", ids);
        return d;
    }

    /** The account-period request still waiting for the seller, or null. */
    private static JSONObject zhangqi(JSONObject o) {
        JSONObject z = o.getJSONObject("zhangqiVO");
        return z != null && "01".equals(z.getString("status")) ? z : null;
    }

    /** Turns the seed's relative times ("-3d 10:15") into dates from today. */
    private static void relative(Object x) {
        if (x instanceof JSONArray) {
            for (Object y : (JSONArray) x) relative(y);
        } else if (x instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) x).entrySet()) {
                Matcher m = e.getValue() instanceof String ? RELATIVE.matcher((String) e.getValue()) : null;
                if (m != null && m.matches()) {
                    long days = Long.parseLong(m.group(2)) * ("-".equals(m.group(1)) ? -1 : 1);
                    e.setValue(LocalDate.now().plusDays(days) + " " + m.group(3) + ":00");
                } else {
                    relative(e.getValue());
                }
            }
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static int num(String v, int otherwise) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
