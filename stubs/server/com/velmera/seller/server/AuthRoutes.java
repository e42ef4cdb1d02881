package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;

/**
 * The shop server stand-in's sign-in and application endpoints: SMS codes, login, register, password reset,
 * agreement pages; the store application (入驻) with its review, platform categories, the area
 * tree and picture uploads.
 */
public final class AuthRoutes {
    private static final String UNKNOWN = "该手机号未注册";
    private static final String APPLICATIONS = "sellerUserInfos";
    /** Fields of an application that must not be empty, with the names the refusals use. */
    private static final String[][] REQUIRED = {{"shopTitle", "店铺名称"}, {"definiteSystemCategoryName", "具体分类"},
            {"detailedAddress", "详细地址"}, {"lineBusiness", "经营商品"}, {"shopDescription", "店铺描述"},
            {"principal", "负责人姓名"}, {"legalPersonIdCard", "负责人身份证"}, {"businessLicensePicUrl", "营业执照"},
            {"socialCreditCode", "社会统一信用代码"}, {"realShopPhoto", "门店照片"}, {"legalPersonName", "法人姓名"}};
    private static final String[] KEPT = {"province", "city", "area", "recommendCode"};

    static void install(final ShopServer s) {
        s.on("GET /seller/getSellerBaseInfo", r -> {
            JSONObject info = new JSONObject();
            info.put("status", s.shopStatus(r.seller));
            return ok(info);
        });

        s.open("PUT /sms/sendSellerLoginVerification", r -> s.seller(r.str("cellphoneNumber")) == null
                ? fail(UNKNOWN) : sent(s, r.str("cellphoneNumber"), "login"));
        s.open("POST /auth/loginByVerificationCode", r -> {
            JSONObject u = s.seller(r.str("cellphoneNumber"));
            if (u == null) return fail(UNKNOWN);
            if (!s.checkCode(r.str("cellphoneNumber"), "login", r.str("code"))) return fail("验证码错误");
            return ok("登录成功", loginBean(s, u));
        });
        s.open("POST /auth/loginByPassword", r -> s.checkPassword(r.str("cellphoneNumber"), s.decrypt(r.str("code")))
                ? ok("登录成功", loginBean(s, s.seller(r.str("cellphoneNumber")))) : fail("账号或密码错误"));

        s.open("PUT /sms/sendSellerRegisterVerification", r -> s.seller(r.str("cellphoneNumber")) != null
                ? fail("该手机号已注册") : sent(s, r.str("cellphoneNumber"), "register"));
        s.open("POST /auth/registeredStep1", r -> step1(s, r, "register"));
        s.open("PUT /auth/registeredStep2", r -> {
            String phone = r.str("cellphoneNumber");
            if (s.seller(phone) != null) return fail("该手机号已注册");
            if (passwordError(s, r) != null) return fail(passwordError(s, r));
            if (!s.takePass(phone, "register")) return fail("请先完成短信验证");
            JSONObject u = new JSONObject();
            u.put("id", s.nextId("sellers"));
            u.put("cellphoneNumber", phone);
            u.put("passwordHash", ShopServer.sha256(s.decrypt(r.str("password"))));
            u.put("roleId", 0);
            u.put("status", null);
            s.list("sellers").add(u);
            return ok("注册成功", null);
        });

        s.open("PUT /sms/sendUpdatePasswordVerification", r -> s.seller(r.str("cellphoneNumber")) == null
                ? fail(UNKNOWN) : sent(s, r.str("cellphoneNumber"), "updatePassword"));
        s.open("POST /auth/updatePasswordStep1", r -> step1(s, r, "updatePassword"));
        s.open("POST /seller/updatePasswordStep1", r -> step1(s, r, "updatePassword"));
        s.open("POST /auth/updatePasswordStep2", r -> {
            JSONObject u = s.seller(r.str("cellphoneNumber"));
            if (u == null) return fail(UNKNOWN);
            if (passwordError(s, r) != null) return fail(passwordError(s, r));
            if (!s.takePass(r.str("cellphoneNumber"), "updatePassword")) return fail("请先完成短信验证");
            u.put("passwordHash", ShopServer.sha256(s.decrypt(r.str("password"))));
            return ok("密码修改成功", null);
        });

        s.on("GET /seller/getSellerUserInfo", r -> {
            JSONObject info = s.find(APPLICATIONS, "sellerId", s.shopOwner(r.seller).get("id"));
            return info == null ? fail("尚未提交入驻申请") : ok(info);
        });
        s.on("GET /seller/getParentSystemCategory", r -> ok(children(s, "systemCategories", 0)));
        s.on("POST /seller/getDefiniteSystemCategory", r -> {
            JSONObject parent = s.find("systemCategories", "id", r.body.get("parentId"));
            return parent == null || parent.getLongValue("parentId") != 0 ? fail("经营分类不存在")
                    : ok(children(s, "systemCategories", parent.get("id")));
        });
        s.open("GET /common/getProvinceCityArea", r -> {
            Object parent = 0;
            for (String level : new String[]{"provinceId", "cityId"}) {
                String id = r.query.get(level);
                if (id == null || id.isEmpty()) break;
                JSONObject a = s.find("areas", "id", id);
                if (a == null || !String.valueOf(parent).equals(a.getString("parentId"))) return fail("地区不存在");
                parent = a.get("id");
            }
            return ok(children(s, "areas", parent));
        });
        s.on("POST /seller/uploadPic", r -> {
            Map<String, byte[]> parts = ShopServer.parts(r);
            byte[] file = parts.get("picFile");
            if (file == null || file.length == 0) return fail("请选择要上传的文件");
            String type = r.query.get("uploadType");
            if (type == null || type.isEmpty()) return fail("上传类型不能为空");
            byte[] name = parts.get("picFile.filename");
            JSONObject o = new JSONObject();
            o.put("url", s.saveFile(file, name == null ? "picFile" : new String(name, StandardCharsets.UTF_8)));
            return ok("上传成功", o);
        });
        s.on("POST /seller/saveOrUpdateSellerUserInfo", r -> {
            JSONObject owner = r.seller;
            if (owner.getIntValue("roleId") != 0) return fail("账号没有该权限，请使用商户账号进行此操作！");
            JSONObject info = s.find(APPLICATIONS, "sellerId", owner.get("id"));
            if (r.body.containsKey("sellerUserInfoId")) {
                if (info == null || info.getIntValue("sellerUserInfoId") != r.body.getIntValue("sellerUserInfoId")) {
                    return fail("入驻申请不存在");
                }
                if (!"04".equals(owner.getString("status"))) return fail("申请审核中，不能修改");
            } else if (owner.getString("status") != null) {
                return fail("已提交过入驻申请");
            }
            for (String[] f : REQUIRED) {
                if (r.str(f[0]) == null || r.str(f[0]).trim().isEmpty()) return fail(f[1] + "不能为空");
            }
            JSONObject category = s.find("systemCategories", "id", r.body.get("systemCategoryId"));
            if (category == null || category.getLongValue("parentId") != 0) return fail("经营分类不存在");
            if (!r.str("legalPersonIdCard").matches("\\d{15}|\\d{17}[\\dXx]")) return fail("请输入正确的身份证号码");
            Object parent = 0;
            for (String level : new String[]{"province", "city", "area"}) {
                JSONObject a = null;
                for (Object o : children(s, "areas", parent)) {
                    if (((JSONObject) o).getString("name").equals(r.str(level))) a = (JSONObject) o;
                }
                if (a == null) return fail("店铺地址不正确");
                parent = a.get("id");
            }
            if (info == null) {
                info = new JSONObject(true);
                info.put("sellerUserInfoId", s.nextId(APPLICATIONS));
                info.put("id", info.get("sellerUserInfoId"));
                info.put("sellerId", owner.get("id"));
                s.list(APPLICATIONS).add(info);
            }
            for (String[] f : REQUIRED) info.put(f[0], r.str(f[0]));
            for (String k : KEPT) info.put(k, r.str(k));
            info.put("systemCategoryId", category.get("id"));
            info.put("systemCategoryName", category.get("name"));
            info.put("failureReason", null);
            owner.put("status", "00");
            return ok("提交成功，请等待审核", null);
        });

        s.open("GET /common/seller", r -> page("商家服务协议",
                "商家在本平台注册账号，即表示同意遵守平台规则，如实提供信息，妥善保管账号和密码，对账号下的经营行为负责。"));
        s.open("GET /common/index", r -> page("商家入驻协议",
                "申请入驻的商家须提交真实的营业执照、法人身份信息和店铺照片，经平台审核通过后方可开店经营。"));
    }

