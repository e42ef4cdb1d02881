/*
 * Drives the main screen under Robolectric. Each test logs in through store(), which requires
 * MainActivity to open and StoreFM to appear. The test then clicks tabs or store-menu rows and
 * checks which fragment the lookup finds, which tab view is selected, what shared preferences hold
 * and which activity, if any, was launched. started() pops the next launched Intent from the
 * application shadow, so each check consumes one launch, and a null result means nothing new was
 * started. The fake server's storeProfiles record is edited in place, so the next refresh shows
 * the new shop data.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.MainActivity;
import com.velmera.seller.R;
import com.velmera.seller.app.model.event.StoreInfoRefreshEvent;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.OrderFM;
import com.velmera.seller.ui.fragment.ProductFM;
import com.velmera.seller.ui.fragment.StoreFM;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's tabs and the store home. */
public class MainTest extends AppTestBase {

    /**
     * Returns the class name of the oldest launch not yet read, or null when the queue is empty.
     * That is how a row that only shows a toast is told apart from one that opens a screen.
     */
    private static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Activity store(String phone) throws Exception {
        Activity main = startLoggedIn(phone);
        assertEquals(MainActivity.class, main.getClass());
        // Passing the fragment lookup to waitFor makes store() return only once StoreFM is
        // attached, so callers can click store rows at once.
        waitFor(() -> fragment(main, StoreFM.class));
        return main;
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() throws Exception {
        Activity main = store(OWNER);
        // Kept so that switching back to the store tab can be checked against this exact instance.
        StoreFM store = (StoreFM) fragment(main, StoreFM.class);
        assertTrue(view(main, R.id.tab_store).isSelected());

        click(main, R.id.tab_order);
        assertTrue(fragment(main, OrderFM.class) != null && view(main, R.id.tab_order).isSelected());
        // Once another tab is chosen, the lookup finds only the active tab's fragment, so the
        // previous one reads as null.
        assertNull(fragment(main, StoreFM.class));
        click(main, R.id.tab_product);
        assertTrue(fragment(main, ProductFM.class) != null && view(main, R.id.tab_product).isSelected());
        assertNull(fragment(main, OrderFM.class));
        click(main, R.id.tab_store);
        // assertSame proves the store fragment is reshown, not rebuilt, when its tab is chosen
        // again.
        assertSame(store, fragment(main, StoreFM.class));
        assertFalse(view(main, R.id.tab_product).isSelected());
    }

    @Test
    public void storeHeaderShowsTheShopAndRefreshesOnPull() throws Exception {
        Activity main = store(OWNER);
        // The header title comes from seller 1's store profile, and logging in also writes the
        // shop name and phone into shared preferences.
        waitFor(() -> "明明小店".equals(text(main, R.id.tv_shopTitle)));
        assertEquals("明明小店", SharedPreferencesUtils.getParam(main, "username", ""));
        assertEquals(OWNER, SharedPreferencesUtils.getParam(main, "phone", ""));

        // server.find returns the stored record itself, so these puts change what the next profile
        // request answers.
        JSONObject shop = server.find("storeProfiles", "sellerId", 1);
        shop.put("shopTitle", "明明精品店");
        shop.put("shopLogo", server.url() + "/common/aboutLogo");
        ((StoreFM) fragment(main, StoreFM.class)).onRefresh();
        // Advances the main looper by two seconds so that delayed work scheduled by the refresh
        // gets to run before the title is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(() -> "明明精品店".equals(text(main, R.id.tv_shopTitle)));
        assertEquals(server.url() + "/common/aboutLogo", SharedPreferencesUtils.getParam(main, "headImageUrl", ""));
        // What the store profile screen posts after a change.
        shop.put("shopTitle", "明明旗舰店");
        // A sticky event stays on the bus after posting, so a subscriber that registers later
        // still receives it. StoreFM reloads the profile on this event.
        EventBus.getDefault().postSticky(new StoreInfoRefreshEvent());
        waitFor(() -> "明明旗舰店".equals(text(main, R.id.tv_shopTitle)));

        // Staff see the shop of the owner they work for.
        Activity staff = store("13800000002");
        waitFor(() -> "明明旗舰店".equals(text(staff, R.id.tv_shopTitle)));
        assertEquals("13800000002", SharedPreferencesUtils.getParam(staff, "phone", ""));
    }

    @Test
    public void storeMenuOpensEachFunction() throws Exception {
        Activity main = store(OWNER);
        // ids and screens are parallel arrays: clicking ids[i] must launch screens[i], so a new
        // row must be added to both at the same index.
        int[] ids = {R.id.ll_preview, R.id.ll_goods_classify, R.id.ll_return_goods, R.id.ll_staff_manage,
                R.id.ll_order_manage, R.id.ll_customer_manage, R.id.ll_wallet_manage, R.id.ll_data_statistics,
                R.id.ll_qr, R.id.ll_push, R.id.ll_merchant_auth, R.id.setting};
        Class<?>[] screens = {SellerShopAT.class, ProductClassifyAT.class, ServiceListAT.class, StaffManageAT.class,
                OrderListManageAT.class, CustomerManageAT.class, WalletManageAT.class, StatisticsMainAT.class,
                QRCodeAT.class, CircleManageAT.class, StoreAuthAT.class, SettingAT.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i].getName(), started());
        }
        // The launch is read here directly rather than through started(), because its "sourse"
        // extra must be checked as well.
        click(main, R.id.iv_store);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreInfoAT.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("sourse", 0));

        // This row answers with a toast and starts nothing, which the null from started()
        // confirms.
        click(main, R.id.ll_distribution_manage);
        assertEquals("功能模块正在开发中，敬请期待...", toast());
        assertNull(started());
    }

    @Test
    public void staffCannotOpenStaffManagement() throws Exception {
        // The phone used here is a staff account, for which the staff row shows a refusal toast
        // instead of opening StaffManageAT.
        Activity main = store("13800000002");
        click(main, R.id.ll_staff_manage);
        assertEquals("员工账号不能查看", toast());
        assertNull(started());
    }

    @Test
    public void goodsManagementSwitchesToTheProductTab() throws Exception {
        Activity main = store(OWNER);
        // Goods management switches to the product tab inside MainActivity rather than starting a
        // new screen.
        click(main, R.id.ll_goods_manage);
        waitFor(() -> fragment(main, ProductFM.class));
        assertTrue(view(main, R.id.tab_product).isSelected());
        assertNull(fragment(main, StoreFM.class));
        assertNull(started());
    }
}
