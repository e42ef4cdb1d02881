package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The shop server stand-in's products and its two-level product categories.
 * "productCategories": {id, ownerId, parentId (null on the first level), name}.
 * "products": {id, ownerId, productName, sellerProductCategoryId, originalImg, price (lowest item
 * price), onSale / recommend ("1"/"0"), salesVolume, the delivery, payment and address fields of
 * AddProductBody, productItemVOList, productMultimediaVOList, productDetailVOList}, the shape
 * ProductBean reads. Staff work on their owner's shop.
 */
final class ProductRoutes {
    static final int MAX_SECOND = 3, MAX_RECOMMEND = 3;

    static void install(final ShopServer s) {
        s.on("GET /product/getProductCategory", r -> {
            JSONArray parents = new JSONArray();
            for (JSONObject c : categories(s, r, null)) {
                JSONObject p = new JSONObject(true);
                p.put("parentCategoryId", c.get("id"));
                p.put("parentCategoryName", c.get("name"));
                JSONArray seconds = new JSONArray();
                for (JSONObject c2 : categories(s, r, c.get("id"))) seconds.add(second(s, c2));
                p.put("secondCategoryVOList", seconds);
                parents.add(p);
            }
            JSONObject data = new JSONObject();
            data.put("parentCategoryVOList", parents);
            return ok(data);
        });
        s.on("GET /product/getAllSecondCategory", r -> {
            JSONArray seconds = new JSONArray();
            for (JSONObject c : categories(s, r, null)) {
                for (JSONObject c2 : categories(s, r, c.get("id"))) seconds.add(second(s, c2));
            }
            return ok(seconds);
        });
        s.on("PUT /product/addProductCategory", r -> {
            String name = trim(r.str("firstCategoryName"));
            if (name.isEmpty()) return fail("一级分类名不能为空！");
            if (taken(s, r, null, name, null)) return fail("分类名称已存在");
            List<String> names = new ArrayList<>();
            JSONArray list = r.body.getJSONArray("secondCategoryNameDTOList");
            for (int i = 0; list != null && i < list.size(); i++) names.add(trim(list.getJSONObject(i).getString("secondCategoryName")));
            String error = secondError(names, new ArrayList<>());
            if (error != null) return fail(error);
            JSONObject first = category(s, r, null, name);
            for (String n : names) category(s, r, first.get("id"), n);
            return ok("添加成功", null);
        });
        s.on("PUT /product/addSecondCategory", r -> {
            JSONObject parent = ofShop(s, r, "productCategories", r.body.get("parentId"));
            if (parent == null || parent.get("parentId") != null) return fail("一级分类不存在");
            List<String> names = new ArrayList<>(), had = new ArrayList<>();
            JSONArray list = r.body.getJSONArray("productSecondCategoryDTOList");
            for (int i = 0; list != null && i < list.size(); i++) names.add(trim(list.getJSONObject(i).getString("secondCategoryName")));
            for (JSONObject c : categories(s, r, parent.get("id"))) had.add(c.getString("name"));
            String error = names.isEmpty() ? "二级分类名不能为空！" : secondError(names, had);
            if (error != null) return fail(error);
            for (String n : names) category(s, r, parent.get("id"), n);
            return ok("添加成功", null);
        });
        s.on("POST /product/updateProductCategoryName", r -> {
            JSONObject c = ofShop(s, r, "productCategories", r.body.get("productCategoryId"));
            String name = trim(r.str("productCategoryName"));
            if (c == null) return fail("分类不存在");
            if (name.isEmpty()) return fail("分类名不能为空！");
            if (taken(s, r, c.get("parentId"), name, c.get("id"))) return fail("分类名称已存在");
            c.put("name", name);
            return ok("修改成功", null);
        });
        s.on("POST /product/deleteProductCategory", r -> {
            JSONObject c = ofShop(s, r, "productCategories", r.body.get("productCategoryId"));
            if (c == null) return fail("分类不存在");
            if (r.seller.getIntValue("roleId") != 0) return fail("账号没有该权限，请使用商户账号进行此操作！");
            List<String> ids = new ArrayList<>();
            ids.add(c.getString("id"));
            for (JSONObject c2 : categories(s, r, c.get("id"))) ids.add(c2.getString("id"));
            s.list("productCategories").removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
            s.list("products").removeIf(o -> ids.contains(((JSONObject) o).getString("sellerProductCategoryId")));
            return ok("删除成功", null);
        });

        s.on("GET /product/getProductList", r -> {
            List<JSONObject> found = products(s, r);
            String filter = r.query.getOrDefault("filterType", "0");
            found.removeIf(p -> "1".equals(filter) && !"0".equals(p.getString("onSale"))
                    || "2".equals(filter) && !"1".equals(p.getString("onSale"))
                    || "3".equals(filter) && !"1".equals(p.getString("recommend")));
            Comparator<JSONObject> newest = Comparator.comparing(p -> -p.getLongValue("id"));
            String order = r.query.getOrDefault("orderType", "0");
            found.sort("1".equals(order) ? Comparator.<JSONObject, Integer>comparing(p -> -p.getIntValue("salesVolume")).thenComparing(newest)
                    : "2".equals(order) ? Comparator.<JSONObject, Double>comparing(p -> p.getDoubleValue("price")).thenComparing(newest)
                    : "3".equals(order) ? newest
                    : Comparator.<JSONObject, String>comparing(p -> p.getString("recommend")).reversed().thenComparing(newest));
            int size = Math.max(1, Integer.parseInt(r.query.getOrDefault("size", "10")));
            int from = (Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1"))) - 1) * size;
            JSONArray list = new JSONArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                JSONObject p = found.get(i), row = new JSONObject(true);
                for (String k : new String[]{"id", "productName", "price", "originalImg", "province", "city", "onSale", "recommend", "salesVolume"}) {
                    row.put(k, p.get(k));
                }
                row.put("categoryName", categoryName(s, p));
                list.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", found.size());
            data.put("list", list);
            return ok(data);
        });
        s.on("GET /product/getSellerProductCount", r -> {
            int onSale = 0, recommend = 0;
            List<JSONObject> found = products(s, r);
            for (JSONObject p : found) {
                if ("1".equals(p.getString("onSale"))) onSale++;
                if ("1".equals(p.getString("recommend"))) recommend++;
            }
            JSONObject data = new JSONObject(true);
            data.put("allProductCount", found.size());
            data.put("onSaleProductCount", onSale);
            data.put("underCarriageProductCount", found.size() - onSale);
            data.put("recommendProductCount", recommend);
            return ok(data);
        });
        s.on("GET /product/getProduct", r -> {
            JSONObject p = ofShop(s, r, "products", r.query.get("productId"));
            if (p == null) return fail("商品不存在");
            JSONObject bean = new JSONObject(true);
            bean.putAll(p);
            bean.put("sellerProductCategoryName", categoryName(s, p));
            JSONObject owner = s.find("sellers", "id", p.get("ownerId"));
            if (owner.get("onlinePayment") != null && owner.get("cashOnDelivery") != null) {
                JSONObject pay = new JSONObject();
                pay.put("onlinePayment", owner.get("onlinePayment"));
                pay.put("cashOnDelivery", owner.get("cashOnDelivery"));
                bean.put("productPayMethodVO", pay);
            }
            return ok(bean);
        });
        s.on("POST /product/saveOrUpdateProduct", r -> save(s, r));

        s.on("POST /product/onSale", r -> batch(s, r, ps -> {
            for (JSONObject p : ps) p.put("onSale", "1");
            return null;
        }));
        s.on("POST /product/batchUnderCarriage", r -> batch(s, r, ps -> {
            for (JSONObject p : ps) {
                p.put("onSale", "0");
                p.put("recommend", "0");
            }
            return null;
        }));
        s.on("POST /product/recommendProduct", r -> batch(s, r, ps -> {
            int n = 0;
            for (JSONObject p : all(s, r)) if ("1".equals(p.getString("recommend")) || ps.contains(p)) n++;
            for (JSONObject p : ps) if (!"1".equals(p.getString("onSale"))) return "只有已上架的商品才能推荐";
            if (n > MAX_RECOMMEND) return "店铺最多推荐" + MAX_RECOMMEND + "件商品";
            for (JSONObject p : ps) p.put("recommend", "1");
            return null;
        }));
        s.on("POST /product/batchRemoveRecommend", r -> batch(s, r, ps -> {
            for (JSONObject p : ps) p.put("recommend", "0");
            return null;
        }));
        s.on("POST /product/batchDeleteProduct", r -> batch(s, r, ps -> {
            s.list("products").removeAll(ps);
            return null;
        }));
    }

    interface Change {
        /** Changes all the products, or none and returns why. */
        String apply(List<JSONObject> products);
    }

    /** Applies the change to the products of the body's productIdDTOList, which must all be the shop's. */
    private static Object batch(ShopServer s, ShopServer.Req r, Change change) {
        JSONArray ids = r.body.getJSONArray("productIdDTOList");
        if (ids == null || ids.isEmpty()) return fail("请选择商品");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JSONObject p = ofShop(s, r, "products", ids.getJSONObject(i).get("productId"));
            if (p == null) return fail("商品不存在");
            found.add(p);
        }
        String error = change.apply(found);
        return error == null ? ok("操作成功", null) : fail(error);
    }