    /**
     * The platform's review of the application of the seller with that phone: "03" approves it,
     * "04" refuses it for the reason given.
     */
    public static void review(ShopServer s, String phone, String status, String reason) {
        synchronized (s) {
            JSONObject owner = s.seller(phone);
            s.find(APPLICATIONS, "sellerId", owner.get("id")).put("failureReason", reason);
            owner.put("status", status);
        }
    }

    /** The items of a tree collection (systemCategories, areas) under that parent, by id. */
    private static JSONArray children(ShopServer s, String collection, Object parentId) {
        JSONArray out = new JSONArray();
        for (Object o : s.list(collection)) {
            if (String.valueOf(parentId).equals(((JSONObject) o).getString("parentId"))) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> ((JSONObject) o).getLongValue("id")));
        return out;
    }

    /** LoginBean, with a new token */
    private static JSONObject loginBean(ShopServer s, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("token", s.login(u));
        o.put("roleId", u.get("roleId"));
        o.put("shopStatus", s.shopStatus(u));
        return o;
    }

    /** VerificaCodeBean */
    private static JSONObject sent(ShopServer s, String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码格式不正确");
        s.sendCode(phone, purpose);
        JSONObject o = new JSONObject();
        o.put("message", "验证码已发送");
        return ok("验证码已发送", o);
    }

    private static JSONObject step1(ShopServer s, ShopServer.Req r, String purpose) {
        String phone = r.str("cellphoneNumber");
        if (!s.checkCode(phone, purpose, r.str("verificationCode"))) return fail("验证码错误");
        s.pass(phone, purpose);
        return ok("验证成功", null);
    }

    /** Why the RSA-encrypted password and confirmPassword can't be taken, or null. */
    private static String passwordError(ShopServer s, ShopServer.Req r) {
        String p = s.decrypt(r.str("password"));
        if (p == null || p.length() < 6) return "密码长度不能少于6位";
        return p.equals(s.decrypt(r.str("confirmPassword"))) ? null : "两次输入的密码不一致";
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }
}
