/*
 * Covers seller 1's orders: the counts on the order tab, the paged list for each status, search,
 * the detail screen with its actions, and shipment tracking. The helpers chain together. orderTab
 * logs in and waits for the counts. list opens a status list and waits until that page's adapter
 * holds the expected number of orders. row and tap locate a laid-out row and touch it. open taps a
 * row and waits for OrderDetailAT's bean. Status lists are OrderAllFragment pages keyed by their
 * "orderStatus" argument, while OrderSearchListAT has one recycler, so its status is passed as
 * null. Server-side effects are read back by id through order().
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.server.ShopServer;
import com.velmera.seller.ui.adapter.OrderAllAdapter;
import com.velmera.seller.ui.fragment.OrderAllFragment;
import com.velmera.seller.ui.fragment.OrderFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Seller 1's orders, from the order tab of the main screen. */
public class OrderTest extends AppTestBase {

    /** The main screen on its order tab, with the counts loaded. */
    private Activity orderTab() throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.tab_order);
        // The counts are known to be loaded once the all-orders label starts with "(", which its
        // loaded text does.
        waitFor(() -> fragment(main, OrderFM.class) != null && text(main, R.id.tv_all_order).startsWith("("));
        return main;
    }

    /** The order list opened from that row of the order tab, its tab showing the given number of orders. */
    private Activity list(int row, String status, int count) throws Exception {
        Activity main = orderTab();
        click(main, row);
        Activity list = next(main);
        // The null check lets the wait tolerate the page not being created yet. count must be the
        // size after the first load, so the all-orders list waits for 10 even though it holds 13.
        waitFor(() -> adapter(list, status) != null && adapter(list, status).getData().size() == count);
        return list;
    }

    private static OrderAllFragment page(Activity a, String status) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their orderStatus argument, and a page without a view yet is
            // skipped. The lookup therefore returns null until the ViewPager has built that page.
            if (f instanceof OrderAllFragment && status.equals(f.getArguments().getString("orderStatus")) && f.getView() != null) {
                return (OrderAllFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView rows(Activity a, String status) {
        // For the search result screen the status is ignored and its single recycler is used;
        // elsewhere the matching page must exist, or getView() is called on null.
        return a instanceof OrderSearchListAT ? (RecyclerView) view(a, R.id.mRecyclerView)
                : (RecyclerView) page(a, status).getView().findViewById(R.id.mRecyclerView);
    }

    private static OrderAllAdapter adapter(Activity a, String status) {
        // Returns null instead of throwing while the page is missing, so it can sit inside waitFor
        // conditions.
        return a instanceof OrderSearchListAT || page(a, status) != null ? (OrderAllAdapter) rows(a, status).getAdapter() : null;
    }

    /** The row view of the list's order at that position (laid out). */
    private static View row(Activity a, String status, int position) throws Exception {
        RecyclerView rv = rows(a, status);
        // The RecyclerView lays out only visible positions, and findViewByPosition is null for the
        // rest, so the list is scrolled first and the lookup retried until the row exists.
        rv.scrollToPosition(position);
        return waitFor(() -> rv.getLayoutManager().findViewByPosition(position));
    }

    /** A tap on the view inside a row of the list, as the touch listeners of the list see it. */
    private static void tap(Activity a, String status, View target) {
        RecyclerView rv = rows(a, status);
        // Advances the main looper by 500 ms so that pending layout and delayed work have run
        // before positions are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] base = new int[2], at = new int[2];
        rv.getLocationInWindow(base);
        target.getLocationInWindow(at);
        // The touch point is relative to the RecyclerView: the target's window position minus the
        // list's, plus half the target's size. For example, a list at (0, 200) and a 100×40 target
        // at (40, 260) give x = 90 and y = 80.
        float x = at[0] - base[0] + target.getWidth() / 2f, y = at[1] - base[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 30 ms apart at the same point are sent to the RecyclerView itself,
        // because the list reacts through its touch listeners rather than through a click on the
        // row view.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Reads a text field inside a row view, next to the inherited lookup that takes an activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The detail screen of the order at that position of the list, loaded. */
    private OrderDetailAT open(Activity list, String status, int position) throws Exception {
        // The tap lands on the whole row, which launches OrderDetailAT. Waiting for bean means the
        // order has been loaded before any assert reads the screen.
        tap(list, status, row(list, status, position));
        OrderDetailAT detail = (OrderDetailAT) next(list);
        waitFor(() -> detail.bean != null);
        return detail;
    }

    /** The detail screen of the order with that id, reached through the list of its tab. */
    private OrderDetailAT open(int row, String status, int count, int orderId) throws Exception {
        Activity list = list(row, status, count);
        // Only the first count items are searched, so count must match what the list has loaded;
        // an order on a later page is reported as not listed.
        for (int i = 0; i < count; i++) {
            if (adapter(list, status).getItem(i).getOrderId() == orderId) return open(list, status, i);
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    /** The product row of the detail screen showing that product name. */
    private static View rowOf(OrderDetailAT d, String name) throws Exception {
        int i = 0;
        while (!name.equals(d.bean.getData().getOrderDetailsProductVOList().get(i).getProductName())) i++;
        // The loop finds the product's index in the loaded order; an unknown name runs past the
        // list's end and fails in get. Product i sits at adapter position i + 1 of the detail
        // recycler.
        int position = i + 1;
        RecyclerView rv = recycler(d.recyclerView);
        rv.scrollToPosition(position);
        return waitFor(() -> rv.getLayoutManager().findViewByPosition(position));
    }

    private JSONObject order(int id) {
        return server.find("orders", "id", id);
    }

    private static PopupWindow popup() {
        // Confirmation menus on the detail screen are PopupWindows, and the tests find their
        // buttons through the latest one shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitForStatus(OrderDetailAT detail, String status) throws Exception {
        waitFor(() -> status.equals(detail.tvStatus.getText().toString()));
    }

    @Test
    public void countsPerStatusOpenTheirLists() throws Exception {
        Activity main = orderTab();
        // The tab shows a count per status in parentheses, taken from seller 1's seeded orders.
        assertEquals("(13)", text(main, R.id.tv_all_order));
        assertEquals("(2)", text(main, R.id.tv_wait_pay));
        assertEquals("(3)", text(main, R.id.tv_wait_send));
        assertEquals("(1)", text(main, R.id.tv_wait_get));
        assertEquals("(2)", text(main, R.id.tv_finished));

        click(main, R.id.ll_wait_send);
        Activity list = next(main);
        // The wait-send row opens the list on its third page, index 2, which holds status "2".
        assertEquals(2, ((ViewPager) view(list, R.id.viewPager)).getCurrentItem());
        waitFor(() -> adapter(list, "2") != null && adapter(list, "2").getData().size() == 3);
        View first = row(list, "2", 0);
        assertEquals("李娜", text(first, R.id.buyer_name));
        assertEquals("待发货", text(first, R.id.tv_status));
        assertEquals("共1件商品", text(first, R.id.shop_count));
        assertEquals("¥ 311.00", text(first, R.id.allMony));
        // Only orders waiting to be shipped show the delivery button in their row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.go_to_delivery).getVisibility());
        assertEquals("王芳", text(row(list, "2", 1), R.id.buyer_name));
        // Tapping the contact area of a row starts ChatActivity with the buyer's chat id rather
        // than opening the detail screen.
        tap(list, "2", row(list, "2", 1).findViewById(R.id.ll_contact_buyer));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer13900000103", chat.getStringExtra("userId"));
    }

    @Test
    public void allOrdersPageByTenAndAnEmptyTabShowsNoOrders() throws Exception {
        Activity list = list(R.id.ll_all_order, "0", 10);
        RecyclerView rv = rows(list, "0");
        // Scrolling to position 10, just past the first page of ten, makes the list load the
        // remaining three orders. Scrolling to the end then shows the footer text for "no more
        // data".
        rv.scrollToPosition(10);
        waitFor(() -> adapter(list, "0").getData().size() == 13);
        rv.scrollToPosition(13);
        waitFor(() -> withText(rv, "没有更多数据了") != null);
        // Item 0 of the all-orders list is order number DD202505060009, which fixes the order the
        // server returns.
        assertEquals("DD202505060009", order(adapter(list, "0").getItem(0).getOrderId()).getString("orderNumber"));

        // Marking the only waiting-for-receipt order as deleted leaves that tab empty, so its page
        // must show the no_order view.
        order(1004).put("deleted", true);
        Activity other = list(R.id.ll_wait_get, "3", 0);
        waitFor(() -> page(other, "3").getView().findViewById(R.id.no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchFindsOrdersByProductBuyerOrNumber() throws Exception {
        Activity list = list(R.id.ll_all_order, "0", 10);
        click(list, R.id.ll_right2);
        Activity search = next(list);
        typeIn(search, R.id.et_text, "跑步鞋");
        click(search, R.id.tv_submit);
        Activity found = next(search);
        // The result screen's title is the query wrapped in quotes.
        assertEquals("“跑步鞋”", text(found, R.id.tv_title));
        waitFor(() -> adapter(found, null).getData().size() == 2);
        assertEquals("李娜", text(row(found, null, 1), R.id.buyer_name));

        tap(found, null, row(found, null, 0).findViewById(R.id.ll_contact_buyer));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("buyer13900000102", chat.getStringExtra("userId"));

        // A second search starts again from the list, and a query matching nothing shows the
        // result screen's empty view.
        click(list, R.id.ll_right2);
        Activity again = next(list);
        typeIn(again, R.id.et_text, "没有这个商品");
        click(again, R.id.tv_submit);
        Activity none = next(again);
        waitFor(() -> view(none, R.id.no_order).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsEachOrderTypeCopiesTheNumberAndContactsTheBuyer() throws Exception {
        Activity list = list(R.id.ll_all_order, "0", 10);
        // Position 1 of the all-orders list is an unpaid order with three products, so edit,
        // cancel and remind are shown but shipping is not.
        OrderDetailAT d = open(list, "0", 1);
        assertEquals("待付款", d.tvStatus.getText().toString());
        assertEquals("订单编号：DD202505060001", d.orderNumber.getText().toString());
        assertEquals("张伟", d.buyerName.getText().toString());
        assertEquals("共3件商品", d.tvProductCount.getText().toString());
        assertEquals("¥ 247.90", d.tvProductDeliveryMoney.getText().toString());
        assertEquals("发票类型：纸质发票", d.tvInvoiceType.getText().toString());
        assertEquals("买家留言：请尽快发货", d.tvBuyderWord.getText().toString());
        assertTrue(d.tvTips.getText().toString().startsWith("剩余付款时间："));
        for (View v : new View[]{d.tvEditMoney, d.tvCancel, d.tvRemindingPay}) assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(View.GONE, d.tvSend.getVisibility());

        // The copy button puts the bare order number, without its label, on the clipboard.
        click(d.copy);
        assertEquals("DD202505060001", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", toast());
        click(d.llContactBuyer);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("item_robots", chat.getStringExtra("chatType"));
        assertEquals("buyer13900000101", chat.getStringExtra("userId"));
        assertEquals("张伟", chat.getStringExtra("objectUserName"));
        // Tapping a product name in the detail opens ProductDetailShowAT with that product's id.
        click(rowOf(d, "帆布托特包").findViewById(R.id.good_name));
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailShowAT.class.getName(), product.getComponent().getClassName());
        assertEquals(8, product.getIntExtra("productId", 0));

        // Position 4 is a deposit order, which shows the paid and still-due parts in the deposit
        // block.
        OrderDetailAT deposit = open(list, "0", 4);
        assertEquals("待发货", deposit.tvStatus.getText().toString());
        assertEquals("已付：99.70", deposit.tv_dingjin_money_before.getText().toString());
        assertEquals("待付：209.30", deposit.tv_dingjin_money_after.getText().toString());
        assertEquals(View.VISIBLE, deposit.ll_dingjin.getVisibility());

        // Position 0 has a pending account-period request, showing the requested amount and this
        // payment.
        OrderDetailAT period = open(list, "0", 0);
        assertEquals(View.VISIBLE, period.llApplyZhangqi.getVisibility());
        assertEquals(View.VISIBLE, period.llApplying.getVisibility());
        assertEquals("申请金额：700.00", period.tvApplyMoney.getText().toString());
        assertEquals("本次支付：300.00", period.tvNowMoney.getText().toString());
    }

    @Test
    public void priceDeliveryFeeAndDepositChangeOrAreGivenUp() throws Exception {
        OrderDetailAT d = open(R.id.ll_wait_pay, "1", 2, 1001);
        // Edit mode turns the right title button into a "give up edits" button, which is clicked
        // later to discard the changes.
        click(d.tvEditMoney);
        assertEquals("放弃修改", d.tvRight.getText().toString());
        EditText price = waitFor(() -> (EditText) rowOf(d, "纯棉短袖T恤").findViewById(R.id.et_edit_price));
        // A price above the product's original 89.00 is reset to 89.00 with a toast, so prices can
        // only go down.
        price.setText("100");
        idle();
        assertEquals("89.00", price.getText().toString());
        assertEquals("输入金额不能超过商品原价", toast());
        price.setText("50");
        idle();
        // Giving up sends nothing, so the stored product keeps no modifyAmount.
        click(d.llRight);
        waitFor(() -> d.tvEditMoney.getVisibility() == View.VISIBLE);
        assertNull(order(1001).getJSONArray("orderDetailsProductVOList").getJSONObject(0).get("modifyAmount"));

        click(d.tvEditMoney);
        d.et_delivery_money.setText("8");
        EditText again = waitFor(() -> (EditText) rowOf(d, "纯棉短袖T恤").findViewById(R.id.et_edit_price));
        // A lone "." is typed first, and the text watcher must survive it before the real price of
        // 80 is entered.
        again.setText(".");
        idle();
        again.setText("80");
        idle();
        assertEquals("219.9", d.tvProductMoney.getText().toString());
        // The deposit button on the product row switches the order to a deposit, and the amount
        // due now is shown at once.
        click(rowOf(d, "纯棉短袖T恤").findViewById(R.id.tv_handsel));
        assertEquals("本次应付：¥56.0", d.tv_dingjin_money_before.getText().toString());
        click(d.tvConfirmUpdata);
        // Saving turns the order into type "02", the same type the deposit order in
        // depositAndSelfDeliveredOrdersShipAndUnknownWaybillsHaveNoTrack has, and the wait ends
        // when the server record shows it.
        waitFor(() -> "02".equals(order(1001).getString("orderType")));
        JSONObject stored = order(1001);
        assertEquals(80, stored.getJSONArray("orderDetailsProductVOList").getJSONObject(0).getIntValue("modifyAmount"));
        assertEquals(8, stored.getIntValue("modifyDeliveryMethodMoney"));
        // After saving, the screen reloads and marks the order as modified. Amounts then come back
        // from the server with two decimals.
        waitFor(() -> d.is_updata.getVisibility() == View.VISIBLE && "219.90".equals(d.tvProductMoney.getText().toString()));
        assertEquals("¥ 8.00", d.tvDeliveryMoney.getText().toString());
        assertEquals("本次应付：56.00", d.tv_dingjin_money_before.getText().toString());
        assertEquals("待付：171.90", d.tv_dingjin_money_after.getText().toString());
    }

    @Test
    public void remindingAndCancellingAnUnpaidOrder() throws Exception {
        OrderDetailAT d = open(R.id.ll_wait_pay, "1", 2, 1001);
        click(d.tvRemindingPay);
        waitForToast("已成功提醒该客户！");
        // Each reminder increments remindCount on the stored order, starting from zero.
        assertEquals(1, order(1001).getIntValue("remindCount"));
        click(d.tvCancel);
        waitForToast("成功取消订单！");
        waitForStatus(d, "已取消");
        assertEquals(View.VISIBLE, d.tv_delete_order.getVisibility());
        // Cancelling an unpaid order stores orderStatus "06", and the screen then offers deletion.
        assertEquals("06", order(1001).getString("orderStatus"));
    }

    @Test
    public void cancellingAPaidOrderRefundsAfterThePayPassword() throws Exception {
        // Seeds the seller's pay password as ShopServer.sha256 of the six digits entered later,
        // because cancelling a paid order asks for it.
        server.seller(OWNER).put("payPasswordHash", ShopServer.sha256("135790"));
        Activity list = list(R.id.ll_wait_send, "2", 3);
        OrderDetailAT d = open(list, "2", 1);
        assertEquals("DD202505040003", d.bean.getData().getOrderNumber());
        click(d.tvCancel);
        Dialog pay = waitFor(ShadowDialog::getLatestDialog);
        EditText digits = pay.findViewById(R.id.ppiv);
        // Six wrong digits yield the wrong-password toast; the dialog stays open and the order
        // keeps status "02".
        digits.setText("111111");
        waitForToast("支付密码错误");
        assertTrue(pay.isShowing());
        assertEquals("02", order(1003).getString("orderStatus"));
        digits.setText("135790");
        waitForToast("成功取消订单！");
        waitForStatus(d, "已取消");
        // The correct password cancels order 1003 and stores a refundAmount of 118.
        assertEquals(118, order(1003).getIntValue("refundAmount"));

        // Simulates the detail screen returning a cancelled result to the list, which makes the
        // list reload and drop the order: three waiting orders become two.
        shadowOf(list).receiveResult(new Intent(list, OrderDetailAT.class), Activity.RESULT_CANCELED, null);
        waitFor(() -> adapter(list, "2").getData().size() == 2);
    }

    @Test
    public void shippingByParcelNeedsCompanyAndWaybillThenShowsTheTrack() throws Exception {
        OrderDetailAT d = open(R.id.ll_wait_send, "2", 3, 1002);
        click(d.tvSend);
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("物流/快递", ((TextView) dialog.findViewById(R.id.tv_type)).getText().toString());
        // Confirming needs a logistics company first and then a waybill number, each missing one
        // shown as a toast.
        click(dialog.findViewById(R.id.tv_confirm_sended));
        assertEquals("请选择或填写物流公司!", toast());
        click(dialog.findViewById(R.id.ll_select));
        Activity companies = next(d);
        ListView lv = (ListView) view(companies, R.id.listview);
        // The picker lists seven companies, and typing "zt" filters them to one.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 7);
        typeIn(companies, R.id.et_company, "zt");
        assertEquals(1, lv.getAdapter().getCount());
        // Choosing the item closes the picker and fills the company into the still-open shipping
        // dialog.
        lv.performItemClick(null, 0, 0);
        idle();
        assertTrue(companies.isFinishing());
        assertEquals("中通快递", ((TextView) dialog.findViewById(R.id.tv_company)).getText().toString());
        click(dialog.findViewById(R.id.tv_confirm_sended));
        assertEquals("请填写运单编号!", toast());
        ((EditText) dialog.findViewById(R.id.et_number)).setText("ZTO3001000002");
        click(dialog.findViewById(R.id.tv_confirm_sended));
        waitForToast("提交成功");
        waitForStatus(d, "待收货");
        // The company picked from the list is stored with its code, which lets the tracking screen
        // look the shipment up.
        assertEquals("ZTO", order(1002).getJSONObject("logisticsVO").getString("logisticsCompanyCode"));
        assertEquals("运单编号：ZTO3001000002", d.expressNumber.getText().toString());

        click(d.tvSelectExpressSecondary);
        Activity track = next(d);
        waitFor(() -> view(track, R.id.linear_header).getVisibility() == View.VISIBLE);
        assertEquals("快递公司：中通快递", text(track, R.id.tv_name));
        // The tracking screen shows the header once loaded and lists the parcel's events.
        assertNotNull(waitFor(() -> withText(view(track, R.id.recyclerView), "【杭州市】中通快递 已揽收")));
    }

    @Test
    public void depositAndSelfDeliveredOrdersShipAndUnknownWaybillsHaveNoTrack() throws Exception {
        Activity list = list(R.id.ll_wait_send, "2", 3);
        OrderDetailAT d = open(list, "2", 2);
        // Order type "02" is a deposit order, so shipping first asks for confirmation in a popup
        // before the dialog appears.
        assertEquals("02", d.bean.getData().getOrderType());
        click(d.tvSend);
        click(withText(popup().getContentView(), "继续发货"));
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        click(dialog.findViewById(R.id.ll_select));
        Activity companies = next(d);
        // A typed company not in the list is accepted through the confirm button, but it gets no
        // company code, so the tracking screen shows its not-found view.
        typeIn(companies, R.id.et_company, "安能物流");
        click(companies, R.id.tv_confirm);
        assertEquals("安能物流", ((TextView) dialog.findViewById(R.id.tv_company)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_number)).setText("ANE88001");
        click(dialog.findViewById(R.id.tv_confirm_sended));
        waitForStatus(d, "待收货");
        assertNull(order(1008).getJSONObject("logisticsVO").getString("logisticsCompanyCode"));
        click(d.tvSelectExpressMain);
        Activity track = next(d);
        waitFor(() -> view(track, R.id.ll_no_exist).getVisibility() == View.VISIBLE);

        // Position 1 of the same list is an order that the seller delivers itself. Its dialog has
        // no logistics section, and after shipping the bottom action bar is hidden.
        OrderDetailAT own = open(list, "2", 1);
        click(own.tvSend);
        Dialog confirm = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("商家配送", ((TextView) confirm.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_logistics).getVisibility());
        click(confirm.findViewById(R.id.tv_confirm_sended));
        waitForStatus(own, "待收货");
        assertEquals(View.GONE, own.linear_bottom.getVisibility());
    }

    @Test
    public void trackOfAShippedOrderNewestFirst() throws Exception {
        // Order 1004 is the only order waiting for receipt, and its track lists three events.
        OrderDetailAT d = open(R.id.ll_wait_get, "3", 1, 1004);
        assertEquals("物流公司：顺丰速运", d.sendCompany.getText().toString());
        click(d.tvSelectExpressSecondary);
        Activity track = next(d);
        waitFor(() -> view(track, R.id.linear_header).getVisibility() == View.VISIBLE);
        assertEquals("运单编号：SF2001000004", text(track, R.id.tv_code));
        RecyclerView rv = recycler(view(track, R.id.recyclerView));
        // Position 0 holds the newest event, so the list is ordered newest first.
        View top = waitFor(() -> rv.getLayoutManager().findViewByPosition(0));
        assertEquals("【杭州市】快件交给派送员，正在派送途中", text(top, R.id.tv_content));
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void confirmingMoneyReceivedFinishesTheOrder() throws Exception {
        // Order 1010 has been received but not paid. Confirming the money finishes it and stores
        // paymentStatus "02" with a payment time.
        OrderDetailAT d = open(R.id.ll_all_order, "0", 10, 1010);
        assertEquals("已收货待付款", d.tvStatus.getText().toString());
        click(d.tvConfirmGetMoney);
        waitForStatus(d, "已完成");
        assertEquals("02", order(1010).getString("paymentStatus"));
        assertNotNull(order(1010).getString("paymentTime"));

        // Order 1008 is turned into status "07" without a payment time, so as a deposit order it
        // shows its own received-awaiting-payment label and can be confirmed the same way.
        order(1008).fluentPut("orderStatus", "07").remove("paymentTime");
        OrderDetailAT deposit = open(R.id.ll_all_order, "0", 10, 1008);
        assertEquals("已收货待支付", deposit.tvStatus.getText().toString());
        click(deposit.tvConfirmGetMoney);
        waitForStatus(deposit, "已完成");
    }

    @Test
    public void approvingAnAccountPeriodWithChangedAmounts() throws Exception {
        OrderDetailAT d = open(R.id.ll_wait_pay, "1", 2, 1009);
        click(d.tvAgreeZhangqi);
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("700.00元", ((TextView) dialog.findViewById(R.id.tv_apply_money)).getText().toString());
        // The first tap on the edit button unlocks the amount field. A lone "." must be tolerated
        // before 600 is entered, and the pay-now line follows the new amount.
        click(dialog.findViewById(R.id.tv_updata));
        ((EditText) dialog.findViewById(R.id.et_apply_money)).setText(".");
        idle();
        ((EditText) dialog.findViewById(R.id.et_apply_money)).setText("600");
        idle();
        assertEquals("400.0元", ((TextView) dialog.findViewById(R.id.tv_now_money)).getText().toString());
        // Submitting an unsaved amount change is refused with a toast asking to save first, and a
        // second tap on the edit button saves it.
        click(dialog.findViewById(R.id.tv_submit));
        assertEquals("请先点击“保存”，确认金额的修改", toast());
        click(dialog.findViewById(R.id.tv_updata));
        click(dialog.findViewById(R.id.tv_submit));
        waitForToast("已同意账期申请");
        waitFor(() -> d.tv_agreed.getVisibility() == View.VISIBLE);
        JSONObject z = order(1009).getJSONObject("zhangqiVO");
        // The approved request stores the new balance as the string "600.00" and the first payment
        // as a number.
        assertEquals("600.00", z.getString("balancePaymentMoney"));
        assertEquals(400, z.getIntValue("firstPaymentMoney"));
        assertEquals("申请金额：600.00", d.tvApplyMoney.getText().toString());
    }

    @Test
    public void rejectingAnAccountPeriod() throws Exception {
        OrderDetailAT d = open(R.id.ll_wait_pay, "1", 2, 1009);
        click(d.tvRejectZhangqi);
        // Rejecting needs the popup's confirm button. The request then gets status "03", and the
        // pending block is hidden.
        click(withText(popup().getContentView(), "确定"));
        waitFor(() -> d.tvRefused.getVisibility() == View.VISIBLE);
        assertEquals("03", order(1009).getJSONObject("zhangqiVO").getString("status"));
        assertEquals(View.GONE, d.llApplying.getVisibility());
    }

    @Test
    public void deletingACancelledOrderDropsItFromTheList() throws Exception {
        Activity list = list(R.id.ll_all_order, "0", 10);
        // Position 9 is cancelled order 1007. After deletion the detail finishes, and the list
        // reloads so position 9 holds order 1005 instead.
        OrderDetailAT d = open(list, "0", 9);
        assertEquals("已取消", d.tvStatus.getText().toString());
        click(d.tv_delete_order);
        click(withText(popup().getContentView(), "删除"));
        waitForToast("删除成功");
        assertTrue(d.isFinishing());
        assertTrue(order(1007).getBooleanValue("deleted"));
        waitFor(() -> adapter(list, "0").getItem(9).getOrderId() == 1005);
    }
}
