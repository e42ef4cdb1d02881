/*
 * Drives the wallet screens through their UI against the server fixture that AppTestBase exposes
 * as server. The tests cover the balance page, the month, type and amount filters of the statement
 * list, and the receipts behind its rows. They also cover binding and unbinding a payout bank
 * card, and a withdrawal confirmed on the password keypad. Each test starts from openWallet and
 * moves forward with next(), so Activity objects held earlier stay live and are checked again
 * after later screens change server data. The private helpers reach into popup windows, the keypad
 * fragment and the row RecyclerView. Statement checks rely on seeded data whose March 2025 rows
 * total 42.5 out and 572.5 in.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.server.ShopServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Wallet, statement, bills, payout account, withdrawal. */
public class WalletTest extends AppTestBase {
    /**
     * Card number used for binding; the tests expect it to be recognised as 中国工商银行 and shown by
     * its last four digits, 0123.
     */
    private static final String CARD = "6222021234567890123";

    @Test
    public void walletAndStatementByMonthTypeAndAmount() throws Exception {
        Activity wallet = openWallet(OWNER);
        // The balance 641.00 is the 442.00 withdrawable plus the 199.00 frozen that the withdraw
        // screen reports later.
        waitFor(() -> "¥ 641.00".equals(text(wallet, R.id.tv_money)));
        click(wallet, R.id.tv_detail);
        Activity list = next(wallet);
        // With no month picked, the list starts empty and both totals are zero.
        waitFor(() -> "支出 ¥0        收入 ¥0".equals(text(list, R.id.tv_count)));
        assertEquals(0, rows(list).getAdapter().getItemCount());

        click(list, R.id.iv_select_mon);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, which the list shows as
        // 2025年03月.
        picker.updateDate(2025, 2, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows(list).getAdapter().getItemCount() == 4);
        assertEquals("2025年03月", text(list, R.id.tv_month));
        assertEquals("支出 ¥42.5        收入 ¥572.5", text(list, R.id.tv_count));

        // Type position 1 leaves the three income rows, whose total 572.5 equals the month's
        // income figure.
        pickType(list, 1);
        waitFor(() -> "合计 ¥572.5".equals(text(list, R.id.tv_count)));
        assertEquals(3, rows(list).getAdapter().getItemCount());

        // A minimum above the maximum is refused with a toast.
        setAmounts(list, "400", "100");
        assertEquals("最大金额不能小于最小金额！", toast());
        setAmounts(list, "100", "400");
        // Within 100 to 400 the income total drops from 572.5 to 484.5, and the range label shows
        // both bounds with two decimals.
        waitFor(() -> "合计 ¥484.5".equals(text(list, R.id.tv_count)));
        assertEquals("100.00-400.00", text(list, R.id.tv_money));

        // Row 0 of the filtered list is a payment receipt of 356.00, which lies inside the range.
        Activity receipt = openRow(list, 0);
        waitFor(() -> "周晓峰".equals(text(receipt, R.id.tv_name)));
        assertEquals("356.00", text(receipt, R.id.tv_money));
        assertEquals("支付宝支付", text(receipt, R.id.tv_pay_type));
        assertEquals("竹编收纳篮", text(receipt, R.id.tv_product));
        assertEquals("DD202503080002", text(receipt, R.id.tv_order_id));

        // Empty bounds clear the range; without that, the 42.5 outgoing total checked next, being
        // under 100, could not appear.
        setAmounts(list, "", "");
        // Type position 3 leaves the 42.5 of outgoing money, and its row opens a receipt that
        // carries its own id in tv_id.
        pickType(list, 3);
        waitFor(() -> "合计 ¥42.5".equals(text(list, R.id.tv_count)));
        Activity refund = openRow(list, 0);
        waitFor(() -> "林小雨".equals(text(refund, R.id.tv_name)));
        assertEquals("42.50", text(refund, R.id.tv_money));
        assertEquals("5000002503120905003", text(refund, R.id.tv_id));
    }

