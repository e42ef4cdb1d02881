/*
 * Covers the store-profile screen reached from the store tab: editing and validating the profile,
 * opening a newly approved store, pausing and resuming business, replacing the logo through the
 * picker and cropper, and changing the bound phone number by SMS. `fromStoreTab` keeps the main
 * activity in a field so a second call with a null phone reuses the open session. Every change is
 * checked against seller 1's stored profile or seller record on the fake server.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.app.model.event.StoreInfoRefreshEvent;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.server.AuthRoutes;
import com.velmera.seller.ui.fragment.StoreFM;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Store profile, pausing, logo, bound phone number, merchant certification. */
public class StoreInfoTest extends AppTestBase {
    /**
     * Phone number of the seeded staff account, used to show that staff cannot change the business
     * status.
     */
    static final String STAFF = "13800000002";

    /**
     * Set by a `fromStoreTab` call that has a phone number. A later call with null depends on it.
     */
    Activity main;

    /** Opens the store tab's item as the seller (null: on the main screen open already); returns the screen it starts. */
    Activity fromStoreTab(String phone, int item) throws Exception {
        if (phone != null) {
            main = startLoggedIn(phone);
        }
        StoreFM fm = (StoreFM) waitFor(() -> fragment(main, StoreFM.class));
        click(fm.getView().findViewById(item));
        return next(main);
    }

    /** StoreInfoAT from the store tab, once its data has come. */
    Activity storeInfo(String phone) throws Exception {
        Activity info = fromStoreTab(phone, R.id.iv_store);
        waitFor(() -> "明明小店".equals(text(info, R.id.tv_shopTitle)));
        return info;
    }

    JSONObject profile() {
        // Seller 1 is the owner's seller id, so this reads the owner's stored profile row.
        return server.find("storeProfiles", "sellerId", 1);
    }

