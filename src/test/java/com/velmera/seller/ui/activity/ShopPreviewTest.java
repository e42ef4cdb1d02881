/*
 * Drives the shop preview opened from the owner's store page and checks what it shows against the
 * fake server's data. Each test logs in as the owner, seeds products, sales figures,
 * recommendations or a circle post through the server and the app's own API, then opens the
 * preview and reads its tabs. The tall-screen qualifier lets more rows be laid out at once, which
 * matters because `names` reads only the list's attached child views. Sort clicks and the first
 * load of the all-products tab sit behind a delayed reload, so the test advances the main looper's
 * clock before reading the list.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.ProductClassifyTest.token;
import static com.velmera.seller.ui.activity.PushProductTest.idList;
import static com.velmera.seller.ui.activity.PushProductTest.json;
import static com.velmera.seller.ui.activity.PushProductTest.onSaleProducts;
import static com.velmera.seller.ui.activity.PushProductTest.push;
import static com.velmera.seller.ui.activity.PushProductTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.ui.fragment.CircleFragment;
import com.velmera.seller.ui.fragment.SellerHomeFM;
import com.velmera.seller.ui.fragment.SellerShopAllFM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The shop preview (店铺预览) opened from the store page. */
@Config(qualifiers = "w400dp-h2400dp")
public class ShopPreviewTest extends AppTestBase {

    @Test
    public void theHeaderTabsAndCategoryJumpShow() throws Exception {
        Activity main = startLoggedIn(OWNER);
        // The post goes to the circle, which is why the third tab (店铺动态) is later expected to show
        // "新品上架".
        push("新品上架", onSaleProducts(server, "纯棉T恤"));
        Activity shop = preview(main);
        assertEquals("店铺预览", text(shop, R.id.tv_title));
        waitFor(() -> "明明小店".equals(text(shop, R.id.tv_shop_name)));
        assertEquals("尚未认证", text(shop, R.id.tv_vip_name));
        TabLayout tabs = (TabLayout) view(shop, R.id.tab_layout);
        assertEquals("店铺首页 全部商品 店铺动态", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        selectTab(shop, 2);
        waitFor(() -> fragment(shop, CircleFragment.class) != null && withText(fragment(shop, CircleFragment.class).getView(), "新品上架") != null);
        click(shop, R.id.tv_classify);
        assertEquals(ProductClassifyAT.class, next(shop).getClass());

        // Raising the stored certification level to "2" and reopening the preview fetches the
        // profile again, so the badge text changes from "尚未认证" to "钻石认证商户".
        server.find("storeProfiles", "sellerId", 1).put("certificationLevel", "2");
        Activity again = preview(main);
        waitFor(() -> "钻石认证商户".equals(text(again, R.id.tv_vip_name)));
    }

    @Test
    public void theHomeTabShowsHotAndRecommendedProducts() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤", "帆布鞋", "格子衬衫");
        // Taking 格子衬衫 off sale keeps it out of both lists, even though its 50 sales would put it
        // first in the hot list.
        RetrofitHelper.getAPIService_json().batchUnderCarriage(token(), json(idList(ids[3]))).blockingFirst();
        int[] sales = {5, 30, 12, 50};
        for (int i = 0; i < ids.length; i++) server.find("products", "id", ids[i]).put("salesVolume", sales[i]);
        RetrofitHelper.getAPIService_json().recommendProduct(token(), json(idList(ids[0], ids[2]))).blockingFirst();
        Activity shop = preview(main);
        View home = fragment(shop, SellerHomeFM.class).getView();
        RecyclerView hot = (RecyclerView) home.findViewById(R.id.recyclerView);
        RecyclerView intro = (RecyclerView) home.findViewById(R.id.recyclerIntroView);
        // The hot list runs by sales, highest first: 牛仔裤 30, 帆布鞋 12, 纯棉T恤 5. The recommended list
        // holds only ids[0] and ids[2], with 帆布鞋 ahead of 纯棉T恤.
        waitFor(() -> "牛仔裤 帆布鞋 纯棉T恤".equals(names(hot)) && "帆布鞋 纯棉T恤".equals(names(intro)));
        View jeans = withText(hot, "牛仔裤");
        // Price and address sit in the same row as the name, so they are found through the name
        // view's parent.
        assertEquals("¥ 20.00 广东-深圳", ((TextView) ((ViewGroup) jeans.getParent()).findViewById(R.id.price)).getText() + " "
                + ((TextView) ((ViewGroup) jeans.getParent()).findViewById(R.id.address)).getText());
        tap(jeans);
        assertEquals(ids[1], opened().getIntExtra("productId", 0));
        tap(withText(intro, "纯棉T恤"));
        assertEquals(ids[0], opened().getIntExtra("productId", 0));
    }

