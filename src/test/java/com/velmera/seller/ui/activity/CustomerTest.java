/*
 * Tests the customer list, customer details and customer groups, driven through the screens
 * against seeded buyers and the fake server's customerGroups list. The helpers open the screens
 * and then find rows by reading adapter items or laid-out children, polling with waitFor until the
 * data has loaded. Checks on what the server stores go through customGroup, which picks out the
 * group the seller created. Group tests switch the group list in and out of edit mode with its
 * right-hand button, so clicks have to alternate in a fixed order.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.AfterSaleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.emchat.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shop's customers (seeded buyers of seller 1) and the groups the seller makes of them. */
public class CustomerTest extends AppTestBase {

    private Activity openCustomers() throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.ll_customer_manage);
        Activity customers = next(main);
        // The list has no adapter until its data is set, so the tests wait for it before reading
        // names.
        waitFor(() -> ((ListView) view(customers, R.id.list)).getAdapter());
        return customers;
    }

    private Activity openGroups() throws Exception {
        Activity customers = openCustomers();
        click(customers, R.id.ll_group);
        // Opens the group list from the customer screen.
        return next(customers);
    }

    /** The names the list shows, in order. */
    private static String names(Activity activity) {
        ListView list = (ListView) view(activity, R.id.list);
        StringBuilder names = new StringBuilder();
        // Reads adapter items rather than views, so off-screen customers are included too. A
        // missing adapter gives an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : " ").append(((CustomerListBean) list.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    /** The list row of the customer of that name, scrolled into view. */
    private static View customer(Activity activity, String name) throws Exception {
        ListView list = (ListView) view(activity, R.id.list);
        return waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((CustomerListBean) list.getAdapter().getItem(i)).getName())) {
                    // A ListView only holds views for visible rows. The list is therefore scrolled
                    // to the row, and idle lets layout run before the row's view is read.
                    list.setSelection(i);
                    idle();
                    // The child index is the adapter position minus the first visible position. If
                    // the row is not laid out yet, null makes waitFor try again.
                    View row = list.getChildAt(i - list.getFirstVisiblePosition());
                    return row == null ? null : row.findViewById(R.id.ll_content);
                }
            }
            return null;
        });
    }

    /** The row of the group of that name on the group list. */
    private static View group(Activity groups, String name) throws Exception {
        RecyclerView rv = AfterSaleTest.find(groups.getWindow().getDecorView(), RecyclerView.class);
        return waitFor(() -> {
            // Only RecyclerView children currently attached are searched, so the group has to be
            // on screen.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (withText(rv.getChildAt(i), name) != null) return rv.getChildAt(i);
            }
            return null;
        });
    }

    private JSONObject customGroup() {
        for (Object o : server.list("customerGroups")) {
            // A modify flag of 1 marks a group the seller can edit. The tests expect exactly one
            // such group, so the first match is returned, or null once it is deleted.
            if (((JSONObject) o).getIntValue("modify") == 1) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void customersAreSortedByPinyinAndSearchable() throws Exception {
        Activity customers = openCustomers();
        assertEquals("客户管理", text(customers, R.id.tv_title));
        // Sorted by the pinyin of each name: chen, li, liu, wang, zhang.
        assertEquals("陈静 李娜 刘洋 王芳 张伟", names(customers));
        assertNotNull(withText(customer(customers, "李娜"), "订单数 3"));
        // Latin input matches the start of a name's pinyin, so "li" finds both li and liu.
        typeIn(customers, R.id.filter_edit, "li");
        assertEquals("李娜 刘洋", names(customers));
        // Chinese characters match the name itself.
        typeIn(customers, R.id.filter_edit, "王");
        assertEquals("王芳", names(customers));
        typeIn(customers, R.id.filter_edit, "zhao");
        // With no match, the adapter is empty and the joined names become an empty string.
        assertEquals("", names(customers));
    }

    @Test
    public void customerDetailsCallAndMessage() throws Exception {
        Activity customers = openCustomers();
        click(customer(customers, "张伟"));
        Activity detail = next(customers);
        waitFor(() -> "张伟".equals(text(detail, R.id.tv_name)));
        assertEquals("会员客户", text(detail, R.id.tv_tag));
        assertEquals("5", text(detail, R.id.tv_order_num));
        assertEquals("¥ 1288.50", text(detail, R.id.tv_money));
        assertEquals("浙江省杭州市拱墅区湖墅南路88号", text(detail, R.id.tv_address));
        click(detail, R.id.iv_phone);
        // Each call takes the next started intent, so the dial intent is read before the chat one.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());
        click(detail, R.id.tv_send);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat user id is the buyer's phone number prefixed with "buyer".
        assertEquals("buyer13900000101", chat.getStringExtra("userId"));

        // There is no buyer 99, so the send button must start no activity at all.
        Activity missing = launch(new Intent(RuntimeEnvironment.getApplication(), CustomerDetailAT.class).putExtra("buyerUserId", 99));
        click(missing, R.id.tv_send);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aNewGroupIsNamedAndFilledWithChosenCustomers() throws Exception {
        Activity groups = openGroups();
        // The default groups are seeded with 2 members and 3 members.
        assertEquals("(2)", ((TextView) group(groups, "【默认】会员客户").findViewById(R.id.tv_group_num)).getText().toString());
        assertEquals("(3)", ((TextView) group(groups, "【默认】普通客户").findViewById(R.id.tv_group_num)).getText().toString());

        // The add button sits on the first row of the group list.
        click(row(groups.getWindow().getDecorView(), 0).findViewById(R.id.ll_add));
        Activity add = next(groups);
        // Saving without a name is rejected with a toast.
        click(add, R.id.ll_right);
        waitForToast("标签名称不能为空！");
        typeIn(add, R.id.et_tag_name, "老客户");
        click(add, R.id.ll_add);
        Activity select = next(add);
        click(customer(select, "张伟"));
        click(customer(select, "王芳"));
        click(select, R.id.ll_right);
        // The count appears on the add screen once the selection screen returns.
        assertEquals("已添加(2)", text(add, R.id.tv_add_count));
        click(add, R.id.ll_right);
        waitFor(add::isFinishing);
        View created = group(groups, "老客户");
        waitFor(() -> withText(created, "(2)"));
        // JSONArray equality depends on order, so the stored ids must be exactly 103 and then 101.
        assertEquals(JSONArray.parseArray("[103,101]"), customGroup().getJSONArray("buyerUserIds"));
    }

    @Test
    public void aGroupIsEditedItsMembersRemovedAndItIsDeleted() throws Exception {
        // Seeds one seller-made group of two members, so the test can edit it without creating it
        // first.
        server.list("customerGroups").add(JSONObject.parseObject(
                "{\"id\":50,\"sellerId\":1,\"tagName\":\"老客户\",\"modify\":1,\"buyerUserIds\":[101,103]}"));
        Activity groups = openGroups();
        // Puts the group list into edit mode, where only groups the seller made show an edit
        // button.
        click(groups, R.id.ll_right);
        assertEquals(View.GONE, group(groups, "【默认】会员客户").findViewById(R.id.iv_edit).getVisibility());
        click(group(groups, "老客户").findViewById(R.id.iv_edit));
        Activity edit = next(groups);
        // The edit screen starts with the group's two existing members counted.
        waitFor(() -> "已添加(2)".equals(text(edit, R.id.tv_add_count)));
        typeIn(edit, R.id.et_tag_name, "常客");
        click(edit, R.id.ll_add);
        Activity select = next(edit);
        click(customer(select, "刘洋"));
        click(select, R.id.ll_right);
        assertEquals("已添加(3)", text(edit, R.id.tv_add_count));
        click(edit, R.id.ll_right);
        // Waits until the renamed group appears in the list before the server is checked.
        group(groups, "常客");
        assertEquals("常客", customGroup().getString("tagName"));
        assertEquals(3, customGroup().getJSONArray("buyerUserIds").size());

        // Leaves edit mode, so the next click on a group opens its member list.
        click(groups, R.id.ll_right);
        click(group(groups, "常客").findViewById(R.id.ll_group));
        Activity members = next(groups);
        waitFor(() -> "刘洋 王芳 张伟".equals(names(members)));
        assertEquals("常客", text(members, R.id.tv_title));
        // The first click turns on member selection. The second, with nothing selected, gives the
        // toast.
        click(members, R.id.ll_right);
        click(members, R.id.ll_right);
        waitForToast("请选择需要移除的客户！");
        click(customer(members, "王芳"));
        // With 王芳 selected, the same button removes her, and the group's count drops to 2.
        click(members, R.id.ll_right);
        waitFor(() -> "刘洋 张伟".equals(names(members)));
        waitFor(() -> withText(group(groups, "常客"), "(2)"));

        // Edit mode again, to reach the delete button.
        click(groups, R.id.ll_right);
        click(group(groups, "常客").findViewById(R.id.iv_delete));
        // Deleting opens a confirm popup, and its right-hand button confirms.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right));
        // Both the server and the screen must lose the group.
        waitFor(() -> customGroup() == null);
        waitFor(() -> withText(groups.getWindow().getDecorView(), "常客") == null);
    }

    @Test
    public void defaultGroupsShowTheirMembersButCannotBeChanged() throws Exception {
        Activity groups = openGroups();
        click(group(groups, "【默认】会员客户").findViewById(R.id.ll_group));
        Activity members = next(groups);
        // The default member group contains 李娜 and 张伟, sorted by pinyin.
        waitFor(() -> "李娜 张伟".equals(names(members)));
        assertEquals("会员客户", text(members, R.id.tv_title));
        click(members, R.id.ll_right);
        // Default groups show no checkboxes, so their members cannot be removed.
        assertEquals(View.GONE, view(members, R.id.ll_cb).getVisibility());
    }
}