    @Test
    public void editStoreInfo() throws Exception {
        Activity info = storeInfo(OWNER);
        assertEquals(OWNER, text(info, R.id.tv_cellphoneNumber));
        assertEquals("浙江省杭州市西湖区", text(info, R.id.tv_area));
        assertEquals("未设置", text(info, R.id.tv_paymentAccount));
        click(info, R.id.tv_set_account);
        // Tapping the payment-account item starts `PayAccountListAT`. The test only checks the
        // started intent.
        assertEquals(PayAccountListAT.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals("未认证", text(info, R.id.tv_certificationLevel));

        // An empty principal is rejected before any request, and the stored value stays "王明".
        typeIn(info, R.id.et_principal, "");
        click(info, R.id.tv_submit);
        waitForToast("负责人不能为空");
        assertEquals("王明", profile().get("principal"));

        click(info, R.id.tv_area);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(AreaSelectAT.class.getName(), pick.intent.getComponent().getClassName());
        // This simulates the area picker returning, with `AREASELECT` as the result code and the
        // chosen names and ids as extras.
        shadowOf(info).receiveResult(pick.intent, AreaSelectAT.AREASELECT, new Intent().putExtra("province", "广东省")
                .putExtra("provinceId", "440000").putExtra("city", "深圳市").putExtra("cityId", "440300")
                .putExtra("area", "南山区").putExtra("areaId", "440305"));
        assertEquals("广东省深圳市南山区", text(info, R.id.tv_area));
        typeIn(info, R.id.et_principal, "李华");
        typeIn(info, R.id.et_detailedAddress, "中山路8号");
        typeIn(info, R.id.et_lineBusiness, "家居百货");
        typeIn(info, R.id.et_shopDescription, "家居好物");
        click(info, R.id.cb_cashOnDelivery);
        // Both clicks flip the checkboxes. The expected stored values afterwards are
        // cashOnDelivery "1" and invoice "0".
        click(info, R.id.cb_invoice);
        click(info, R.id.tv_submit);
        waitForToast("修改成功！");
        assertTrue(info.isFinishing());
        JSONObject p = profile();
        // The last value, suspendBusiness, stays "0" because the status switch was never touched.
        assertEquals("李华 广东省 440000 深圳市 南山区 440305 中山路8号 家居百货 家居好物 1 0 0", String.join(" ", p.getString("principal"),
                p.getString("province"), p.getString("provinceId"), p.getString("city"), p.getString("area"), p.getString("areaId"),
                p.getString("detailedAddress"), p.getString("lineBusiness"), p.getString("shopDescription"),
                p.getString("cashOnDelivery"), p.getString("invoice"), p.getString("suspendBusiness")));
    }

    @Test
    public void openTheApprovedStore() throws Exception {
        String phone = "13800000004";
        ApplyingAT applying = (ApplyingAT) loginThroughApp(phone);
        waitFor(() -> view(applying, R.id.ll_not_apply).getVisibility() == View.VISIBLE);
        ApplyTest.applyInApp(applying, "山海面馆", "广东省", "广州市", "天河区");
        waitFor(() -> "审核中".equals(text(applying, R.id.tv_status)));
        // The server approves the pending application ("03") outside the app. `onRefresh` then
        // reloads the status the way a pull-to-refresh would.
        AuthRoutes.review(server, phone, "03", null);
        applying.onRefresh();
        waitFor(() -> "审核通过".equals(text(applying, R.id.tv_status)));
        click(applying, R.id.tv_text2);
        Activity store = next(applying);
        assertEquals(StoreInfoAT.class, store.getClass());
        // Coming from the application screen, the extra is 0, and with it the submit button reads
        // 开启店铺 instead of a plain save.
        assertEquals(0, store.getIntent().getIntExtra("sourse", 1));
        assertEquals("开启店铺", text(store, R.id.tv_submit));
        waitFor(() -> "山海面馆".equals(text(store, R.id.tv_shopTitle)));
        assertEquals("广东省广州市天河区", text(store, R.id.tv_area));
        assertEquals("林小", text(store, R.id.et_principal));
        // The new store starts paused, so the switch is flipped on before submitting. That is why
        // the stored suspendBusiness ends up "0".
        assertEquals("暂停营业", text(store, R.id.tv_status));

        typeIn(store, R.id.et_lineBusiness, "");
        click(store, R.id.tv_submit);
        waitForToast("经营商品不能为空");
        typeIn(store, R.id.et_lineBusiness, "时令水果");
        click(store, R.id.sc_status);
        click(store, R.id.tv_submit);
        waitForToast("成功开启店铺！");
        assertEquals(MainActivity.class, next(store).getClass());
        assertTrue(applying.isFinishing());
        // Opening the store sets seller 4's status to "01", the same status the owner's open store
        // keeps.
        assertEquals("01", server.seller(phone).get("status"));
        JSONObject opened = server.find("storeProfiles", "sellerId", 4);
        assertEquals("山海面馆 广东省 440000 广州市 440100 天河区 440106 林小 0", String.join(" ", opened.getString("shopTitle"),
                opened.getString("province"), opened.getString("provinceId"), opened.getString("city"), opened.getString("cityId"),
                opened.getString("area"), opened.getString("areaId"), opened.getString("principal"), opened.getString("suspendBusiness")));
    }

    @Test
    public void pauseAndResumeBusiness() throws Exception {
        Activity info = storeInfo(OWNER);
        assertTrue(((CompoundButton) view(info, R.id.sc_status)).isChecked());
        click(info, R.id.sc_status);
        assertEquals("暂停营业", text(info, R.id.tv_status));
        click(info, R.id.tv_submit);
        waitForToast("修改成功！");
        // A paused store is stored as suspendBusiness "1".
        assertEquals("1", profile().get("suspendBusiness"));

        // Null reuses the main activity from the first login, so this reopens the profile in the
        // same session.
        Activity again = storeInfo(null);
        waitFor(() -> "暂停营业".equals(text(again, R.id.tv_status)));
        assertFalse(((CompoundButton) view(again, R.id.sc_status)).isChecked());
        click(again, R.id.sc_status);
        assertEquals("正常营业", text(again, R.id.tv_status));
        click(again, R.id.tv_submit);
        waitFor(again::isFinishing);
        assertEquals("0", profile().get("suspendBusiness"));
        // Pausing and resuming changes only suspendBusiness. The seller's status stays "01".
        assertEquals("01", server.seller(OWNER).get("status"));

        Activity staff = storeInfo(STAFF);
        click(staff, R.id.sc_status);
        click(staff, R.id.tv_submit);
        // The staff account's change is refused by the server, and the stored value is left as it
        // was.
        waitForToast("账号没有该权限，请使用商户账号进行此操作！");
        assertEquals("0", profile().get("suspendBusiness"));
    }

    @Test
    public void changeStoreLogo() throws Exception {
        Activity info = storeInfo(OWNER);
        click(info, R.id.iv_store);
        Activity photo = next(info);
        assertEquals(UpdataPhotoAT.class, photo.getClass());

        click(photo, R.id.tv_updata);
        ShadowActivity.PermissionsRequest ask = shadowOf(photo).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for every requested permission, which leads to the toast.
        photo.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1, -1});
        waitForToast("获取读取文件权限失败，需要自行开通对应权限！");
        // After the denial, the next intent the photo screen started for a result has the
        // permission-request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photo).getNextStartedActivityForResult().intent.getAction());

