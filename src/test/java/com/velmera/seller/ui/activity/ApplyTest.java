/*
 * Exercises a new seller's store application against the test server. Logging in with a phone that
 * has never applied lands on ApplyingAT, from which ApplyAT collects a category, an area, text
 * fields, two photos and agreement consent. Helpers split the form into steps: pickArea and
 * confirmArea walk AreaSelectAT and hand its result back, pickPhoto answers the image picker with
 * a generated PNG, and pick and popupList choose list entries by label. applied posts an
 * application over HTTP directly, so the review-status tests skip the form. AuthRoutes.review then
 * changes the verdict on the server, and onRefresh makes ApplyingAT reload it.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.AreaBean;
import com.velmera.seller.app.model.event.SellerUserInfoEvent;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.server.AuthRoutes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApplyTest extends AppTestBase {
    /** Seller 4, who has never applied. */
    private static final String NEWCOMER = "13800000004";
    /**
     * An identity number ApplyAT accepts. The number tried first in applyForAStore differs only in
     * its final character and is refused.
     */
    private static final String ID_CARD = "11010519491231002X";

    @Test
    public void applyForAStore() throws Exception {
        Activity applying = loginThroughApp(NEWCOMER);
        assertEquals(ApplyingAT.class, applying.getClass());
        waitFor(() -> view(applying, R.id.ll_not_apply).getVisibility() == View.VISIBLE);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) view(applying, R.id.srl);
        // Setting refreshing before calling onRefresh mimics a pull, and the wait proves the
        // reload turns the spinner off again.
        srl.setRefreshing(true);
        ((ApplyingAT) applying).onRefresh();
        waitFor(() -> !srl.isRefreshing());
        click(applying, R.id.tv_apply);
        ApplyAT apply = (ApplyAT) next(applying);

        // type is filled after the activity starts, so the category popup is opened only once type
        // is non-empty.
        waitFor(() -> !apply.type.isEmpty());
        click(apply, R.id.ll_type_select);
        ListView types = popupList();
        assertEquals(3, types.getCount());
        pick(types, "生鲜果蔬");
        assertEquals("生鲜果蔬", text(apply, R.id.tv_type));
        // Choosing 生鲜果蔬 loads its three sub-categories into detail. The first row of that list is
        // a hint allowing free text, not a category.
        waitFor(() -> apply.detail.size() == 3);
        click(apply, R.id.ll_type_detail_drop);
        ListView details = popupList();
        assertEquals("可直接输入内容", label(details.getItemAtPosition(0)));
        pick(details, "水果");
        assertEquals("水果", text(apply, R.id.tv_type_detail));

        Activity area = pickArea(apply, "广东省", "广州市", "天河区");
        confirmArea(apply, area);
        assertEquals("广东省广州市天河区", text(apply, R.id.tv_area));

        click(apply, R.id.tv_confirm_context);
        Activity agreement = next(apply);
        // The agreement screen is handed a URL built on the test server's base URL.
        assertEquals(server.url() + "/common/index", agreement.getIntent().getStringExtra("url"));

        // Submit checks run in a fixed order: identity number, then the business licence photo,
        // then the agreement checkbox. Each failed check shows a toast and leaves the form open.
        fillIn(apply);
        typeIn(apply, R.id.et_idcard, "110105194912310021");
        click(apply, R.id.tv_submit);
        assertEquals("请输入正确的身份证号码", toast());
        typeIn(apply, R.id.et_idcard, ID_CARD);
        click(apply, R.id.tv_submit);
        assertEquals("个体工商户营业执照不能为空", toast());
        // Each photo is uploaded when picked. Its URL field fills only when the upload returns, so
        // the test waits for both fields before submitting.
        byte[] licence = pickPhoto(apply, R.id.tv_businessLicensePicUrl, "licence.png");
        waitFor(() -> !apply.url_businessLicensePic.isEmpty());
        pickPhoto(apply, R.id.tv_door_on, "door.png");
        waitFor(() -> !apply.url_doorPic.isEmpty());
        click(apply, R.id.tv_submit);
        assertEquals("请浏览协议内容，并勾选同意。", toast());
        // typeIn with null is how these tests tick the consent box.
        typeIn(apply, R.id.cb_confirm, null);
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);

        // After ApplyAT finishes, ApplyingAT reloads and shows 审核中 with the store name.
        waitFor(() -> "审核中".equals(text(applying, R.id.tv_status)));
        waitFor(() -> "小林水果店".equals(text(applying, R.id.tv_store_name)));
        assertEquals(View.GONE, view(applying, R.id.ll_not_apply).getVisibility());
        // The server record for seller 4 carries the sub-category name, category id 3 and the
        // district as area. The seller's status becomes "00".
        JSONObject sent = server.find("sellerUserInfos", "sellerId", 4);
        assertEquals("水果", sent.get("definiteSystemCategoryName"));
        assertEquals(3, sent.getIntValue("systemCategoryId"));
        assertEquals("天河区", sent.get("area"));
        assertEquals("00", server.seller(NEWCOMER).get("status"));
        // Downloading the stored licence URL proves the picked file's bytes reached the server
        // unchanged.
        assertArrayEquals(licence, new OkHttpClient().newCall(new Request.Builder()
                .url(sent.getString("businessLicensePicUrl")).build()).execute().body().bytes());
    }

    @Test
    public void pickProvinceCityDistrictLevelByLevel() throws Exception {
        Activity applying = loginThroughApp(NEWCOMER);
        click(applying, R.id.tv_apply);
        Activity apply = next(applying);
        // Guangdong lists two cities here. With no district picked, 确定 must not close the picker.
        AreaSelectAT area = (AreaSelectAT) pickArea(apply, "广东省", "深圳市");
        assertEquals(2, area.lvCity.getCount());
        click(area, R.id.ll_right);
        assertFalse(area.isFinishing());

        // Going back to the province tab and choosing another province resets the city and
        // district tab labels to their placeholders before the new lists load.
        click(area, R.id.rbtn_1);
        assertEquals(View.VISIBLE, area.lvProvince.getVisibility());
        pick(area.lvProvince, "浙江省");
        assertEquals("市", text(area, R.id.rbtn_2));
        assertEquals("区/县", text(area, R.id.rbtn_3));
        waitFor(() -> area.lvCity.getAdapter() != null);
        pick(area.lvCity, "杭州市");
        waitFor(() -> area.lvDistrict.getAdapter() != null);
        assertEquals(2, area.lvDistrict.getCount());
        pick(area.lvDistrict, "西湖区");
        click(area, R.id.ll_right);
        assertTrue(area.isFinishing());
        // A full pick finishes with result code AREASELECT and the three area codes as string
        // extras.
        Intent result = shadowOf(area).getResultIntent();
        assertEquals(AreaSelectAT.AREASELECT, shadowOf(area).getResultCode());
        assertEquals("330000", result.getStringExtra("provinceId"));
        assertEquals("330100", result.getStringExtra("cityId"));
        assertEquals("330106", result.getStringExtra("areaId"));
        confirmArea(apply, area);
        assertEquals("浙江省杭州市西湖区", text(apply, R.id.tv_area));
    }

    @Test
    public void reviewStatusShowsAndRefreshes() throws Exception {
        // applied skips the form, so this test starts straight on the review states.
        applied(NEWCOMER);
        ApplyingAT applying = (ApplyingAT) startLoggedIn(NEWCOMER);
        waitFor(() -> "审核中".equals(text(applying, R.id.tv_status)));
        assertEquals("我们将在2-3个工作日内审核完成，请耐心等待！", text(applying, R.id.tv_text1));
        waitFor(() -> "小林水果店".equals(text(applying, R.id.tv_store_name)));
        assertFalse(((SwipeRefreshLayout) view(applying, R.id.srl)).isRefreshing());

        click(applying, R.id.tv_status);
        Activity info = next(applying);
        assertEquals(ApplyInfoAT.class, info.getClass());
        waitFor(() -> view(info, R.id.ll_reason).getVisibility() == View.GONE);
        assertEquals("", text(info, R.id.tv_right));
        click(info, R.id.ll_right);
        // While the application is under review there is no edit action: tv_right is empty and
        // tapping it starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // AuthRoutes.review changes the verdict on the server. "03" shows as approved with 完善店铺信息,
        // and "04" with a reason shows as rejected with 修改信息. onRefresh is called directly to
        // reload each time.
        AuthRoutes.review(server, NEWCOMER, "03", null);
        applying.onRefresh();
        waitFor(() -> "审核通过".equals(text(applying, R.id.tv_status)));
        assertEquals("完善店铺信息", text(applying, R.id.tv_text2));
        AuthRoutes.review(server, NEWCOMER, "04", "门头照片模糊");
        applying.onRefresh();
        waitFor(() -> "审核未通过".equals(text(applying, R.id.tv_status)));
        assertEquals("修改信息", text(applying, R.id.tv_text2));

        click(applying, R.id.ll_left);
        assertEquals(SettingAT.class, next(applying).getClass());
    }

    @Test
    public void rejectedApplicationIsShownAndResubmitted() throws Exception {
        applied(NEWCOMER);
        AuthRoutes.review(server, NEWCOMER, "04", "营业执照不清晰");
        Activity applying = startLoggedIn(NEWCOMER);
        waitFor(() -> "审核未通过".equals(text(applying, R.id.tv_status)));
        click(applying, R.id.tv_text2);
        Activity info = next(applying);
        assertEquals(ApplyInfoAT.class, info.getClass());
        // A rejected application shows 修改 and the server's failure reason, and prefills the fields
        // from the stored record.
        waitFor(() -> "修改".equals(text(info, R.id.tv_right)));
        assertEquals("原因：营业执照不清晰", text(info, R.id.tv_reason));
        assertEquals("小林水果店", text(info, R.id.et_store_name));
        assertEquals("生鲜果蔬", text(info, R.id.tv_type));
        assertEquals("水果", text(info, R.id.tv_type_detail));
        assertEquals("广东省广州市天河区", text(info, R.id.tv_area));

        click(info, R.id.ll_right);
        Activity apply = next(info);
        assertEquals(ApplyAT.class, apply.getClass());
        // No sticky SellerUserInfoEvent may remain once the prefilled form is open.
        assertNull(EventBus.getDefault().getStickyEvent(SellerUserInfoEvent.class));
        assertEquals("小林水果店", text(apply, R.id.et_store_name));
        assertEquals("广东省广州市天河区", text(apply, R.id.tv_area));
        assertEquals("91440101MA5CXXXX1A", text(apply, R.id.social_code));
        typeIn(apply, R.id.et_store_name, "林记鲜果");
        // Clearing the detailed address must block submission with a toast, even when editing an
        // existing application.
        typeIn(apply, R.id.et_detailedAddress, "");
        click(apply, R.id.tv_submit);
        assertEquals("详细地址不能为空", toast());
        typeIn(apply, R.id.et_detailedAddress, "体育西路1号");
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);

        // Resubmitting updates the one existing record rather than adding a second, and clears
        // failureReason. It also puts ApplyInfoAT and ApplyingAT back into the under-review state
        // and saves "00" as shopstatus.
        waitFor(() -> "林记鲜果".equals(text(info, R.id.et_store_name)));
        waitFor(() -> view(info, R.id.ll_reason).getVisibility() == View.GONE);
        assertEquals("", text(info, R.id.tv_right));
        waitFor(() -> "审核中".equals(text(applying, R.id.tv_status)));
        JSONObject sent = server.find("sellerUserInfos", "sellerId", 4);
        assertEquals(1, server.list("sellerUserInfos").stream().filter(o -> ((JSONObject) o).getIntValue("sellerId") == 4).count());
        assertEquals("体育西路1号", sent.get("detailedAddress"));
        assertNull(sent.get("failureReason"));
        assertEquals("00", SharedPreferencesUtils.getParam(info, "shopstatus", ""));
    }

    /** Applies from ApplyingAT through ApplyAT as a new seller fills the form in, and waits until it is sent. */
    static void applyInApp(Activity applying, String shopTitle, String... area) throws Exception {
        // Picks 餐饮美食, whose four sub-categories must load before 中式快餐 is chosen. The area names go
        // straight to pickArea, so at most three can be given.
        click(applying, R.id.tv_apply);
        ApplyAT apply = (ApplyAT) next(applying);
        waitFor(() -> !apply.type.isEmpty());
        click(apply, R.id.ll_type_select);
        pick(popupList(), "餐饮美食");
        waitFor(() -> apply.detail.size() == 4);
        click(apply, R.id.ll_type_detail_drop);
        pick(popupList(), "中式快餐");
        confirmArea(apply, pickArea(apply, area));
        fillIn(apply);
        typeIn(apply, R.id.et_store_name, shopTitle);
        typeIn(apply, R.id.et_idcard, ID_CARD);
        pickPhoto(apply, R.id.tv_businessLicensePicUrl, "licence.png");
        waitFor(() -> !apply.url_businessLicensePic.isEmpty());
        pickPhoto(apply, R.id.tv_door_on, "door.png");
        waitFor(() -> !apply.url_doorPic.isEmpty());
        typeIn(apply, R.id.cb_confirm, null);
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);
    }

    /** The newcomer's application, sent to the server the way ApplyAT sends it. */
    private void applied(String phone) throws Exception {
        // Builds the same fields the form fills and posts them with the seller's token. The two
        // photo URLs point at files saved on the server directly. The raw answer is used as the
        // assertion message, so a failure shows what the server replied.
        JSONObject body = new JSONObject();
        body.put("shopTitle", "小林水果店");
        body.put("systemCategoryId", 3);
        body.put("definiteSystemCategoryName", "水果");
        body.put("province", "广东省");
        body.put("city", "广州市");
        body.put("area", "天河区");
        body.put("detailedAddress", "天河路88号");
        body.put("lineBusiness", "时令水果");
        body.put("legalPersonIdCard", ID_CARD);
        body.put("shopDescription", "每日新鲜到货");
        body.put("principal", "林小");
        body.put("recommendCode", "");
        body.put("businessLicensePicUrl", server.saveFile(new byte[]{1, 2}, "licence.png"));
        body.put("realShopPhoto", server.saveFile(new byte[]{3, 4}, "door.png"));
        body.put("socialCreditCode", "91440101MA5CXXXX1A");
        body.put("legalPersonName", "林小");
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "/seller/saveOrUpdateSellerUserInfo")
                .header("Authorization", server.tokenFor(phone))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()))
                .build()).execute().body().string();
        assertTrue(answer, JSON.parseObject(answer).getBooleanValue("success"));
    }

    /**
     * Fills the free-text fields with the same values applied sends, which are the values other
     * tests assert. The identity number is left to callers.
     */
    private static void fillIn(Activity apply) {
        typeIn(apply, R.id.et_store_name, "小林水果店");
        typeIn(apply, R.id.et_detailedAddress, "天河路88号");
        typeIn(apply, R.id.et_sale_goods, "时令水果");
        typeIn(apply, R.id.et_shopDescription, "每日新鲜到货");
        typeIn(apply, R.id.et_principal, "林小");
        typeIn(apply, R.id.social_code, "91440101MA5CXXXX1A");
        typeIn(apply, R.id.law_person, "林小");
    }

    /** Opens the area picker from the screen and picks the names level by level; returns the picker. */
    private static Activity pickArea(Activity from, String... names) throws Exception {
        click(from, R.id.tv_area);
        AreaSelectAT area = (AreaSelectAT) next(from);
        // Name i is picked from level i, so at most three names fit. Each level is waited on
        // because it loads only after the previous pick.
        ListView[] levels = {area.lvProvince, area.lvCity, area.lvDistrict};
        for (int i = 0; i < names.length; i++) {
            ListView level = levels[i];
            waitFor(() -> level.getAdapter() != null && level.getCount() > 0);
            pick(level, names[i]);
        }
        return area;
    }

    /** Taps 确定 on the picker and hands its result back to the screen that opened it. */
    private static void confirmArea(Activity from, Activity area) throws Exception {
        click(area, R.id.ll_right);
        // Robolectric does not deliver the picker's result by itself. receiveResult matches the
        // result to the request by the picker's intent, and idle lets the caller's result handling
        // run.
        shadowOf(from).receiveResult(area.getIntent(), shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        idle();
    }

    /** Taps the upload button and answers the picker with a small picture from the cache dir; returns its bytes. */
    private static byte[] pickPhoto(Activity apply, int button, String name) throws Exception {
        // Granting storage and camera up front lets the upload button go straight to the picker
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picture = new File(apply.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4×4 PNG is written to the cache dir, so the picker's result points at a real,
            // readable file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(apply, button);
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        // Popping the application's next started intent here keeps the picker out of later checks
        // of started activities.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return Files.readAllBytes(picture.toPath());
    }

    private static ListView popupList() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
    }

    private static String label(Object item) {
        // Popup lists hold maps with a "text" entry and area lists hold AreaBean. Any other item
        // type throws ClassCastException.
        return item instanceof AreaBean ? ((AreaBean) item).getName() : (String) ((Map<?, ?>) item).get("text");
    }

    private static void pick(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(label(list.getItemAtPosition(i)))) {
                // Picks the first item whose label matches, passing a null view and the position
                // as id, then idles so the selection's effects run. If nothing matches, the test
                // fails.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no " + name + " in the list");
    }
}