    @Test
    public void bindAnAccountThenWithdraw() throws Exception {
        // Stores the owner's pay password hash; the keypad later rejects 123456 and accepts
        // 135790.
        server.seller(OWNER).put("payPasswordHash", ShopServer.sha256("135790"));
        Activity wallet = openWallet(OWNER);
        waitFor(() -> "¥ 641.00".equals(text(wallet, R.id.tv_money)));
        click(wallet, R.id.tv_withdraw);
        Activity withdraw = next(wallet);
        // With no card bound, the withdraw screen shows the no-account block and refuses
        // confirmation with a toast.
        waitFor(() -> view(withdraw, R.id.ll_no_acc).getVisibility() == View.VISIBLE);
        waitFor(() -> "可提余额：442.00元，冻结金额：199.00元".equals(text(withdraw, R.id.rest_money)));
        assertEquals("线下支付金额：88.00元", text(withdraw, R.id.unline_money));
        click(withdraw, R.id.tv_confirm);
        assertEquals("请先绑定收款账号！", toast());

        click(withdraw, R.id.tv_set_acc);
        Activity accounts = next(withdraw);
        waitFor(() -> "立即绑定".equals(text(accounts, R.id.tv_bank_set)));
        assertEquals("(尚未绑定)", text(accounts, R.id.tv_bank_acc));
        click(accounts, R.id.tv_bank_set);
        Activity bind = next(accounts);
        fillIn(bind, CARD, "深圳");
        click(bind, R.id.tvSmsCode);
        // Requesting the SMS code disables the button, and the test waits for that before reading
        // the server's latest code for the owner.
        waitFor(() -> !view(bind, R.id.tvSmsCode).isEnabled());
        typeIn(bind, R.id.et_code, server.lastCode(OWNER));
        click(bind, R.id.tv_submit);
        // A successful submit finishes the bind screen, and the account list behind it then shows
        // the bank and the card tail.
        waitFor(bind::isFinishing);
        assertEquals("收款账号添加成功", toast());
        waitFor(() -> "(中国工商银行 尾号0123)".equals(text(accounts, R.id.tv_bank_acc)));
        assertEquals("解除绑定", text(accounts, R.id.tv_bank_set));
        // The city entered as 深圳 is saved on the server as SZ, not as typed.
        assertEquals("SZ", server.list("paymentAccounts").getJSONObject(0).getString("openingBankCity"));
        // The withdraw screen, still open underneath, refreshes to the new account: the account
        // row appears and the no-account block hides.
        waitFor(() -> "(中国工商银行 尾号0123)".equals(text(withdraw, R.id.tv_bank_acc)));
        assertEquals(View.VISIBLE, view(withdraw, R.id.ll_rb2).getVisibility());
        assertEquals(View.GONE, view(withdraw, R.id.ll_no_acc).getVisibility());

        // Empty and zero amounts are refused with separate toasts.
        click(withdraw, R.id.tv_confirm);
        assertEquals("提现金额不能为空！", toast());
        typeIn(withdraw, R.id.et_withdraw, "0");
        click(withdraw, R.id.tv_confirm);
        assertEquals("提现金额不能为零！", toast());
        // Typing more than the 442.00 withdrawable is cut back to 442.0, while the all button
        // fills the same amount with two decimals.
        typeIn(withdraw, R.id.et_withdraw, "500");
        assertEquals("442.0", text(withdraw, R.id.et_withdraw));
        click(withdraw, R.id.tv_all);
        assertEquals("442.00", text(withdraw, R.id.et_withdraw));
        click(withdraw, R.id.tv_confirm);
        // A wrong password shows an error on the keypad and leaves the server with no withdrawal.
        typeOnKeypad(withdraw, "123456");
        waitFor(() -> withText(keypad(withdraw).getView(), "支付密码错误"));
        assertTrue(server.list("withdrawals").isEmpty());
        typeOnKeypad(withdraw, "135790");
        // The right password opens WithdrawSuccessAT, and the wallet page behind it drops to
        // 199.00, which is 641.00 minus 442.00.
        Activity done = next(withdraw);
        assertEquals(WithdrawSuccessAT.class, done.getClass());
        assertEquals("中国工商银行(****0123)", text(done, R.id.tv_account));
        assertEquals("¥ 442.00", text(done, R.id.tv_money));
        assertEquals("提现申请已提交", toast());
        waitFor(() -> "¥ 199.00".equals(text(wallet, R.id.tv_money)));

        // A second attempt with nothing left to withdraw is refused with the server's toast, so
        // only one withdrawal stays stored.
        click(withdraw, R.id.tv_confirm);
        typeOnKeypad(withdraw, "135790");
        waitForToast("提现金额超出可提现余额");
        assertEquals(1, server.list("withdrawals").size());
        // The keypad's forgot-password link names the owner's phone and leads to PayPwdSettingAT.
        click(withText(keypad(withdraw).getView(), "忘记密码？(手机 " + OWNER + ")"));
        assertEquals(PayPwdSettingAT.class, next(withdraw).getClass());

        click(wallet, R.id.tv_detail);
        Activity list = next(wallet);
        // The new withdrawal is the current month's only outgoing row, 442.0, and its bill shows
        // the bank and the card tail.
        waitFor(() -> "支出 ¥442.0        收入 ¥0".equals(text(list, R.id.tv_count)));
        Activity bill = openRow(list, 0);
        waitFor(() -> "中国工商银行0123".equals(text(bill, R.id.tv_acc)));
        assertEquals("442.00", text(bill, R.id.tv_money));
        assertEquals("中国工商银行", text(bill, R.id.tv_name));
    }

