/*
 * Covers the owner's staff screens: listing staff, opening role management, adding, viewing,
 * editing and deleting staff. A staff login is also checked to be refused the staff screen. Each
 * test opens the list through `openStaff`, which waits until the adapter has rows. Outcomes are
 * checked twice, once in the UI through toasts and row texts and once in the fake server's seller
 * records. The deletion test also calls the server over plain HTTP with a staff token to show the
 * token stops working.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.AfterSaleTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.server.ShopServer;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The owner's staff accounts (seller 2 is the seeded one). */
public class StaffTest extends AppTestBase {

    private Activity openStaff() throws Exception {
        Activity main = startLoggedIn(OWNER);
        click(main, R.id.ll_staff_manage);
        Activity staff = next(main);
        // The list fills after a network reply, so the test waits for at least the one seeded
        // staff member before using any row.
        waitFor(() -> count(staff) > 0);
        return staff;
    }

    private static int count(Activity staff) {
        RecyclerView.Adapter adapter = ((RecyclerView) view(staff, R.id.recyclerView)).getAdapter();
        // Before the screen sets its adapter, the count is 0 instead of a null dereference.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String rowText(Activity staff, int position, int id) throws Exception {
        return ((TextView) row(view(staff, R.id.recyclerView), position).findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesTheStaffAndTheRolesButStaffMayNot() throws Exception {
        Activity staff = openStaff();
        assertEquals(1, count(staff));
        assertEquals("周敏", rowText(staff, 0, R.id.tv_name));
        assertEquals("客服/销售", rowText(staff, 0, R.id.tv_role));
        assertEquals("13800000002", rowText(staff, 0, R.id.tv_phone));
        // `ll_right` in the title bar leads to role management.
        click(staff, R.id.ll_right);
        assertEquals("角色管理", text(next(staff), R.id.tv_title));

        // Logging in with the staff member's own number and tapping the same entry only raises a
        // toast and opens no screen.
        Activity main = startLoggedIn("13800000002");
        click(main, R.id.ll_staff_manage);
        waitForToast("员工账号不能查看");
    }

    @Test
    public void addingStaffChecksNameAndPhone() throws Exception {
        Activity staff = openStaff();
        click(staff, R.id.ll_add);
        Activity add = next(staff);
        assertEquals("添加员工", text(add, R.id.tv_title));
        click(add, R.id.tv_submit);
        waitForToast("姓名不能为空");
        typeIn(add, R.id.et_name, "吴强");
        // A seven-digit number fails the phone check. The name was filled in first so that this
        // check is the one reached.
        typeIn(add, R.id.et_phone, "1380000");
        click(add, R.id.tv_submit);
        waitForToast("请输入正确的电话号码");
        // 13800000003 already belongs to a seller, so the server refuses it.
        typeIn(add, R.id.et_phone, "13800000003");
        click(add, R.id.tv_submit);
        waitForToast("该手机号已注册");

        typeIn(add, R.id.et_phone, "13800000005");
        click(add, R.id.tv_submit);
        waitForToast("添加成功！");
        // The new member is appended after the seeded one at position 1.
        waitFor(() -> count(staff) == 2);
        assertEquals("吴强", rowText(staff, 1, R.id.tv_name));
        JSONObject created = server.seller("13800000005");
        // The server gives the new account role 1 and owner 1, the logged-in owner, and the test
        // expects gender "1".
        assertEquals(1, created.getIntValue("roleId"));
        assertEquals(1, created.getIntValue("ownerId"));
        assertEquals("1", created.getString("gender"));
    }

    @Test
    public void aStaffMemberIsViewedAndEdited() throws Exception {
        Activity staff = openStaff();
        click(row(view(staff, R.id.recyclerView), 0));
        Activity detail = next(staff);
        assertEquals("周敏", text(detail, R.id.tv_name));
        assertEquals("女", text(detail, R.id.tv_sex));
        click(detail, R.id.ll_right);
        Activity edit = next(detail);
        assertEquals("修改信息", text(edit, R.id.tv_title));
        assertEquals("13800000002", text(edit, R.id.et_phone));
        typeIn(edit, R.id.et_name, "周敏敏");
        click(edit, R.id.tv_submit);
        waitForToast("修改成功！");
        // The detail screen closes after a successful edit, and the list under it reloads with the
        // new name.
        waitFor(detail::isFinishing);
        waitFor(() -> "周敏敏".equals(rowText(staff, 0, R.id.tv_name)));
        assertEquals(1, count(staff));
        assertEquals("周敏敏", server.seller("13800000002").getString("staffName"));
    }

    @Test
    public void aDeletedStaffMembersTokenStopsWorking() throws Exception {
        // The token is fetched before deletion, and the check right after proves it works at that
        // point.
        String token = server.tokenFor("13800000002");
        assertEquals(true, get(token).getBooleanValue("success"));
        Activity staff = openStaff();
        click(row(view(staff, R.id.recyclerView), 0).findViewById(R.id.tv_delete));
        waitForToast("删除成功！");
        waitFor(() -> count(staff) == 0);
        assertNull(server.seller("13800000002"));
        // After deletion the same token gets the server's expiry message, which means the session
        // was ended and not just the record removed.
        assertEquals(ShopServer.EXPIRED, get(token).getString("message"));
    }

    private JSONObject get(String token) throws Exception {
        // This bypasses the app and the Retrofit client and sends the token directly in the
        // Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/seller/getSellerBaseInfo").openConnection();
        c.setRequestProperty("Authorization", token);
        // `getInputStream` throws on a 4xx or 5xx status, so the expired case must come back as a
        // normal response body to be read here.
        try (InputStream in = c.getInputStream()) {
            // The `\A` delimiter makes the Scanner return the whole stream as one token.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
