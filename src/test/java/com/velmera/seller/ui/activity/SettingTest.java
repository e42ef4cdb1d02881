/*
 * Robolectric tests of what the seller reaches from the store home: the settings screen with its
 * cache, about, feedback, password and logout entries, the store QR code with its permission
 * prompts, and the request to leave the platform. Tests log in, move between activities with click
 * and next, and check screen text, toasts and the fake server's tables. The private helpers build
 * on one another. store logs in and waits for StoreFM. settings opens SettingAT and waits for its
 * private bean field. request goes one step further, to the status screen that settings opens once
 * a leave request exists.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.StoreFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

/** Settings, cache, about us, feedback, log out, the store QR code and leaving the platform. */
public class SettingTest extends AppTestBase {

    /** The store home of the seller. */
    private Activity store(String phone) throws Exception {
        Activity main = startLoggedIn(phone);
        // Polls until fragment(main, StoreFM.class) yields a result, i.e. the store home is up.
        waitFor(() -> fragment(main, StoreFM.class));
        return main;
    }

    /** Settings opened from the store home, once the status of a leave request has arrived. */
    private Activity settings(Activity main) throws Exception {
        click(main, R.id.setting);
        Activity setting = next(main);
        Field bean = SettingAT.class.getDeclaredField("bean");
        bean.setAccessible(true);
        // bean is private in SettingAT, so it is read by reflection, and waitFor polls it until it
        // holds a value.
        waitFor(() -> bean.get(setting));
        return setting;
    }

    /** Settings' "申请退出平台" once a request exists: its status screen. */
    private Activity request(Activity main) throws Exception {
        Activity setting = settings(main);
        click(setting, R.id.ll_apply_exit);
        Activity status = next(setting);
        assertEquals(QuitPlatformStatusAT.class, status.getClass());
        return status;
    }

    private static View popupView(int id) {
        // Popups hang off the application's shadow, not the activity, so the latest one is taken
        // from there.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pickReason(int position) throws Exception {
        ((ListView) popupView(R.id.list)).performItemClick(null, position, position);
    }

