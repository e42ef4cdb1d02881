package com.velmera.seller.server;

import static com.velmera.seller.server.ShopServer.fail;
import static com.velmera.seller.server.ShopServer.ok;

import com.alibaba.fastjson.JSONObject;

/** Area A1 of the shop server stand-in: SMS codes, login, register, password reset, agreement pages. */
final class AuthRoutes {
    private static final String UNKNOWN = "该手机号未注册";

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

        s.open("GET /common/seller", r -> page("商家服务协议",
                "商家在本平台注册账号，即表示同意遵守平台规则，如实提供信息，妥善保管账号和密码，对账号下的经营行为负责。"));
        s.open("GET /common/index", r -> page("商家入驻协议",
                "申请入驻的商家须提交真实的营业执照、法人身份信息和店铺照片，经平台审核通过后方可开店经营。"));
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
        if (p == null || p.isEmpty()) return "密码格式错误";
        return p.equals(s.decrypt(r.str("confirmPassword"))) ? null : "两次输入的密码不一致";
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }
}