    @Test
    public void allProductsOnSaleAreSortedAndPaged() throws Exception {
        Activity main = startLoggedIn(OWNER);
        // Twelve names, 款式A to 款式L, so each product's position in creation order is plain from its
        // letter.
        String[] names = new String[12];
        for (int i = 0; i < names.length; i++) names[i] = "款式" + (char) ('A' + i);
        int[] ids = onSaleProducts(server, names);
        // 款式L is taken off sale, which leaves 11 products for the all-products tab.
        RetrofitHelper.getAPIService_json().batchUnderCarriage(token(), json(idList(ids[11]))).blockingFirst();
        server.find("products", "id", ids[4]).put("salesVolume", 40);
        server.find("products", "id", ids[7]).put("salesVolume", 20);
        RetrofitHelper.getAPIService_json().recommendProduct(token(), json(idList(ids[2]))).blockingFirst();
        Activity shop = preview(main);
        selectTab(shop, 1);
        afterRefreshDelay();
        View all = fragment(shop, SellerShopAllFM.class).getView();
        RecyclerView list = (RecyclerView) all.findViewById(R.id.mRecyclerView);
        // The default order puts the recommended 款式C first and then the rest newest first, K, J
        // and so on. E's and H's sales don't move them in this order.
        waitFor(() -> names(list).startsWith("款式C 款式K 款式J"));
        // Scrolling to the last row makes the list load its next page. The end then reads D, B, A
        // because C has already moved to the front.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> names(list).endsWith("款式D 款式B 款式A"));
        // The adapter data counts every loaded row, not just the visible ones. Eleven shows that
        // all pages arrived and that 款式L is absent.
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(0);
        sort(shop, R.id.sort_price);
        // Here the test expects A, B, C first. That is the order `onSaleProducts` gives the
        // prices.
        waitFor(() -> names(list).startsWith("款式A 款式B 款式C"));
        sort(shop, R.id.sort_count);
        // Sorting by count puts E (40) and H (20) first. The products with no sales follow, newest
        // first, starting with K.
        waitFor(() -> names(list).startsWith("款式E 款式H 款式K"));
        sort(shop, R.id.sort_new);
        // Sorting by newest starts with K, since L is off sale.
        waitFor(() -> names(list).startsWith("款式K 款式J"));
        tap(withText(list, "款式J"));
        assertEquals(ids[9], opened().getIntExtra("productId", 0));
        sort(shop, R.id.sort_mult);
        // Switching back to the combined sort puts the recommended 款式C first again.
        waitFor(() -> names(list).startsWith("款式C 款式K"));
    }

    // ---- helpers

    static Activity preview(Activity main) throws Exception {
        // `ll_preview` on the main screen opens `SellerShopAT`, and the assert fails if the click
        // starts anything else.
        click(main, R.id.ll_preview);
        Activity shop = next(main);
        assertEquals(SellerShopAT.class, shop.getClass());
        return shop;
    }

    static void selectTab(Activity activity, int index) throws Exception {
        // The TabLayout's first child is the strip that holds one view per tab. Clicking the view
        // at `index` selects that tab the same way a user's tap would.
        click(((ViewGroup) ((TabLayout) view(activity, R.id.tab_layout)).getChildAt(0)).getChildAt(index));
    }

    /** Clicks the sort tab and lets the 2 s the list waits before it reloads pass. */
    static void sort(Activity shop, int id) throws Exception {
        click(shop.findViewById(id));
        afterRefreshDelay();
    }

    static void afterRefreshDelay() {
        // This moves the paused main looper's clock forward 2 s, so a reload posted with that
        // delay runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The product names the list's rows show, in order (headers left out). */
    static String names(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows of view type 0 that contain a `shop_name` view are product rows. Rows
            // scrolled out of view are not children, so they are not read.
            if (list.getChildViewHolder(row).getItemViewType() == 0 && row.findViewById(R.id.shop_name) != null) {
                b.append(' ').append(((TextView) row.findViewById(R.id.shop_name)).getText());
            }
        }
        return b.toString().trim();
    }

    /** The detail screen the app started last. */
    static Intent opened() {
        // `getNextStartedActivity` removes the intent it returns, so each tap is checked against
        // the activity that tap started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null && ProductDetailShowAT.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