    @Test
    public void settingsMeasureAndClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file in the cache dir ensures the measured size is not "0K" before
            // clearing.
            out.write(new byte[4096]);
        }
        Activity setting = settings(store(OWNER));
        assertEquals("设置", text(setting, R.id.tv_title));
        assertNotEquals("0K", text(setting, R.id.tv_cache));

        click(setting, R.id.ll_clean_cache);
        assertEquals("您要清理缓存吗?", ((TextView) popupView(R.id.tv_content)).getText().toString());
        click(popupView(R.id.tv_left));
        // Cancelling with tv_left must leave the file in place; only tv_right clears it, resets
        // the label to "0K" and shows the toast.
        assertTrue(cached.exists());
        click(setting, R.id.ll_clean_cache);
        click(popupView(R.id.tv_right));
        assertFalse(cached.exists());
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertEquals("缓存已清理", toast());

        click(setting, R.id.ll_check_updata);
        assertEquals("功能模块正在开发中，敬请期待...", toast());
    }

    @Test
    public void aboutUsShowsThePlatformAndTheVersion() throws Exception {
        Activity setting = settings(store(OWNER));
        click(setting, R.id.ll_about_us);
        Activity about = next(setting);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("1.0", text(about, R.id.tv_version));
        waitFor(() -> text(about, R.id.details).contains("入驻商家"));
        assertEquals("微信公众号：shangjiazhushou", text(about, R.id.wechat_id));
        assertEquals("电话：400-800-1234", text(about, R.id.phone));
        assertEquals("邮箱：service@example.com", text(about, R.id.email));
    }

    @Test
    public void feedbackIsSentWithTheDevice() throws Exception {
        Activity setting = settings(store(OWNER));
        for (String suggestion : new String[]{"希望增加批量发货功能", "订单列表加载有点慢"}) {
            click(setting, R.id.ll_complain_suggest);
            Activity suggest = next(setting);
            typeIn(suggest, R.id.et_content, "   ");
            click(suggest, R.id.tv_submit);
            // A content of spaces only is rejected like an empty one.
            assertEquals("反馈内容不能为空！", toast());
            typeIn(suggest, R.id.et_content, suggestion);
            click(suggest, R.id.tv_submit);
            waitForToast("您的意见已提交，我们将尽快处理！");
            assertTrue(suggest.isFinishing());
        }
        assertEquals(2, server.list("suggestions").size());
        JSONObject sent = server.list("suggestions").getJSONObject(1);
        assertEquals("订单列表加载有点慢", sent.getString("suggest"));
        assertEquals("android", sent.getString("systemType"));
        assertEquals("1.0", sent.getString("appCode"));
        assertEquals(Build.MODEL, sent.getString("phoneModel"));
        // The second of the two suggestions is checked; it also carries the platform, the app
        // version "1.0", the device model and the seller id of OWNER.
        assertEquals(1, sent.getIntValue("sellerId"));
    }

    @Test
    public void changePasswordOpensTheSmsStepInSettingMode() throws Exception {
        // A seller whose store is still under review reaches settings from the review screen.
        Activity applying = startLoggedIn("13800000003");
        // A seller whose store is still under review lands on ApplyingAT instead of the store
        // home.
        assertEquals(ApplyingAT.class, applying.getClass());
        click(applying, R.id.ll_left);
        Activity setting = next(applying);
        click(setting, R.id.ll_updata_pwd);
        Activity sms = next(setting);
        assertEquals(ForgetPwdSmsAT.class, sms.getClass());
        assertEquals("设置密码", text(sms, R.id.tv_title));
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginForm() throws Exception {
        Activity main = store(OWNER);
        Activity setting = settings(main);
        click(setting, R.id.tv_exit_login);
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(LoginAT.class, next(setting).getClass());
        assertEquals("token", SharedPreferencesUtils.getParam(setting, "token", "token"));
        // The reads pass their expected values as defaults, so they succeed whether the keys were
        // removed or reset to those values.
        assertEquals(-1, SharedPreferencesUtils.getParam(setting, "roleId", -1));
    }

    @Test
    public void qrCodeOfTheShopIsShownSavedAndShared() throws Exception {
        Activity main = store(OWNER);
        click(main, R.id.ll_qr);
        Activity qr = next(main);
        assertEquals("商家二维码", text(qr, R.id.tv_title));
        ImageView image = (ImageView) view(qr, R.id.iv_qr_code);
        Bitmap code = waitFor(() -> image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The shown bitmap's pixels are decoded with ZXing's QR reader and must give the text "1".
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        // The user refuses the storage permission: nothing is saved.
        click(qr, R.id.tv_save);
        ((FragmentActivity) qr).getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        // Results of -1 are PERMISSION_DENIED, fed straight to the RxPermissions fragment, so
        // saving stops with the toast.
        assertEquals("获取读取文件权限失败，需要自行开通对应权限！", toast());

        // 分享 asks for storage and camera; once granted, the picture goes to the share chooser.
        click(qr, R.id.tv_share);
        ShadowActivity.PermissionsRequest asked = shadowOf(qr).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Granting in the shadow app first, then delivering 0 (PERMISSION_GRANTED) results, lets
        // the share go on; idle runs the posted work that starts the chooser.
        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must point to a file that actually exists.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
        click(qr, R.id.tv_save);
        // With the permissions now granted, saving succeeds.
        assertEquals("保存成功，请查看相册！", toast());

        // A pull makes the code again.
        ((QRCodeAT) qr).onRefresh();
        // Compared by reference: refreshing must install a new bitmap object.
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != code);
    }

    @Test
    public void ownerAppliesToLeaveSeesTheRequestAndRevokesIt() throws Exception {
        JSONObject account = new JSONObject();
        account.put("id", 1);
        account.put("sellerId", 1);
        account.put("bankName", "工商银行");
        account.put("accountNumber", "6222021234567890123");
        // A bank account for seller 1, so the leave form can show it; "6222021234567890123" is
        // shown masked to its last four digits, 工商银行(****0123).
        server.list("paymentAccounts").add(account);
        Activity main = store(OWNER);
        Activity setting = settings(main);
        click(setting, R.id.ll_apply_exit);
        Activity quit = next(setting);
        assertEquals(QuitSellerAT.class, quit.getClass());
        // Waits for both the bank label and the reason list, which arrive separately.
        waitFor(() -> "工商银行(****0123)".equals(text(quit, R.id.tc_bank)) && !((QuitSellerAT) quit).reasonList.isEmpty());

        click(quit, R.id.tv_submit);
        assertEquals("请选择退出理由", toast());
        click(quit, R.id.ll_reason);
        assertEquals(4, ((ListView) popupView(R.id.list)).getAdapter().getCount());
        pickReason(1);
        // Item 1 of the four reasons is 平台费用过高.
        assertEquals("平台费用过高", text(quit, R.id.tv_reason));
        typeIn(quit, R.id.et_content, "年费太贵");
        click(quit, R.id.tv_submit);
        waitForToast("提交成功！");
        assertTrue(quit.isFinishing());

        // This settings screen still holds the answer from before the request: the server refuses a second one.
        click(setting, R.id.ll_apply_exit);
        Activity again = next(setting);
        waitFor(() -> "工商银行(****0123)".equals(text(again, R.id.tc_bank)) && !((QuitSellerAT) again).reasonList.isEmpty());
        click(again, R.id.ll_reason);
        pickReason(0);
        click(again, R.id.tv_submit);
        waitForToast("您已提交过申请，请勿重复提交");
        assertFalse(again.isFinishing());

        // request opens a fresh settings screen, which now sees the request and opens the status
        // screen.
        Activity status = request(main);
        assertEquals("申请中", text(status, R.id.tv_status));
        click(status, R.id.linear_item);
        Activity details = next(status);
        assertEquals("平台费用过高", text(details, R.id.tc_reason));
        assertEquals("年费太贵", text(details, R.id.tc_note));
        waitFor(() -> "工商银行(****0123)".equals(text(details, R.id.tc_bank)));

        click(status, R.id.cancel_apply);
        waitForToast("已撤销申请");
        assertTrue(status.isFinishing());
        // Revoking removes the request from the server.
        assertTrue(server.list("quitRequests").isEmpty());
    }

    @Test
    public void leaveRequestRules() throws Exception {
        Activity staffSetting = settings(store("13800000002"));
        click(staffSetting, R.id.ll_apply_exit);
        assertEquals("账号没有该权限，请使用商户账号进行此操作！", toast());
        // A staff login is refused with a toast and no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Activity main = store(OWNER);
        Activity setting = settings(main);
        click(setting, R.id.ll_apply_exit);
        Activity apply = next(setting);
        // Without a bank account the label reads 立即绑定, and tapping it opens SetBankAccountAT.
        waitFor(() -> "立即绑定".equals(text(apply, R.id.tc_bank)));
        click(apply, R.id.tc_bank);
        assertEquals(SetBankAccountAT.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(apply, R.id.ll_reason);
        pickReason(3);
        click(apply, R.id.tv_submit);
        // The request is accepted even though no bank account is bound.
        waitForToast("提交成功！");

        // Once the platform has approved the request, it can no longer be revoked.
        server.find("quitRequests", "sellerId", 1).put("status", "2");
        Activity status = request(main);
        assertEquals("申请通过", text(status, R.id.tv_status));
        click(status, R.id.cancel_apply);
        waitForToast("申请已通过，不能撤销");
        assertFalse(status.isFinishing());
        // After the refusal the status screen stays open and the request remains on the server.
        assertNotNull(server.find("quitRequests", "sellerId", 1));
    }
}
