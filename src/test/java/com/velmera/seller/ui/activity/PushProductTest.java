/*
 * Robolectric tests that drive the seller app through its product list, the shop's recommended
 * list, the push screen and the product picker, and check each screen against the fake shop server
 * whose tables they read back. Products are seeded through the same Retrofit JSON API the app
 * calls, such as onSale, recommendProduct, pushProduct and batchUnderCarriage. Each test then
 * walks from activity to activity with click and next. It waits for asynchronous answers with
 * waitFor and waitForToast. The static helpers at the end build those request bodies and
 * navigation steps, and other test classes in the package call them too.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.ProductClassifyTest.addCategory;
import static com.velmera.seller.ui.activity.ProductClassifyTest.addProduct;
import static com.velmera.seller.ui.activity.ProductClassifyTest.find;
import static com.velmera.seller.ui.activity.ProductClassifyTest.popupView;
import static com.velmera.seller.ui.activity.ProductClassifyTest.rowOf;
import static com.velmera.seller.ui.activity.ProductClassifyTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.server.ShopServer;
import com.velmera.seller.ui.fragment.ProductFM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The shop's recommended products and pushing products to the circle. */
@Config(qualifiers = "w400dp-h2400dp")
public class PushProductTest extends AppTestBase {

    @Before
    public void listMode() {
        // ProductFM.status is a static field, so it is set back to 0 before every test rather than
        // relying on whatever value an earlier test left behind.
        ProductFM.status = 0;
    }

    @Test
    public void recommendedProductsAreManaged() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤", "帆布鞋", "格子衬衫");
        // This product is added in a second category but never put on sale, so the recommended
        // list must leave it out.
        addProduct(category("裤子"), "未上架短裤", 50);
        // Only the first three ids are recommended, which leaves 格子衬衫 on sale but unrecommended;
        // that is why the list below must not show it.
        RetrofitHelper.getAPIService_json().recommendProduct(token(), json(idList(ids[0], ids[1], ids[2]))).blockingFirst();
        click(main, R.id.ll_goods_classify);
        Activity classify = next(main);
        click(classify, R.id.ll_recommend);
        Activity list = next(classify);
        assertEquals("店铺推荐", text(list, R.id.tv_title));
        assertTrue(find(list, "牛仔裤") != null && find(list, "纯棉T恤") != null && find(list, "帆布鞋") != null);
        assertTrue(absent(list, "格子衬衫") && absent(list, "未上架短裤"));
        // The count label fills in asynchronously, so it is polled rather than read once.
        waitFor(() -> "出售中（3）".equals(text(list, R.id.tv_status)));
        click(rowOf(find(list, "纯棉T恤"), R.id.ll_edit).findViewById(R.id.ll_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // Class name and productId are joined into one string, so a single failure message shows
        // both; the edit screen must receive ids[0], the id of 纯棉T恤.
        assertEquals(ProductAddAT.class.getName() + " " + ids[0], edit.getComponent().getClassName() + " " + edit.getIntExtra("productId", 0));
        click(rowOf(find(list, "牛仔裤"), R.id.ll_share).findViewById(R.id.ll_share));
        // The push screen's grid holds the shared product plus the trailing add cell that
        // openSelect taps, hence two cells.
        assertEquals(2, ((GridView) view(next(list), R.id.gv)).getAdapter().getCount());
        click(rowOf(find(list, "牛仔裤"), R.id.ll_bottom).findViewById(R.id.ll_bottom));
        waitFor(() -> absent(list, "牛仔裤"));
        // ll_bottom only withdraws the recommendation: the row disappears and the server's
        // recommend flag becomes "0", but the product is kept.
        assertEquals("0", server.find("products", "id", ids[1]).getString("recommend"));
        click(rowOf(find(list, "纯棉T恤"), R.id.ll_down).findViewById(R.id.ll_down));
        waitFor(() -> absent(list, "纯棉T恤"));
        // ll_down takes the product off sale instead, which also removes it from the recommended
        // list.
        assertEquals("0", server.find("products", "id", ids[0]).getString("onSale"));
        click(rowOf(find(list, "帆布鞋"), R.id.ll_delete).findViewById(R.id.ll_delete));
        // The first delete is cancelled with tv_left, so the row must still be there for the
        // second attempt, which is confirmed with tv_right and removes the record from the server.
        click(popupView(R.id.tv_left));
        click(rowOf(find(list, "帆布鞋"), R.id.ll_delete).findViewById(R.id.ll_delete));
        click(popupView(R.id.tv_right));
        waitFor(() -> absent(list, "帆布鞋"));
        assertNull(server.find("products", "id", ids[2]));
        waitFor(() -> "出售中（0）".equals(text(list, R.id.tv_status)));
        list.finish();
        // Closing the list hands result code 1 back to the classify screen that started it.
        assertEquals(1, shadowOf(list).getResultCode());
    }

    @Test
    public void aPushIsWrittenFromAProductRow() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] ids = onSaleProducts(server, "纯棉T恤", "牛仔裤");
        Activity push = pushFromProductList(main, "牛仔裤");
        GridView grid = (GridView) view(push, R.id.gv);
        // One product cell for 牛仔裤 plus the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        typeIn(push, R.id.et_content, "新款牛仔裤到店");
        click(push, R.id.tv_share);
        waitForToast("推送成功！");
        assertTrue(push.isFinishing());
        JSONObject post = server.list("circlePosts").getJSONObject(0);
        assertEquals("新款牛仔裤到店", post.getString("content"));
        // The first circle post carries the typed text and, as its first product, ids[1], the row
        // the push was started from.
        assertEquals(ids[1], post.getJSONArray("products").getJSONObject(0).getIntValue("productId"));

