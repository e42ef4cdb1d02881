/*
 * Walks the paid platform service and merchant certification flows end to end against the fake
 * server. toPaySelect follows a user's clicks from the store tab through StoreInfoAT,
 * OpenServiceAT and PaySelectAT, and keeps all three screens so later asserts can check that
 * earlier screens update. PayTask.setPaidForTest decides the Alipay outcome, and
 * StoreRoutes.setPaidForTest decides the web cashier's. browse stands in for WebPayAT's WebView:
 * it fetches the loaded URL, submits the cashier form and hands any javaInterface.showToast call
 * to the activity. The tests then read the platformPayments records the attempts leave behind.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.server.StoreRoutes;
import com.velmera.seller.ui.fragment.StoreFM;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The paid platform service, Alipay and the web cashier. */
public class OpenServiceTest extends AppTestBase {

    @After
    public void unpaid() {
        // setPaidForTest is called on the class, so the flag outlives a test. Clearing it means
        // each test starts with Alipay reporting unpaid, as the first attempt in
        // payWithAlipayAndSeeTheServiceOpen expects.
        PayTask.setPaidForTest(false);
    }

    /**
     * Clicks the item inside StoreFM's own view, then returns the activity that the click launched
     * from MainActivity.
     */
    Activity fromStoreTab(String phone, int item) throws Exception {
        Activity main = startLoggedIn(phone);
        StoreFM fm = (StoreFM) waitFor(() -> fragment(main, StoreFM.class));
        click(fm.getView().findViewById(item));
        return next(main);
    }

    /** StoreInfoAT -> OpenServiceAT -> PaySelectAT, as the user goes; returns the three screens. */
    Activity[] toPaySelect() throws Exception {
        // The store info screen must show its loaded, uncertified state before its button is used,
        // or the click could act on empty data.
        Activity info = fromStoreTab(OWNER, R.id.iv_store);
        waitFor(() -> "未认证".equals(text(info, R.id.tv_certificationLevel)));
        click(info, R.id.tv_set_certificationLevel);
        Activity open = next(info);
        // Waiting for the loaded price keeps the open-service click from running before
        // OpenServiceAT has its fee.
        waitFor(() -> "365.00".equals(text(open, R.id.tv_money)));
        click(open, R.id.tv_open_service);
        return new Activity[]{info, open, next(open)};
    }

    JSONObject profile() {
        return server.find("storeProfiles", "sellerId", 1);
    }