    @Test
    public void bankAccountFormRulesAndUnbinding() throws Exception {
        Activity wallet = openWallet(OWNER);
        click(wallet, R.id.tv_withdraw);
        Activity withdraw = next(wallet);
        // ll_right on the withdraw screen also opens the account list.
        click(withdraw, R.id.ll_right);
        Activity accounts = next(withdraw);
        waitFor(() -> "立即绑定".equals(text(accounts, R.id.tv_bank_set)));
        click(accounts, R.id.tv_bank_set);
        Activity bind = next(accounts);
        waitFor(() -> OWNER.equals(text(bind, R.id.tv_phone)));
        // The form's checks fail in order: an empty name first, then an empty code, then an
        // unknown city, then a wrong code.
        click(bind, R.id.tv_submit);
        assertEquals("持卡人姓名不能为空", toast());

        fillIn(bind, CARD, "拉萨");
        click(bind, R.id.tv_submit);
        assertEquals("验证码不能为空", toast());
        typeIn(bind, R.id.et_code, "000000");
        click(bind, R.id.tv_submit);
        waitForToast("未找到该城市：拉萨");
        // 深圳市 is accepted where 拉萨 was not, so the wrong code becomes the next failure.
        typeIn(bind, R.id.et_bank_city, "深圳市");
        click(bind, R.id.tv_submit);
        waitForToast("验证码错误");
        // An unrecognised card number leaves the bank name empty; even with a valid SMS code, the
        // submit fails and no account is stored.
        typeIn(bind, R.id.et_bank_account, "6200001234567890");
        waitFor(() -> "".equals(text(bind, R.id.tv_bank_name)));
        click(bind, R.id.tvSmsCode);
        typeIn(bind, R.id.et_code, waitFor(() -> server.lastCode(OWNER)));
        click(bind, R.id.tv_submit);
        waitForToast("无法识别该银行卡");
        assertTrue(server.list("paymentAccounts").isEmpty());

        // A recognised card fills the bank name, and the code typed earlier is still accepted on
        // this second submit.
        typeIn(bind, R.id.et_bank_account, "6217001234567890");
        waitFor(() -> "中国建设银行".equals(text(bind, R.id.tv_bank_name)));
        click(bind, R.id.tv_submit);
        waitFor(bind::isFinishing);
        waitFor(() -> "(中国建设银行 尾号7890)".equals(text(accounts, R.id.tv_bank_acc)));

        // Once a card is bound, the same button unbinds it after a confirm popup, emptying the
        // server's account list.
        click(accounts, R.id.tv_bank_set);
        click(withText(popup(), "确定"));
        waitFor(() -> "立即绑定".equals(text(accounts, R.id.tv_bank_set)));
        assertEquals("成功解除绑定", toast());
        assertEquals("(尚未绑定)", text(accounts, R.id.tv_bank_acc));
        assertTrue(server.list("paymentAccounts").isEmpty());
    }

