package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The server replacement's endpoints of recommendations and pushes, the shop preview and the
 * circle. "circlePosts": {id, ownerId, content, releasedAt (ms), products[{productId, photoUrl,
 * productMoney, serialNumber}]}, written by pushProduct. What buyers do comes from the seed:
 * "circleViews" {postId, buyerUserId}, "circleLikes" {postId, buyerUserId | sellerId} and
 * "circleComments" {id, postId, buyerUserId | sellerId, content, replyTo (a comment id), createdAt
 * (ms) or, in the seed, minutesAfter the post}. The feed and the comment list answer data null
 * past their last page, which is how the circle fragments see the end.
 */
final class CircleRoutes {
    static final int MAX_PUSH = 9, HOT = 6;

    static void install(final ShopServer s) {
        s.on("GET /product/getHotProduct", r -> {
            List<JSONObject> found = onSale(s, r);
            found.sort(Comparator.<JSONObject, Integer>comparing(p -> -p.getIntValue("salesVolume")).thenComparing(p -> -p.getLongValue("id")));
            return ok(rows(s, found.subList(0, Math.min(HOT, found.size()))));
        });
        s.on("GET /product/recommendProductList", r -> {
            List<JSONObject> found = onSale(s, r);
            found.removeIf(p -> !"1".equals(p.getString("recommend")));
            return ok(rows(s, found));
        });
        s.on("GET /product/getCanPushProductList", r -> {
            List<JSONObject> found = onSale(s, r);
            String category = r.query.getOrDefault("productCategoryId", "0");
            found.removeIf(p -> !"0".equals(category) && !category.equals(p.getString("sellerProductCategoryId")));
            if ("1".equals(r.query.get("orderType"))) {
                found.sort(Comparator.<JSONObject, Integer>comparing(p -> -p.getIntValue("salesVolume")).thenComparing(p -> -p.getLongValue("id")));
            }
            JSONObject data = new JSONObject();
            data.put("list", rows(s, page(r, found)));
            return ok(data);
        });
        s.on("PUT /product/pushProduct", r -> {
            JSONArray given = r.body.getJSONArray("addPushProductDTOList");
            if (given == null || given.isEmpty()) return fail("至少添加一件商品！");
            if (given.size() > MAX_PUSH) return fail("一次最多推送" + MAX_PUSH + "件商品");
            JSONArray products = new JSONArray();
            for (int i = 0; i < given.size(); i++) {
                JSONObject g = given.getJSONObject(i), p = s.find("products", "id", g.get("productId"));
                if (p == null || p.getLongValue("ownerId") != owner(s, r)) return fail("商品不存在");
                if (!"1".equals(p.getString("onSale"))) return fail("商品" + p.getString("productName") + "未上架，不能推送");
                JSONObject v = new JSONObject(true);
                v.put("productId", p.get("id"));
                v.put("photoUrl", blank(g.getString("photoUrl")) ? p.getString("originalImg") : g.getString("photoUrl"));
                v.put("productMoney", g.get("productMoney"));
                v.put("serialNumber", g.getIntValue("serialNumber"));
                products.add(v);
            }
            products.sort(Comparator.comparing(o -> ((JSONObject) o).getIntValue("serialNumber")));
            JSONObject post = new JSONObject(true);
            post.put("id", s.nextId("circlePosts"));
            post.put("ownerId", owner(s, r));
            post.put("content", r.body.getString("content") == null ? "" : r.body.getString("content").trim());
            post.put("releasedAt", System.currentTimeMillis());
            post.put("products", products);
            s.list("circlePosts").add(post);
            return ok("推送成功", null);
        });

        s.on("GET /message/friend", r -> {
            List<JSONObject> posts = new ArrayList<>();
            for (Object o : s.list("circlePosts")) if (((JSONObject) o).getLongValue("ownerId") == owner(s, r)) posts.add((JSONObject) o);
            posts.sort(Comparator.comparing(p -> -p.getLongValue("id")));
            List<JSONObject> shown = page(r, posts);
            if (shown.isEmpty() && pageNo(r) > 1) return ok(null);
            JSONArray list = new JSONArray();
            for (JSONObject p : shown) {
                JSONObject v = base(s, p);
                v.put("viewCount", count(s, "circleViews", p));
                v.put("likeCount", count(s, "circleLikes", p));
                v.put("commentaryCount", count(s, "circleComments", p));
                v.put("like", like(s, r, p) != null);
                v.put("sellerInfoVO", shop(s, r));
                JSONArray comments = new JSONArray();
                for (JSONObject c : comments(s, p)) {
                    JSONObject cv = new JSONObject(true);
                    cv.put("id", c.get("id"));
                    cv.put("content", c.get("content"));
                    cv.put("fromName", name(s, r, c));
                    JSONObject to = s.find("circleComments", "id", c.get("replyTo"));
                    cv.put("targetName", to == null ? null : name(s, r, to));
                    comments.add(cv);
                }
                v.put("commentVOList", comments);
                list.add(v);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ok(data);
        });
        s.on("POST /message/like", r -> {
            JSONObject p = post(s, r);
            if (p == null) return fail("动态不存在");
            JSONObject mine = like(s, r, p);
            boolean liked = mine == null;
            if (!liked) {
                s.list("circleLikes").remove(mine);
            } else {
                mine = new JSONObject();
                mine.put("postId", p.get("id"));
                mine.put("sellerId", r.seller.get("id"));
                s.list("circleLikes").add(mine);
            }
            JSONObject data = new JSONObject();
            data.put("likeCount", count(s, "circleLikes", p));
            data.put("lookCount", count(s, "circleViews", p));
            return ok(liked ? "点赞成功" : "已取消点赞", data);
        });
        s.on("POST /message/comment", r -> {
            JSONObject p = post(s, r);
            String content = r.str("content");
            if (p == null) return fail("动态不存在");
            if (blank(content)) return fail("评论内容不能为空");
            int replyTo = r.body.getIntValue("commentId");
            JSONObject to = s.find("circleComments", "id", replyTo);
            if (replyTo != 0 && (to == null || !to.getString("postId").equals(p.getString("id")))) return fail("评论不存在");
            JSONObject c = new JSONObject(true);
            c.put("id", s.nextId("circleComments"));
            c.put("postId", p.get("id"));
            c.put("sellerId", r.seller.get("id"));
            c.put("content", content.trim());
            c.put("replyTo", replyTo == 0 ? null : replyTo);
            c.put("createdAt", System.currentTimeMillis());
            s.list("circleComments").add(c);
            JSONObject data = new JSONObject();
            data.put("commentId", c.get("id"));
            data.put("commentaryCount", count(s, "circleComments", p));
            data.put("lookCount", count(s, "circleViews", p));
            return ok("评论成功", data);
        });
        s.on("GET /message/getCommentList", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (Object o : s.list("circleComments")) {
                JSONObject p = s.find("circlePosts", "id", ((JSONObject) o).get("postId"));
                if (p != null && p.getLongValue("ownerId") == owner(s, r)) all.add((JSONObject) o);
            }
            all.sort(Comparator.comparing(c -> -time(s, c)));
            List<JSONObject> shown = page(r, all);
            if (shown.isEmpty() && pageNo(r) > 1) return ok(null);
            JSONArray list = new JSONArray();
            for (JSONObject c : shown) {
                JSONObject v = new JSONObject(true), cv = new JSONObject(true);
                v.put("commentId", c.get("id"));
                v.put("createTime", format(time(s, c)));
                cv.put("content", c.get("content"));
                cv.put("fromSource", c.containsKey("sellerId") ? "seller" : "buyer");
                v.put("commentVO", cv);
                v.put("sellerUserVO", shop(s, r));
                JSONObject b = s.find("buyers", "id", c.get("buyerUserId"));
                if (b != null) {
                    JSONObject bv = new JSONObject(true);
                    bv.put("buyerUserId", b.get("id"));
                    for (String k : new String[]{"buyerName", "face", "buyerAppkey"}) bv.put(k, b.get(k));
                    v.put("buyerUserVO", bv);
                }
                v.put("merchantCircleBaseInfoVO", base(s, s.find("circlePosts", "id", c.get("postId"))));
                list.add(v);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ok(data);
        });
    }

    private static long owner(ShopServer s, ShopServer.Req r) {
        return s.shopOwner(r.seller).getLongValue("id");
    }

    /** The shop's products on sale, newest first. */
    private static List<JSONObject> onSale(ShopServer s, ShopServer.Req r) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("products")) {
            JSONObject p = (JSONObject) o;
            if (p.getLongValue("ownerId") == owner(s, r) && "1".equals(p.getString("onSale"))) found.add(p);
        }
        found.sort(Comparator.comparing(p -> -p.getLongValue("id")));
        return found;
    }

    /** Product rows as ProductListBean.ProductListData reads them. */
    private static JSONArray rows(ShopServer s, List<JSONObject> products) {
        JSONArray list = new JSONArray();
        for (JSONObject p : products) {
            JSONObject row = new JSONObject(true);
            for (String k : new String[]{"id", "productName", "price", "originalImg", "province", "city", "onSale", "recommend"}) row.put(k, p.get(k));
            JSONObject c = s.find("productCategories", "id", p.get("sellerProductCategoryId"));
            row.put("categoryName", c == null ? null : c.get("name"));
            list.add(row);
        }
        return list;
    }

    private static int pageNo(ShopServer.Req r) {
        return Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
    }

    private static List<JSONObject> page(ShopServer.Req r, List<JSONObject> all) {
        int size = Math.max(1, Integer.parseInt(r.query.getOrDefault("size", "10")));
        int from = Math.min(all.size(), (pageNo(r) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The post of the body's sellerFriendGroupId, if it is the shop's. */
    private static JSONObject post(ShopServer s, ShopServer.Req r) {
        JSONObject p = s.find("circlePosts", "id", r.body.get("sellerFriendGroupId"));
        return p != null && p.getLongValue("ownerId") == owner(s, r) ? p : null;
    }

    /** What a post shows of itself: id, content, releaseTime and its product pictures. */
    private static JSONObject base(ShopServer s, JSONObject p) {
        JSONObject v = new JSONObject(true);
        v.put("id", p.get("id"));
        v.put("content", p.get("content"));
        v.put("releaseTime", format(p.getLongValue("releasedAt")));
        JSONArray media = new JSONArray();
        for (Object o : p.getJSONArray("products")) {
            JSONObject m = new JSONObject(true);
            m.put("productId", ((JSONObject) o).get("productId"));
            m.put("originalImg", ((JSONObject) o).get("photoUrl"));
            m.put("videoUrl", null);
            media.add(m);
        }
        v.put("merchantCircleMultimediaVOList", media);
        return v;
    }

    private static int count(ShopServer s, String collection, JSONObject post) {
        int n = 0;
        for (Object o : s.list(collection)) if (post.getString("id").equals(((JSONObject) o).getString("postId"))) n++;
        return n;
    }

    private static JSONObject like(ShopServer s, ShopServer.Req r, JSONObject post) {
        for (Object o : s.list("circleLikes")) {
            JSONObject l = (JSONObject) o;
            if (post.getString("id").equals(l.getString("postId")) && r.seller.getString("id").equals(l.getString("sellerId"))) return l;
        }
        return null;
    }

    /** The post's comments, oldest first. */
    private static List<JSONObject> comments(ShopServer s, JSONObject post) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.list("circleComments")) if (post.getString("id").equals(((JSONObject) o).getString("postId"))) found.add((JSONObject) o);
        found.sort(Comparator.comparing(c -> time(s, c)));
        return found;
    }

    private static long time(ShopServer s, JSONObject comment) {
        if (comment.containsKey("createdAt")) return comment.getLongValue("createdAt");
        return s.find("circlePosts", "id", comment.get("postId")).getLongValue("releasedAt") + comment.getLongValue("minutesAfter") * 60000;
    }

    /** The commenter's name: the buyer's, or the shop's title for the seller and its staff. */
    private static String name(ShopServer s, ShopServer.Req r, JSONObject comment) {
        JSONObject b = s.find("buyers", "id", comment.get("buyerUserId"));
        return b != null ? b.getString("buyerName") : shop(s, r).getString("shopTitle");
    }

    /** The shop as InfoBean reads it (id, shopTitle, shopLogo). */
    private static JSONObject shop(ShopServer s, ShopServer.Req r) {
        JSONObject p = s.find("storeProfiles", "sellerId", owner(s, r)), v = new JSONObject(true);
        if (p == null) p = s.find("sellerUserInfos", "sellerId", owner(s, r));
        v.put("id", owner(s, r));
        v.put("shopTitle", p == null ? null : p.get("shopTitle"));
        v.put("shopLogo", p == null ? null : p.get("shopLogo"));
        return v;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
