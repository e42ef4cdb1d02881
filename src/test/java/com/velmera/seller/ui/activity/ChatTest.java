/*
 * Checks the buyer chat reached from the order list: opening it from an order row, sending
 * messages, and whether messages survive closing the chat or logging out and back in. orders opens
 * 订单管理 from the store home and waits for the OrderAllFragment's list. row scrolls a position into
 * view, and chat taps that row's contact button and returns the ChatActivity it starts. The tests
 * then count the messages listed in the chat's ListView.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.OrderAllFragment;
import com.velmera.seller.ui.fragment.StoreFM;

import org.junit.Test;

/** Chatting with buyers through the chat stand-in, and the chat session of a login. */
public class ChatTest extends AppTestBase {

    /** The order list the store home's "订单管理" opens, its first page loaded. */
    private static RecyclerView orders(Activity main) throws Exception {
        waitFor(() -> fragment(main, StoreFM.class));
        click(main, R.id.ll_order_manage);
        Activity list = next(main);
        RecyclerView rows = waitFor(() -> {
            for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderAllFragment && f.getView() != null) {
                    return (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
                }
            }
            return null;
        });
        // More than two rows are needed because the first test looks beyond row 0 for an order
        // from a different buyer.
        waitFor(() -> rows.getAdapter().getItemCount() > 2);
        return rows;
    }

    /** The row at that position of the order list. */
    private static View row(RecyclerView rows, int position) throws Exception {
        rows.scrollToPosition(position);
        // The layout manager has no view for the position until the scrolled row is laid out, so
        // the lookup is wrapped in waitFor.
        return waitFor(() -> rows.getLayoutManager().findViewByPosition(position));
    }

    /** "联系买家" on that row: the chat it opens. */
    private static Activity chat(RecyclerView rows, int position) throws Exception {
        click(row(rows, position).findViewById(R.id.ll_contact_buyer));
        // The chat is started from the order list activity, which is reached through the
        // RecyclerView's context.
        Activity chat = next((Activity) rows.getContext());
        assertEquals(ChatActivity.class, chat.getClass());
        return chat;
    }

    private static String buyer(RecyclerView rows, int position) throws Exception {
        return ((android.widget.TextView) row(rows, position).findViewById(R.id.buyer_name)).getText().toString();
    }

    private static int shown(Activity chat) {
        return ((ListView) view(chat, R.id.listView)).getAdapter().getCount();
    }

    private static void send(Activity chat, String text) throws Exception {
        typeIn(chat, R.id.et_content, text);
        click(chat, R.id.tv_send);
    }

    @Test
    public void chatKeepsWhatWasSentToEachBuyer() throws Exception {
        RecyclerView rows = orders(startLoggedIn(OWNER));
        int other = 1;
        // Scans from row 1 for the first order whose buyer differs from row 0's.
        while (buyer(rows, other).equals(buyer(rows, 0))) {
            other++;
        }
        Activity chat = chat(rows, 0);
        assertEquals(buyer(rows, 0), text(chat, R.id.tv_title));
        // A whitespace-only message is not added. Sent messages are listed in order, and the input
        // is cleared after each send.
        send(chat, "  ");
        assertEquals(0, shown(chat));
        send(chat, "您好，您的订单已发货");
        send(chat, "请注意查收");
        assertEquals(2, shown(chat));
        assertEquals("", text(chat, R.id.et_content));
        click(chat, R.id.ll_left);
        assertTrue(chat.isFinishing());

        // Each buyer has a separate history: the second buyer's chat starts empty, and reopening
        // the first shows its two messages in the order they were sent.
        Activity second = chat(rows, other);
        assertEquals(buyer(rows, other), text(second, R.id.tv_title));
        assertEquals(0, shown(second));
        send(second, "收到货了吗？");
        assertEquals(1, shown(second));

        Activity again = chat(rows, 0);
        assertEquals(2, shown(again));
        assertEquals("请注意查收", ((ListView) view(again, R.id.listView)).getAdapter().getItem(1));
    }

    @Test
    public void chatSessionStartsWithTheLoginAndEndsWithTheLogout() throws Exception {
        // Splash leads to login. A wrong password shows a toast and leaves the saved username
        // empty, while a correct one saves the shop name as the username.
        Activity login = next(launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplashAT.class)));
        typeIn(login, R.id.rb_pwd_login, null);
        typeIn(login, R.id.phone_num, OWNER);
        typeIn(login, R.id.et_pwd, "wrong-password");
        click(login, R.id.btnLogin);
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals("", SharedPreferencesUtils.getParam(login, "username", ""));

        Activity main = loginThroughApp(OWNER);
        assertEquals("登录成功", toast());
        waitFor(() -> "明明小店".equals(SharedPreferencesUtils.getParam(main, "username", "")));
        Activity chat = chat(orders(main), 0);
        send(chat, "您好");
        assertEquals(1, shown(chat));

        click(main, R.id.setting);
        Activity setting = next(main);
        click(setting, R.id.tv_exit_login);
        // Logging out clears the saved username. After logging in again a new main activity opens
        // and the same buyer's chat is empty, so the history does not outlive the session.
        assertEquals("", SharedPreferencesUtils.getParam(setting, "username", ""));
        login = next(setting);
        typeIn(login, R.id.rb_pwd_login, null);
        typeIn(login, R.id.phone_num, OWNER);
        typeIn(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btnLogin);
        Activity back = next(login);
        assertNotEquals(main, back);
        assertEquals(0, shown(chat(orders(back), 0)));
    }
}