    private static Object save(ShopServer s, ShopServer.Req r) {
        JSONObject b = r.body;
        JSONObject old = null;
        if (b.get("productId") != null && (old = ofShop(s, r, "products", b.get("productId"))) == null) return fail("商品不存在");
        JSONObject category = ofShop(s, r, "productCategories", b.get("sellerProductCategoryId"));
        if (category == null || category.get("parentId") == null) return fail("请选择商品分类");
        if (trim(b.getString("productName")).isEmpty()) return fail("商品名称不能为空！");
        JSONArray media = new JSONArray();
        JSONArray given = b.getJSONArray("productMultimediaDTOList");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject m = given.getJSONObject(i);
            if (trim(m.getString("multimediaUrl")).isEmpty()) continue;
            JSONObject v = new JSONObject(true);
            v.put("id", media.size() + 1);
            v.put("type", "video".equals(m.getString("type")) ? "video" : "photo");
            v.put("multimediaUrl", m.getString("multimediaUrl"));
            v.put("serialNumber", m.get("serialNumber") == null ? null : m.getString("serialNumber"));
            media.add(v);
        }
        String originalImg = trim(b.getString("originalImg"));
        if (originalImg.isEmpty()) return fail("商品图片不能为空！");
        JSONArray items = new JSONArray();
        JSONArray givenItems = b.getJSONArray("productItemDTOList");
        if (givenItems == null || givenItems.isEmpty()) return fail("商品规格不能为空！");
        long nextItem = 1;
        for (Object o : s.list("products")) {
            for (Object i : ((JSONObject) o).getJSONArray("productItemVOList")) nextItem = Math.max(nextItem, ((JSONObject) i).getLongValue("id") + 1);
        }
        double price = Double.MAX_VALUE;
        for (int i = 0; i < givenItems.size(); i++) {
            JSONObject it = givenItems.getJSONObject(i);
            if (trim(it.getString("productItemName")).isEmpty()) return fail("规格名称不能为空！");
            if (it.getDoubleValue("productItemPrice") <= 0) return fail("出售价须大于0");
            if (it.getIntValue("productItemStockAmount") < 0) return fail("库存不能为负数");
            JSONObject v = new JSONObject(true);
            Object id = old != null && it.get("id") != null && itemOf(old, it.get("id")) ? it.get("id") : nextItem++;
            v.put("id", id);
            v.put("productItemId", id);
            for (String k : new String[]{"productItemName", "productItemPhoto", "productItemOriginalPrice", "productItemPrice",
                    "productItemStockAmount", "productItemWeight"}) {
                v.put(k, it.get(k));
            }
            items.add(v);
            price = Math.min(price, it.getDoubleValue("productItemPrice"));
        }
        boolean staging = "1".equals(b.getString("staging"));
        if (!staging && !"1".equals(b.getString("fullPayment"))) return fail("支付方式至少选取一种！");
        int deposit = b.getIntValue("depositRate");
        if (staging && (deposit < 1 || deposit > 30 || b.getIntValue("balancePaymentRate") != 100 - deposit)) return fail("定金比例须在1%到30%之间");
        if (trim(b.getString("province")).isEmpty() || trim(b.getString("city")).isEmpty()) return fail("地址不能为空！");
        JSONArray details = b.getJSONArray("productDetailsDTOList");
        if (details == null || details.isEmpty()) return fail("商品详情不能为空！");
        JSONObject p = old != null ? old : new JSONObject(true);
        if (old == null) {
            p.put("id", s.nextId("products"));
            p.put("ownerId", owner(s, r));
            p.put("onSale", "0");
            p.put("recommend", "0");
            p.put("salesVolume", 0);
            s.list("products").add(p);
        }
        p.put("productName", trim(b.getString("productName")));
        p.put("sellerProductCategoryId", category.get("id"));
        p.put("originalImg", originalImg);
        p.put("price", price);
        for (String k : new String[]{"canAfterSale", "fullPayment", "staging", "userSinceMention", "localDelivery", "logistics",
                "expressDelivery", "province", "provinceId", "city", "cityId", "area", "areaId", "address"}) {
            p.put(k, b.getString(k));
        }
        for (String k : new String[]{"localDeliveryFreight", "logisticsFreight", "expressDeliveryFreight"}) p.put(k, b.getDoubleValue(k));
        p.put("depositRate", staging ? (double) deposit : null);
        p.put("balancePaymentRate", staging ? 100 - deposit : 0);
        p.put("productMultimediaVOList", media);
        p.put("productItemVOList", items);
        JSONArray detailVOs = new JSONArray();
        for (int i = 0; i < details.size(); i++) {
            JSONObject d = details.getJSONObject(i), v = new JSONObject(true);
            for (String k : new String[]{"type", "data", "dataNo", "photoHeight", "photoWidth"}) v.put(k, d.get(k));
            v.put("productId", p.get("id"));
            detailVOs.add(v);
        }
        p.put("productDetailVOList", detailVOs);
        return ok(old == null ? "添加成功" : "修改成功", null);
    }

    private static boolean itemOf(JSONObject product, Object itemId) {
        for (Object i : product.getJSONArray("productItemVOList")) {
            if (itemId.toString().equals(((JSONObject) i).getString("id"))) return true;
        }
        return false;
    }

    private static long owner(ShopServer s, ShopServer.Req r) {
        return s.shopOwner(r.seller).getLongValue("id");
    }

    /** The object of the collection with that id, if it belongs to the seller's shop. */
    private static JSONObject ofShop(ShopServer s, ShopServer.Req r, String collection, Object id) {
        JSONObject o = s.find(collection, "id", id);
        return o != null && o.getLongValue("ownerId") == owner(s, r) ? o : null;
    }

    private static List<JSONObject> all(ShopServer s, ShopServer.Req r) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("products")) {
            if (((JSONObject) o).getLongValue("ownerId") == owner(s, r)) found.add((JSONObject) o);
        }
        return found;
    }

    /** The shop's products that match the query's keyword (in the name) and categoryId. */
    private static List<JSONObject> products(ShopServer s, ShopServer.Req r) {
        String keyword = trim(r.query.get("keyword")), category = r.query.get("categoryId");
        List<JSONObject> found = all(s, r);
        found.removeIf(p -> !p.getString("productName").contains(keyword)
                || category != null && !category.equals(p.getString("sellerProductCategoryId")));
        return found;
    }

    /** The shop's categories under the parent (null: the first level), oldest first. */
    private static List<JSONObject> categories(ShopServer s, ShopServer.Req r, Object parentId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("productCategories")) {
            JSONObject c = (JSONObject) o;
            if (c.getLongValue("ownerId") == owner(s, r) && String.valueOf(parentId).equals(String.valueOf(c.get("parentId")))) found.add(c);
        }
        return found;
    }

    private static JSONObject category(ShopServer s, ShopServer.Req r, Object parentId, String name) {
        JSONObject c = new JSONObject(true);
        c.put("id", s.nextId("productCategories"));
        c.put("ownerId", owner(s, r));
        c.put("parentId", parentId);
        c.put("name", name);
        s.list("productCategories").add(c);
        return c;
    }

    private static boolean taken(ShopServer s, ShopServer.Req r, Object parentId, String name, Object except) {
        for (JSONObject c : categories(s, r, parentId)) {
            if (c.getString("name").equals(name) && !c.get("id").equals(except)) return true;
        }
        return false;
    }

    /** Why these new second-level names can't join the ones the parent has, or null. */
    private static String secondError(List<String> names, List<String> had) {
        for (String n : names) {
            if (n.isEmpty()) return "二级分类名不能为空！";
            if (had.contains(n)) return "二级分类名称重复";
            had.add(n);
        }
        return had.size() > MAX_SECOND ? "每个一级分类最多" + MAX_SECOND + "个二级分类" : null;
    }

    private static JSONObject second(ShopServer s, JSONObject c) {
        int count = 0;
        for (Object o : s.list("products")) {
            if (c.getString("id").equals(((JSONObject) o).getString("sellerProductCategoryId"))) count++;
        }
        JSONObject v = new JSONObject(true);
        v.put("secondCategoryId", c.get("id"));
        v.put("secondCategoryName", c.get("name"));
        v.put("productCount", count);
        return v;
    }

    private static String categoryName(ShopServer s, JSONObject product) {
        JSONObject c = s.find("productCategories", "id", product.get("sellerProductCategoryId"));
        return c == null ? null : c.getString("name");
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