        // Once the permissions are granted, the same tap opens the content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        click(photo, R.id.tv_updata);
        ShadowActivity.IntentForResult choose = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());
        File picture = new File(photo.getCacheDir(), "logo.png");
        // A real 80×60 PNG is written to the cache so the cropper has a file it can decode.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photo).receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        // UCropActivity is actually run on the crop intent. Its result code and intent are passed
        // back to the photo screen as though the user had finished cropping.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(photo).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitForToast("修改成功");
        assertTrue(photo.isFinishing());
        String logo = profile().getString("shopLogo");
        // The uploaded logo is served under the fake server's /files/ path.
        assertTrue(logo, logo.startsWith(server.url() + "/files/"));
        waitFor(() -> logo.equals(((StoreInfoAT) info).imgUrl));
        // Sticky events stay in the default EventBus after the test ends. Removing this one stops
        // it from reaching later tests.
        EventBus.getDefault().removeStickyEvent(StoreInfoRefreshEvent.class);
    }

    @Test
    public void changeBoundPhoneNumber() throws Exception {
        Activity info = storeInfo(OWNER);
        click(info, R.id.tv_updata_phone);
        Activity sms = next(info);
        // Only the first three and last four digits of the current number are shown.
        assertEquals("138****0001", text(sms, R.id.tv_phone));
        click(sms, R.id.tv_send);
        waitForToast("发送成功");
        typeIn(sms, R.id.et_sms, wrongCode(OWNER));
        click(sms, R.id.tv_next);
        waitForToast("验证码错误");
        typeIn(sms, R.id.et_sms, server.lastCode(OWNER));
        click(sms, R.id.tv_next);
        Activity newPhone = next(sms);
        assertEquals(SetNewPhoneAT.class, newPhone.getClass());

        typeIn(newPhone, R.id.et_phone, "13800000003");
        click(newPhone, R.id.tv_send);
        waitFor(() -> view(newPhone, R.id.tv_send).isEnabled());
        // Sending to a number that is already registered gives the code button back but creates no
        // code.
        assertNull(server.lastCode("13800000003"));
        typeIn(newPhone, R.id.et_phone, "13912345678");
        click(newPhone, R.id.tv_send);
        waitForToast("发送成功");
        click(newPhone, R.id.tv_submit);
        waitForToast("验证码不能为空！");
        typeIn(newPhone, R.id.et_code, server.lastCode("13912345678"));
        click(newPhone, R.id.tv_submit);
        Activity login = next(newPhone);
        assertEquals(LoginAT.class, login.getClass());
        // Seller 1 keeps the same password under the new number, and the old number no longer
        // finds a seller.
        assertEquals("13912345678", server.find("sellers", "id", 1).get("cellphoneNumber"));
        assertTrue(server.checkPassword("13912345678", PASSWORD));
        assertNull(server.seller(OWNER));

        // The old login is gone: the saved token is cleared and LoginAT tells the seller to log in again.
        assertEquals("token", SharedPreferencesUtils.getParam(login, "token", "token"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(withText(popup.getContentView(), "登录已过期，请重新登录"));
        click(withText(popup.getContentView(), "确定"));
        assertFalse(popup.isShowing());
    }
}
