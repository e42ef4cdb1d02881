package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The server replacement's endpoints of settings: about us (seed "aboutUs"), feedback (kept in
 * "suggestions"), and the requests to leave the platform ("quitRequests", one per shop; status "1"
 * pending, "2" approved, "3" refused, set by the platform) with their reasons (seed "quitReasons").
 */
class SettingRoutes {
    private static final String NO_RIGHT = "账号没有该权限，请使用商户账号进行此操作！";

    static void install(final ShopServer s) {
        s.on("GET /common/getAboutMeInfo", r -> {
            JSONObject about = (JSONObject) s.db.getJSONObject("aboutUs").clone();
            about.put("logo", s.url() + "/common/aboutLogo");
            return ok(about);
        });
        s.open("GET /common/aboutLogo", r -> Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/ic_launcher.png")));

        s.on("PUT /app/suggest", r -> {
            String text = r.str("suggest");
            if (text == null || text.trim().isEmpty()) return fail("反馈内容不能为空！");
            JSONObject o = new JSONObject(r.body);
            o.put("id", s.nextId("suggestions"));
            o.put("sellerId", r.seller.get("id"));
            o.put("time", now());
            s.list("suggestions").add(o);
            return ok("提交成功", null);
        });

        s.on("GET /seller/getQuitReason", r -> ok(s.list("quitReasons")));
        s.on("GET /seller/quitInfo", r -> {
            JSONObject q = s.find("quitRequests", "sellerId", s.shopOwner(r.seller).get("id"));
            return q == null ? fail("没有退出平台的申请") : ok(q);
        });
        s.on("POST /seller/applyQuitPlatform", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            JSONObject reason = s.find("quitReasons", "id", r.body.get("quitReasonId"));
            if (reason == null) return fail("请选择退出理由");
            JSONObject q = s.find("quitRequests", "sellerId", r.seller.get("id"));
            if (q != null && !"3".equals(q.getString("status"))) return fail("您已提交过申请，请勿重复提交");
            s.list("quitRequests").remove(q);
            JSONObject shop = s.find("storeProfiles", "sellerId", r.seller.get("id"));
            q = new JSONObject(true);
            q.put("sellerUserInfoId", r.seller.get("id"));
            q.put("sellerId", r.seller.get("id"));
            q.put("shopTitle", shop == null ? null : shop.get("shopTitle"));
            q.put("address", shop == null ? null : shop.getString("province") + shop.getString("city")
                    + shop.getString("area") + shop.getString("detailedAddress"));
            q.put("quitNote", r.str("quitNote") == null ? "" : r.str("quitNote"));
            q.put("quitReasonId", reason.get("id"));
            q.put("quitReason", reason.get("reason"));
            q.put("quitTime", now());
            q.put("status", "1");
            s.list("quitRequests").add(q);
            return ok("提交成功", q);
        });
        s.on("POST /seller/revokeQuitPlatform", r -> {
            if (r.seller.getIntValue("roleId") != 0) return fail(NO_RIGHT);
            JSONObject q = s.find("quitRequests", "sellerId", r.seller.get("id"));
            if (q == null) return fail("没有退出平台的申请");
            if ("2".equals(q.getString("status"))) return fail("申请已通过，不能撤销");
            s.list("quitRequests").remove(q);
            return ok("已撤销申请", null);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