    @Test
    public void staffSeesTheShopWalletButCannotWithdraw() throws Exception {
        // A staff phone sees the shop's 641.00 balance but is refused withdrawal with a permission
        // toast; the statement list still opens.
        Activity wallet = openWallet("13800000002");
        waitFor(() -> "¥ 641.00".equals(text(wallet, R.id.tv_money)));
        click(wallet, R.id.tv_withdraw);
        assertEquals("账号没有该权限，请使用商户账号进行此操作！", toast());
        click(wallet, R.id.tv_detail);
        assertEquals(WalletDetailListAT.class, next(wallet).getClass());
    }

    /** Starts the app logged in and opens the wallet from the store tab. */
    private Activity openWallet(String phone) throws Exception {
        Activity main = startLoggedIn(phone);
        click(waitFor(() -> view(main, R.id.ll_wallet_manage)));
        Activity wallet = next(main);
        // The class check makes a wrong screen fail here rather than at a later view lookup.
        assertEquals(WalletManageAT.class, wallet.getClass());
        return wallet;
    }

    /**
     * Fills the bind form except the SMS code, waiting first for the owner's phone to show and
     * then for the card's bank name to be recognised, so it only suits cards the form knows.
     */
    private static void fillIn(Activity bind, String card, String city) throws Exception {
        waitFor(() -> OWNER.equals(text(bind, R.id.tv_phone)));
        typeIn(bind, R.id.et_bank_account, card);
        waitFor(() -> !text(bind, R.id.tv_bank_name).isEmpty());
        typeIn(bind, R.id.et_bank_name, "李明");
        typeIn(bind, R.id.et_bank_city, city);
        typeIn(bind, R.id.et_kaihu_bank, "南山支行");
    }

    /**
     * Opens the type drop-down and clicks a row of its list by position, which is also passed as
     * the row id.
     */
    private static void pickType(Activity list, int position) throws Exception {
        click(list, R.id.ll_type);
        ((ListView) popup().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    /**
     * Sets both bounds in the amount drop-down and submits; empty strings clear the range.
     */
    private static void setAmounts(Activity list, String min, String max) throws Exception {
        click(list, R.id.ll_money);
        View drop = popup();
        ((EditText) drop.findViewById(R.id.et_min)).setText(min);
        ((EditText) drop.findViewById(R.id.et_max)).setText(max);
        click(drop.findViewById(R.id.tv_submit));
    }

    /**
     * Content of the most recent popup window the application shadow recorded, that is, the
     * drop-down or confirm popup just opened.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The view with id recyclerView may wrap the list, so the RecyclerView is searched for inside
     * it.
     */
    private static RecyclerView rows(Activity list) {
        return find(view(list, R.id.recyclerView), RecyclerView.class);
    }

    /**
     * Depth-first and pre-order: returns the view itself if it matches, else the first match among
     * its children in order, or null when there is none; a view that is not a ViewGroup ends the
     * loop at once.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static Activity openRow(Activity list, int position) throws Exception {
        // Waits until the row at that adapter position has a laid-out view holder, then clicks its
        // item view.
        click(waitFor(() -> rows(list).findViewHolderForAdapterPosition(position)).itemView);
        return next(list);
    }

    /**
     * The keypad is a fragment found by the tag PasswordKeypad on the support fragment manager, so
     * the activity must be a FragmentActivity.
     */
    private static Fragment keypad(Activity activity) throws Exception {
        return waitFor(() -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
    }

    /**
     * Clicks one key per character by matching the key's text, so digits may hold only characters
     * the keypad shows.
     */
    private static void typeOnKeypad(Activity activity, String digits) throws Exception {
        View pad = waitFor(() -> keypad(activity).getView());
        for (char c : digits.toCharArray()) {
            click(withText(pad, String.valueOf(c)));
        }
    }
}
