/*
 * Drives the seller app's after-sale screens end to end against the test server. Each test logs in
 * as OWNER, opens the request list from the store menu, opens one request's detail screen and acts
 * on it. It then checks both the screen and the request record the server keeps. openList and open
 * chain the navigation and wait for the data to load, so every test starts from a populated list.
 * stored reads a request's status back from the server's "afterSales" data, and started takes the
 * intents launched by taps from the application one at a time.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.server.ShopServer;
import com.velmera.seller.ui.fragment.OrderFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The after-sale requests of seller 1's shop, from the store menu, handled on their detail screen. */
public class AfterSaleTest extends AppTestBase {

    /** The list (newest first: requests 1 to 6 of the seed) reached from the store menu. */
    private Activity openList() throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.ll_return_goods);
        Activity list = next(main);
        RecyclerView rv = find(list.getWindow().getDecorView(), RecyclerView.class);
        // Waiting for all six seeded requests keeps row positions 0 to 5 stable for the tests that
        // index them.
        waitFor(() -> ((RecyclerArrayAdapter) rv.getAdapter()).getCount() == 6);
        return list;
    }

    /** The detail screen of the request at that position of the list. */
    private Activity open(Activity list, int position) throws Exception {
        click(row(list.getWindow().getDecorView(), position).findViewById(R.id.look_details));
        Activity details = next(list);
        // An empty title means the request has not loaded yet, so tests read the other fields only
        // after it is set.
        waitFor(() -> text(details, R.id.tv_title).length() > 0);
        return details;
    }

    private JSONObject stored(int id) {
        // The status the tests compare sits on the request's nested product object, as a string
        // such as "1" while the request is pending.
        return server.find("afterSales", "id", id).getJSONObject("product");
    }

    private static Intent started() {
        // Each call consumes one recorded start, so a second call sees the next intent or null.
        // The tests rely on that null to prove a tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsTheShopsRequestsAndContactsBuyers() throws Exception {
        Activity list = openList();
        View first = row(list.getWindow().getDecorView(), 0);
        assertTrue(withText(first, "张伟") != null && withText(first, "退货") != null
                && withText(first, "申请中") != null && withText(first, "× 1") != null);
        View fourth = row(list.getWindow().getDecorView(), 3);
        assertTrue(withText(fourth, "王芳") != null && withText(fourth, "买家退货") != null && withText(fourth, "× 2") != null);

        // Row 2's request yields no buyer chat id, so its contact button only shows a toast. Row
        // 0's contact button opens ChatActivity with the buyer's id and name.
        click(row(list.getWindow().getDecorView(), 2).findViewById(R.id.contact));
        waitForToast("获取userId失败");
        click(first.findViewById(R.id.contact));
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer13900000101", chat.getExtras().getString("userId"));
        assertEquals("张伟", chat.getStringExtra("objectUserName"));

        // Id 99 is not among the seeded requests, so the detail screen has no data, and its
        // contact and product taps must start no activity.
        Activity missing = launch(new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsAT.class).putExtra("afterSaleId", 99));
        click(missing, R.id.contact);
        click(missing, R.id.linear_item);
        assertNull(started());

        // The same list is also reached from the order tab's OrderFM, which is checked by the
        // class of the next activity.
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.tab_order);
        click(waitFor(() -> fragment(main, OrderFM.class)).getView().findViewById(R.id.ll_return_goods));
        assertEquals(ServiceListAT.class, next(main).getClass());
    }

    @Test
    public void detailsShowTheRequestItsPhotosAndProduct() throws Exception {
        Activity details = open(openList(), 0);
        assertEquals("退货详情", text(details, R.id.tv_title));
        assertEquals("待商户确认", text(details, R.id.apply_status));
        // Only the day count at the start of the remaining-time text is compared.
        assertTrue(text(details, R.id.rest_time).startsWith("剩余6天"));
        assertEquals("尺码不合适", text(details, R.id.cancel_reason));
        assertEquals("¥ 89.00", text(details, R.id.tuikuan_money));
        // A return request awaiting the seller shows the general agree button, while the
        // refund-only agree button stays hidden.
        assertEquals(View.VISIBLE, view(details, R.id.tc_agree).getVisibility());
        assertEquals(View.GONE, view(details, R.id.tc_agree_tuikuan).getVisibility());

        GridView grid = (GridView) view(details, R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // The view for photo index 1 is taken from the grid's adapter. Tapping its image opens the
        // image browser.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.img_photo));
        assertEquals(BrowserImageActivity.class, next(details).getClass());
        click(details, R.id.linear_item);
        Intent product = started();
        assertEquals(ProductDetailShowAT.class.getName(), product.getComponent().getClassName());
        // The product attached to the first request has id 1; the 0 default would show that the
        // extra was missing.
        assertEquals(1, product.getIntExtra("productId", 0));
        click(details, R.id.contact);
        assertEquals("buyer13900000101", started().getExtras().getString("userId"));
    }

    @Test
    public void agreeingToAReturnNeedsTheWholeAddress() throws Exception {
        Activity list = openList();
        Activity details = open(list, 0);
        click(details, R.id.tc_agree);
        // The agree button opens the address form as a popup window, with the address field
        // already filled as asserted below.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("浙江省杭州市西湖区文三路100号", ((EditText) popup.findViewById(R.id.address)).getText().toString());
        ((EditText) popup.findViewById(R.id.name)).setText("");
        // With the recipient name blank, submit must be refused with a toast and the stored status
        // must stay "1".
        click(popup.findViewById(R.id.submit));
        waitForToast("输入的不能为空");
        assertEquals("1", stored(1).getString("status"));

        ((EditText) popup.findViewById(R.id.name)).setText("李店长");
        click(popup.findViewById(R.id.submit));
        // On success the detail screen, the server's sellerAddress and the still-open list all
        // show the agreement. The list row is polled because it updates after the detail screen
        // changes.
        waitFor(() -> "同意申请".equals(text(details, R.id.apply_status)));
        assertEquals("李店长", text(details, R.id.name));
        assertEquals(View.VISIBLE, view(details, R.id.linear_address).getVisibility());
        assertEquals("李店长", server.find("afterSales", "id", 1).getJSONObject("sellerAddress").getString("recipient"));
        waitFor(() -> withText(row(list.getWindow().getDecorView(), 0), "同意申请"));
    }

    @Test
    public void agreeingToARefundOnlyThenRefusingAnExchange() throws Exception {
        Activity list = openList();
        // Position 2 is a refund-only request. Its own agree button reveals the agree_tuikuan
        // panel and stores status "2".
        Activity refund = open(list, 2);
        assertEquals("退款详情", text(refund, R.id.tv_title));
        click(refund, R.id.tc_agree_tuikuan);
        waitFor(() -> view(refund, R.id.agree_tuikuan).getVisibility() == View.VISIBLE);
        assertEquals("同意退款", text(refund, R.id.tc_status_details));
        assertEquals("2", stored(3).getString("status"));

        // Position 1 is an exchange. Refusing it hides the bottom action bar and stores status
        // "3".
        Activity exchange = open(list, 1);
        assertEquals("换货详情", text(exchange, R.id.tv_title));
        click(exchange, R.id.tc_refuse);
        waitFor(() -> "拒绝申请".equals(text(exchange, R.id.apply_status)));
        waitForToast("已拒绝申请");
        assertEquals("您已拒绝买家申请换货", text(exchange, R.id.tc_status_details));
        assertEquals(View.GONE, view(exchange, R.id.linear_bottom).getVisibility());
        assertEquals("3", stored(2).getString("status"));
    }

    @Test
    public void exchangeGoodsAreReceivedThenSentBack() throws Exception {
        // Position 4 is an exchange whose buyer has already shipped, so the buyer's courier shows
        // before the seller confirms receipt.
        Activity details = open(openList(), 4);
        assertEquals("物流公司：圆通速递", text(details, R.id.delivery_com));
        click(details, R.id.agree_huanhuo);
        waitFor(() -> "已确认".equals(text(details, R.id.apply_status)));
        assertEquals("刘洋", text(details, R.id.name));

        click(details, R.id.agree_fahuo);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Submitting before a delivery method is chosen must only show a toast. Once img2 picks a
        // method and the courier and tracking number are filled in, the status becomes "6".
        click(popup.findViewById(R.id.submit));
        waitForToast("请选择配送方式");
        click(popup.findViewById(R.id.img2));
        ((EditText) popup.findViewById(R.id.com)).setText("顺丰速运");
        ((EditText) popup.findViewById(R.id.num)).setText("SF5550001");
        click(popup.findViewById(R.id.submit));
        waitFor(() -> "已发货".equals(text(details, R.id.apply_status)));
        assertEquals("物流公司：顺丰速运", text(details, R.id.delivery_com));
        assertEquals("运单编号：SF5550001", text(details, R.id.delivery_code));
        assertEquals("6", stored(5).getString("status"));
    }

    @Test
    public void refundAsksForThePayPassword() throws Exception {
        // Giving OWNER a known pay password hash lets the keypad accept "135790" and refuse any
        // other entry.
        server.seller(OWNER).put("payPasswordHash", ShopServer.sha256("135790"));
        Activity details = open(openList(), 3);
        assertEquals("买家退货", text(details, R.id.apply_status));
        click(details, R.id.retuen_money);
        // The keypad is a DialogFragment tagged "PasswordKeypad", and its view exists only after
        // the dialog is shown, hence the wait.
        View keypad = waitFor(() -> ((DialogFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentByTag("PasswordKeypad")).getView());
        click(withText(keypad, "忘记密码？"));
        assertEquals(PayPwdSettingAT.class.getName(), started().getComponent().getClassName());

        // A wrong code shows an error on the keypad and keeps status "4". The right code completes
        // a refund of 118.00 and appends a wallet entry of type "3".
        type(keypad, "111111");
        waitFor(() -> withText(keypad, "支付密码错误"));
        assertEquals("4", stored(4).getString("status"));
        type(keypad, "135790");
        waitFor(() -> "退款成功".equals(text(details, R.id.apply_status)));
        assertEquals("¥ 118.00", text(details, R.id.pay_money));
        JSONObject entry = (JSONObject) server.list("walletEntries").get(server.list("walletEntries").size() - 1);
        assertEquals("3", entry.getString("type"));
        assertEquals(118.0, entry.getDoubleValue("money"), 0.001);
    }

    /**
     * Presses one key per character, finding each key by its label, so every character must appear
     * as a key on the keypad.
     */
    private static void type(View keypad, String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            click(withText(keypad, String.valueOf(c)));
        }
    }

    /** The item view at that adapter position of the first RecyclerView under root. */
    static View row(View root, int position) throws Exception {
        // Scrolling first lets the RecyclerView create the holder. The lambda yields null until
        // the holder for that adapter position has been laid out.
        RecyclerView rv = find(root, RecyclerView.class);
        rv.scrollToPosition(position);
        return waitFor(() -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first in child order, checking root itself first. It returns the first
        // match, or null when nothing in the tree is of that type, including when root is a plain
        // View with no children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