        Activity again = pushFromProductList(main, "纯棉T恤");
        GridView cells = (GridView) view(again, R.id.gv);
        click(cells.getChildAt(0).findViewById(R.id.iv_delete));
        // Deleting the only product cell leaves just the add cell, so the push is refused with a
        // toast and the server still holds one post.
        assertEquals(1, cells.getAdapter().getCount());
        click(again, R.id.tv_share);
        waitForToast("至少添加一件商品！");
        assertEquals(1, server.list("circlePosts").size());
    }

    @Test
    public void productsToPushAreChosenByCategory() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] shirts = onSaleProducts(server, "纯棉T恤", "格子衬衫");
        int pants = category("裤子");
        addProduct(pants, "牛仔裤", 99);
        addProduct(pants, "休闲裤", 79);
        addProduct(pants, "未上架短裤", 50);
        // Only 牛仔裤 and 休闲裤 are put on sale; 未上架短裤 stays off sale, so the picker must hide it.
        int jeans = server.find("products", "productName", "牛仔裤").getIntValue("id");
        RetrofitHelper.getAPIService_json().onSale(token(), json(idList(jeans, server.find("products", "productName", "休闲裤").getIntValue("id")))).blockingFirst();
        Activity push = pushFromProductList(main, "纯棉T恤");
        Activity select = openSelect(push);
        // The product the push was started from arrives already ticked in the picker.
        assertTrue(((CheckBox) rowOf(find(select, "纯棉T恤"), R.id.cb).findViewById(R.id.cb)).isChecked());
        assertTrue(absent(select, "未上架短裤"));
        click(select, R.id.ll_classify);
        Intent picker = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(ProductClassifySelectAT.class.getName(), picker.getComponent().getClassName());
        // The category picker's answer is fed back by hand with request code 1001 and the
        // second-level id and name; the list then reloads with pants only, so 格子衬衫 disappears.
        shadowOf(select).receiveResult(picker, 1001, new Intent().putExtra("secondCategoryId", pants).putExtra("secondCategoryName", "裤子"));
        waitFor(() -> withText(select.getWindow().getDecorView(), "格子衬衫") == null);
        assertEquals("裤子", text(select, R.id.tv_classify));
        assertTrue(find(select, "休闲裤") != null);
        click(rowOf(find(select, "牛仔裤"), R.id.cb).findViewById(R.id.cb));
        click(select, R.id.ll_right);
        GridView grid = (GridView) view(push, R.id.gv);
        // 纯棉T恤, the newly ticked 牛仔裤 and the add cell make three cells.
        assertEquals(3, grid.getAdapter().getCount());
        click(push, R.id.tv_share);
        waitForToast("推送成功！");
        JSONArray products = server.list("circlePosts").getJSONObject(0).getJSONArray("products");
        assertEquals(shirts[0], products.getJSONObject(0).getIntValue("productId"));
        // Products are posted in grid order: the starting product first, then the one picked.
        assertEquals(jeans, products.getJSONObject(1).getIntValue("productId"));
    }

    @Test
    public void atMostNineProductsGoInOnePush() throws Exception {
        Activity main = startLoggedIn(OWNER);
        String[] names = new String[10];
        // Ten distinct names, 款式A to 款式J, so that every lookup by name finds one product.
        for (int i = 0; i < names.length; i++) names[i] = "款式" + (char) ('A' + i);
        int[] ids = onSaleProducts(server, names);
        Activity push = pushFromProductList(main, "款式J");
        Activity select = openSelect(push);
        for (int i = 0; i < 9; i++) click(rowOf(find(select, names[i]), R.id.cb).findViewById(R.id.cb));
        click(select, R.id.ll_right);
        // 款式J is already in the push, so ticking nine more is refused with a toast and the picker
        // stays open.
        waitForToast("最多只能再添加9件商品");
        assertTrue(!select.isFinishing());
        JSONObject body = new JSONObject();
        JSONArray list = new JSONArray();
        // serialNumber is read before each add, so the ten entries are numbered 0 to 9; the server
        // must reject this body with its nine-product message.
        for (int id : ids) list.add(new JSONObject().fluentPut("productId", id).fluentPut("serialNumber", list.size()));
        body.put("addPushProductDTOList", list);
        assertEquals("一次最多推送9件商品", RetrofitHelper.getAPIService_json().pushProduct(token(), json(body.toJSONString())).blockingFirst().getMessage());
        RetrofitHelper.getAPIService_json().batchUnderCarriage(token(), json(idList(ids[9]))).blockingFirst();
        click(push, R.id.tv_share);
        // The push screen still holds only 款式J, which was just taken off sale, so sharing is
        // refused with a toast naming it and no post is created.
        waitForToast("商品款式J未上架，不能推送");
        assertEquals(0, server.list("circlePosts").size());
    }

    // ---- helpers, also used by CircleTest and ShopPreviewTest

    static Activity pushFromProductList(Activity main, String product) throws Exception {
        // Switches to the product tab first, because the rows are searched inside the main
        // activity.
        click(main, R.id.tab_product);
        click(rowOf(find(main, product), R.id.ll_share).findViewById(R.id.ll_share));
        Activity push = next(main);
        assertEquals(PushProductAT.class, push.getClass());
        return push;
    }

    static boolean absent(Activity activity, String text) {
        // Searches the whole window, so text in any part of the screen counts; null means no view
        // shows it.
        return withText(activity.getWindow().getDecorView(), text) == null;
    }

    static Activity openSelect(Activity push) throws Exception {
        GridView grid = (GridView) view(push, R.id.gv);
        // The add cell is always the last grid child, and its iv_photo opens the picker.
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo));
        Activity select = next(push);
        assertEquals(PushProductSelectAT.class, select.getClass());
        return select;
    }

    static int category(String second) throws Exception {
        // Each call creates a new first-level category named after the second, e.g. "裤子类" for
        // "裤子", and returns element 0 of addCategory's result, which callers pass to addProduct as
        // the category.
        return addCategory(second + "类", second)[0];
    }

    /** Adds the products in one category at prices 10, 20..., and puts them on sale; returns their ids. */
    static int[] onSaleProducts(ShopServer server, String... names) throws Exception {
        // Every call makes a fresh 上衣 category, so products from separate calls never share one.
        int category = category("上衣");
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            addProduct(category, names[i], 10 * (i + 1));
            // Ids are looked up by product name, so the names given should be distinct.
            ids[i] = server.find("products", "productName", names[i]).getIntValue("id");
        }
        // All products go on sale in one request, and the helper fails if the server does not
        // report success.
        assertTrue(RetrofitHelper.getAPIService_json().onSale(token(), json(idList(ids))).blockingFirst().isSuccess());
        return ids;
    }

    static String idList(int... ids) {
        JSONArray list = new JSONArray();
        for (int id : ids) list.add(new JSONObject().fluentPut("productId", id));
        // For example, idList(3, 5) gives {"productIdDTOList":[{"productId":3},{"productId":5}]}.
        return new JSONObject().fluentPut("productIdDTOList", list).toJSONString();
    }

    static RequestBody json(String text) {
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /** Pushes the products with that text, as PushProductAT sends it. */
    static void push(String content, int... ids) {
        JSONArray list = new JSONArray();
        // Entries are numbered from 0 in argument order with an empty photoUrl, and the call must
        // succeed.
        for (int id : ids) list.add(new JSONObject().fluentPut("productId", id).fluentPut("photoUrl", "").fluentPut("serialNumber", list.size()));
        JSONObject body = new JSONObject().fluentPut("content", content).fluentPut("addPushProductDTOList", list);
        assertTrue(RetrofitHelper.getAPIService_json().pushProduct(token(), json(body.toJSONString())).blockingFirst().isSuccess());
    }

    /** Taps the view with a touch on its RecyclerView, as the item click listeners of the quick adapters read it. */
    static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The touch point is the view's centre in the list's coordinates: a 100x40 view at window
        // (50, 300) in a list at (0, 200) gives x = 100, y = 120.
        float x = at[0] - origin[0] + view.getWidth() / 2f, y = at[1] - origin[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Down and up hit the same point 10 ms apart, and idle then runs whatever the click
        // posted.
        idle();
    }
}