    @Test
    public void payWithAlipayAndSeeTheServiceOpen() throws Exception {
        Activity[] screens = toPaySelect();
        Activity pay = screens[2];
        assertEquals(PaySelectAT.class, pay.getClass());
        // The "source" extra of 0 marks this pay screen as reached from the service purchase; the
        // -1 default would reveal a missing extra.
        assertEquals(0, pay.getIntent().getIntExtra("source", -1));
        // The pay screen formats the same fee with one decimal ("365.0"), unlike the two decimals
        // shown on OpenServiceAT.
        assertEquals("365.0", text(pay, R.id.tv_pay_money));
        click(pay, R.id.rb_alipay);
        click(pay, R.id.tv_pay);
        waitForToast("支付失败");
        // The first, failed attempt already created a payment record, so index 0 is that unpaid
        // Alipay service order.
        JSONObject order = server.list("platformPayments").getJSONObject(0);
        assertEquals("service alipay unpaid", order.get("type") + " " + order.get("paymentMethod") + " " + order.get("status"));

        // With the flag set, the second tap makes a new record at index 1, which ends up paid. The
        // record read earlier stays unpaid, as checked further down.
        PayTask.setPaidForTest(true);
        click(pay, R.id.tv_pay);
        waitForToast("支付成功");
        Activity success = next(pay);
        assertEquals(OpenServiceSuccessAT.class, success.getClass());
        // Leaving the success screen must also finish OpenServiceAT and make StoreInfoAT reload,
        // which shows the opened service and a view button.
        click(success, R.id.ll_left);
        assertTrue(screens[1].isFinishing());
        waitFor(() -> "已开启".equals(text(screens[0], R.id.tv_certificationLevel)));
        assertEquals("查看", text(screens[0], R.id.tv_set_certificationLevel));
        assertEquals("1", profile().get("platformService"));
        assertEquals("unpaid", order.get("status"));
        assertEquals("paid", server.list("platformPayments").getJSONObject(1).get("status"));
        // Once the service is open, the same button goes straight to OpenServiceSuccessAT instead
        // of the purchase flow.
        click(screens[0], R.id.tv_set_certificationLevel);
        assertEquals(OpenServiceSuccessAT.class.getName(), shadowOf(screens[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidAlipayOpensNothing() throws Exception {
        Activity[] screens = toPaySelect();
        click(screens[2], R.id.rb_weixin);
        click(screens[2], R.id.tv_pay);
        waitForToast("支付失败");
        assertEquals("wechatPay", server.list("platformPayments").getJSONObject(0).get("paymentMethod"));
        StoreInfoAT info = (StoreInfoAT) screens[0];
        // The old bean is remembered so the wait below ends only when onRefresh has installed a
        // newly loaded object. Otherwise the asserts could read data from before the payment
        // attempt.
        InfoBean before = info.bean;
        info.onRefresh();
        waitFor(() -> info.bean != before);
        assertEquals("未认证", text(info, R.id.tv_certificationLevel));
        assertEquals("unpaid", server.list("platformPayments").getJSONObject(0).get("status"));
        assertEquals("0", profile().get("platformService"));
    }

    @Test
    public void buyCertificationOnTheWebCashier() throws Exception {
        Activity auth = fromStoreTab(OWNER, R.id.ll_merchant_auth);
        // No level is chosen yet, so the amount reads zero and submitting only shows a toast.
        waitFor(() -> "¥ 0.00".equals(text(auth, R.id.tv_money)));
        click(auth, R.id.tv_submit);
        waitForToast("请选择认证方式");
        click(auth, R.id.linear_vip2);
        assertEquals("¥ 1000.00", text(auth, R.id.tv_money));
        click(auth, R.id.tv_submit);
        Activity web = next(auth);
        JSONObject order = server.list("platformPayments").getJSONObject(0);
        // Called with null, browse performs the GET that WebPayAT loaded and returns the cashier
        // page, because that answer holds no interface call.
        String page = browse(web, null);
        assertTrue(page, page.contains("应付金额：¥ 1000.00"));
        assertEquals("unpaid", order.get("status"));
        // Posting the form while the cashier is unpaid yields a showToast call with type 2.
        // WebPayAT turns that into the failure toast and finishes itself, and the order stays
        // unpaid.
        assertEquals("{\"type\":2}", browse(web, page));
        assertEquals("支付失败", toast());
        assertTrue(web.isFinishing());
        assertEquals("unpaid", order.get("status"));

        click(auth, R.id.tv_submit);
        Activity again = next(auth);
        // The flag is set after the new cashier screen opened but before its form is posted, so
        // only the POST sees a paid result.
        StoreRoutes.setPaidForTest(true);
        assertEquals("{\"type\":1}", browse(again, browse(again, null)));
        assertTrue(again.isFinishing());
        waitFor(() -> "已认证".equals(text(auth, R.id.tv_submit)));
        assertEquals("1", profile().get("certificationLevel"));
        assertEquals("paid", server.list("platformPayments").getJSONObject(1).get("status"));
        // After payment, reloading the last URL answers directly with a type 3 call, with no form,
        // and the activity shows its error toast.
        assertEquals("{\"type\":3}", browse(again, null));
        assertEquals("支付出现错误", toast());
        click(auth, R.id.linear_vip3);
        assertEquals("立即升级", text(auth, R.id.tv_submit));

        // A staff login on the certification screen is refused. The record count staying at 2
        // shows that the refusal creates no payment.
        Activity staff = fromStoreTab(StoreInfoTest.STAFF, R.id.ll_merchant_auth);
        waitFor(() -> "¥ 1000.00".equals(text(staff, R.id.tv_money)));
        click(staff, R.id.linear_vip3);
        click(staff, R.id.tv_submit);
        waitForToast("账号没有该权限，请使用商户账号进行此操作！");
        assertEquals(2, server.list("platformPayments").size());
    }

    /**
     * Plays the WebView's part: without a page, loads the URL WebPayAT loaded (with its headers);
     * with the cashier page, posts its form as the payer. An answer that calls the registered
     * "javaInterface" is handed to it, and the call's argument returned; otherwise the page.
     */
    static String browse(Activity web, String page) throws Exception {
        // The WebView shadow records the last URL and extra headers passed to loadUrl, so the
        // request can be replayed here as the real view would send it.
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.webView));
        String url = shadow.getLastLoadedUrl();
        HttpURLConnection c;
        if (page == null) {
            c = (HttpURLConnection) new URL(url).openConnection();
            // Copies WebPayAT's extra headers so the fake server sees the same request as from the
            // app.
            for (Map.Entry<String, String> h : shadow.getLastAdditionalHttpHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        } else {
            // Without DOTALL, "." stops at line breaks, so the form's action and the virtualNumber
            // field must sit on one line of the page to match.
            Matcher form = Pattern.compile("action=\"([^\"]*)\".*name=\"virtualNumber\" value=\"([^\"]*)\"").matcher(page);
            assertTrue(page, form.find());
            // Resolving against the loaded URL lets the form use a relative action.
            c = (HttpURLConnection) new URL(new URL(url), form.group(1)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The body is a single field and is not URL-encoded, so it relies on virtualNumber
                // holding only form-safe characters.
                out.write(("virtualNumber=" + form.group(2)).getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            // Reads the whole answer in 4 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String answer = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        // Only the first showToast call with a single-quoted argument is taken from the answer.
        Matcher call = Pattern.compile("javaInterface\\.showToast\\('([^']*)'\\)").matcher(answer);
        if (!call.find()) {
            // Only the plain GET may answer with a page; a form POST must always end in an
            // interface call, or the test fails here.
            assertFalse(answer, page != null);
            return answer;
        }
        ((WebPayAT.JavaScriptMethod) shadow.getJavascriptInterface("javaInterface")).showToast(call.group(1));
        // The test calls the registered interface object the way the page's script would, and
        // idle() then runs the UI work it posts before the caller checks toasts or finishing.
        idle();
        return call.group(1);
    }
}
