/*
 * Tests logging in, registering, password recovery and password change, driving the screens
 * against the fake server. Each flow first walks through the errors checked on the client and by
 * the server, then completes the flow and checks where the app goes next, what is saved in shared
 * preferences and what the server now stores. SMS codes are read back with server.lastCode, and
 * wrong builds a code that cannot match. A toast read at once with toast() comes from a check made
 * before any request. A toast awaited with waitForToast comes after the server's answer.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.StoreFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {
    /**
     * This number is not registered when a test starts, so it can be registered.
     */
    private static final String NEW_PHONE = "13900000009";

    private Activity loginScreen() throws Exception {
        // The splash screen opens the login screen, which is returned.
        return next(launch(new Intent(RuntimeEnvironment.getApplication(), SplashAT.class)));
    }

    private static Object pref(String key, Object byDefault) {
        // The default comes back when the key was never saved, which lets the tests tell a missing
        // value apart from a saved one.
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, byDefault);
    }

    /** A code that is not the one sent. */
    private static String wrong(String code) {
        // Always a six-digit code different from the one sent: 000000 gives 111111, and any other
        // code gives 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void smsCodeLogsInAndSavesTheSession() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.rb_code_login);
        typeIn(login, R.id.phone_num, "13800000099");
        click(login, R.id.tvSmsCode);
        waitForToast("该手机号未注册");

        typeIn(login, R.id.phone_num, OWNER);
        click(login, R.id.tvSmsCode);
        waitForToast("验证码已发送");
        // The send button stays disabled after a code is sent.
        assertFalse(view(login, R.id.tvSmsCode).isEnabled());
        click(login, R.id.btnLogin);
        assertEquals("验证码不能为空", toast());
        String code = server.lastCode(OWNER);
        typeIn(login, R.id.sms_code, wrong(code));
        click(login, R.id.btnLogin);
        waitForToast("验证码错误");

        typeIn(login, R.id.sms_code, code);
        click(login, R.id.btnLogin);
        Activity main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(login.isFinishing());
        // Waits until the main screen has attached its store fragment.
        assertNotNull(waitFor(() -> fragment(main, StoreFM.class)));
        assertEquals(OWNER, pref("phone", ""));
        // Login by SMS code saves loginWay 0. Password login saves 1.
        assertEquals(0, pref("loginWay", -1));
        // A shop status of "01" opens MainActivity. The "00" in the password test opens ApplyingAT
        // instead.
        assertEquals("01", pref("shopstatus", ""));
        assertEquals(0, pref("roleId", -1));
        assertEquals("1", pref("logined", ""));
        // Any saved token passes, as long as it is not the default.
        assertFalse(pref("token", "token").equals("token"));
    }

    @Test
    public void passwordLoginRemembersThePasswordAndRoutesByShop() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.rb_pwd_login);
        // Ten digits, one short of a full mobile number, fails the format check before any request
        // is made.
        typeIn(login, R.id.phone_num, "1380000000");
        typeIn(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btnLogin);
        assertEquals("手机号码格式不正确", toast());
        typeIn(login, R.id.phone_num, "13800000003");
        typeIn(login, R.id.et_pwd, "abc99999");
        click(login, R.id.btnLogin);
        waitForToast("账号或密码错误");
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());

        typeIn(login, R.id.et_pwd, PASSWORD);
        // typeIn with null on the checkbox leaves it checked, as the relaunch below confirms.
        typeIn(login, R.id.cb_remember_pwd, null);
        click(login, R.id.btnLogin);
        Activity applying = next(login);
        assertEquals(ApplyingAT.class, applying.getClass());
        assertEquals("00", pref("shopstatus", ""));
        assertEquals(1, pref("loginWay", -1));

        // The next start of the login screen fills in the number and the remembered password.
        Activity again = launch(new Intent(RuntimeEnvironment.getApplication(), LoginAT.class));
        assertEquals("13800000003", text(again, R.id.phone_num));
        assertEquals(PASSWORD, text(again, R.id.et_pwd));
        assertTrue(((CheckBox) view(again, R.id.cb_remember_pwd)).isChecked());
        assertTrue(((RadioButton) view(again, R.id.rb_pwd_login)).isChecked());
        // Only the number changes. The remembered password also works for this second account,
        // which logs in with roleId 1 where the owner has 0.
        typeIn(again, R.id.phone_num, "13800000002");
        click(again, R.id.btnLogin);
        assertEquals(MainActivity.class, next(again).getClass());
        assertEquals(1, pref("roleId", -1));
    }

    @Test
    public void registerWithSmsCodeThenPassword() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_register);
        Activity sms = next(login);
        assertEquals(RegisterSmsAT.class, sms.getClass());

        typeIn(sms, R.id.et_phone, OWNER);
        click(sms, R.id.tvSmsCode);
        // The owner's number is already registered, so it cannot receive a registration code.
        waitForToast("该手机号已注册");
        typeIn(sms, R.id.et_phone, NEW_PHONE);
        click(sms, R.id.tvSmsCode);
        waitForToast("短信已发送");
        click(sms, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        String code = server.lastCode(NEW_PHONE);
        typeIn(sms, R.id.et_code, wrong(code));
        click(sms, R.id.btn_next);
        waitForToast("验证码错误");
        typeIn(sms, R.id.et_code, code);
        click(sms, R.id.btn_next);
        Activity pwd = next(sms);
        assertEquals(RegisterAT.class, pwd.getClass());
        assertEquals(NEW_PHONE, pwd.getIntent().getStringExtra("phone"));

        typeIn(pwd, R.id.et_pwd, "abc123");
        // Passwords that differ are rejected before the letters-and-digits rule is checked.
        typeIn(pwd, R.id.et_confirm_pwd, "abc124");
        click(pwd, R.id.tv_register);
        assertEquals("两次输入的密码不同！", toast());
        typeIn(pwd, R.id.et_pwd, "abcdef");
        typeIn(pwd, R.id.et_confirm_pwd, "abcdef");
        click(pwd, R.id.tv_register);
        assertEquals("密码要由字母和数字组成！", toast());
        typeIn(pwd, R.id.et_pwd, "new12345");
        typeIn(pwd, R.id.et_confirm_pwd, "new12345");
        click(pwd, R.id.tv_register);
        waitFor(pwd::isFinishing);
        // A successful registration closes both registration screens and returns to the login
        // screen.
        assertTrue(sms.isFinishing());
        assertTrue(server.checkPassword(NEW_PHONE, "new12345"));
        // A newly registered seller has no status yet, which sends it to ApplyingAT on login.
        assertNull(server.seller(NEW_PHONE).get("status"));

        // The new seller logs in and is asked to apply for a store.
        click(login, R.id.rb_pwd_login);
        typeIn(login, R.id.phone_num, NEW_PHONE);
        typeIn(login, R.id.et_pwd, "new12345");
        click(login, R.id.btnLogin);
        Activity applying = next(login);
        assertEquals(ApplyingAT.class, applying.getClass());
        waitFor(() -> view(applying, R.id.ll_not_apply).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sellerAgreementOpensFromRegister() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_register);
        Activity sms = next(login);
        click(sms, R.id.tc_agrees);
        Activity page = next(sms);
        assertEquals(HtlmAT.class, page.getClass());
        // The agreement page opens HtlmAT at the server's /common/seller path.
        assertEquals(server.url() + "/common/seller", page.getIntent().getStringExtra("url"));
        assertEquals("协议", text(page, R.id.tv_title));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_foeget_pwd);
        Activity find = next(login);
        assertEquals(FindPsdAT.class, find.getClass());
        typeIn(find, R.id.phone_num, OWNER);
        click(find, R.id.btnCode);
        waitForToast("验证码已发送");
        String code = server.lastCode(OWNER);
        typeIn(find, R.id.sms_code, wrong(code));
        click(find, R.id.btnNext);
        waitForToast("验证码错误");
        typeIn(find, R.id.sms_code, code);
        click(find, R.id.btnNext);
        Activity reset = next(find);
        assertEquals(ForgetPwdAT.class, reset.getClass());
        assertEquals("找回密码", text(reset, R.id.tv_title));

        // Four characters, below the six-character minimum.
        typeIn(reset, R.id.et_pwd1, "new1");
        typeIn(reset, R.id.et_pwd2, "new1");
        click(reset, R.id.btn_submit);
        assertEquals("长度不能少于6位！", toast());
        typeIn(reset, R.id.et_pwd1, "reset123");
        typeIn(reset, R.id.et_pwd2, "reset123");
        click(reset, R.id.btn_submit);
        waitFor(reset::isFinishing);
        assertTrue(find.isFinishing());
        assertTrue(server.checkPassword(OWNER, "reset123"));
        // After the reset, the old password no longer works on the server.
        assertFalse(server.checkPassword(OWNER, PASSWORD));

        click(login, R.id.rb_pwd_login);
        typeIn(login, R.id.phone_num, OWNER);
        typeIn(login, R.id.et_pwd, "reset123");
        click(login, R.id.btnLogin);
        assertEquals(MainActivity.class, next(login).getClass());
    }

    @Test
    public void loginPasswordIsChangedFromSettings() throws Exception {
        Activity main = loginThroughApp(OWNER);
        StoreFM store = (StoreFM) waitFor(() -> fragment(main, StoreFM.class));
        click(store.getView().findViewById(R.id.setting));
        Activity settings = next(main);
        click(settings, R.id.ll_updata_pwd);
        Activity sms = next(settings);
        assertEquals(ForgetPwdSmsAT.class, sms.getClass());
        assertEquals("设置密码", text(sms, R.id.tv_title));
        // The screen shows the phone number masked, with only its first three and last four digits
        // visible.
        assertEquals("请验证手机号码138****0001：", text(sms, R.id.tc_phone));
        // With no code entered, it fails at once, even before a code has been requested.
        click(sms, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        click(sms, R.id.tv_get_code);
        waitForToast("获取短信验证码成功");
        typeIn(sms, R.id.et_code, server.lastCode(OWNER));
        click(sms, R.id.btn_next);
        Activity reset = next(sms);
        assertEquals(ForgetPwdAT.class, reset.getClass());
        assertEquals("设置密码", text(reset, R.id.tv_title));
        typeIn(reset, R.id.et_pwd1, "change12");
        typeIn(reset, R.id.et_pwd2, "change12");
        click(reset, R.id.btn_submit);
        waitFor(reset::isFinishing);
        assertTrue(sms.isFinishing());
        // Changing the password also closes the main screen, not just the two password screens.
        assertTrue(main.isFinishing());
        assertTrue(server.checkPassword(OWNER, "change12"));
    }
}
