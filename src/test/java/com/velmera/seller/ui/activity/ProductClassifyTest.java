/*
 * Tests the category screens: ProductClassifyAT's list with product counts, adding, renaming and
 * deleting categories, staff refusal, and ClassifyProductListAT for one sub-category. It also
 * holds static helpers that ProductTest imports. Data is seeded through the app's own Retrofit
 * client (call, addCategory, addProduct) and then checked both on screen and in the test server's
 * lists. The tall-screen qualifier gives room for every row, since list views only hold child
 * views for rows on screen, and find, last and rowOf search those children only. Static mode
 * fields are reset before each test because they survive from one test to the next.
 */
package com.velmera.seller.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.api.RetrofitHelper;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.ui.fragment.ProductFM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The categories: ProductClassifyAT (from StoreFM), its sub-category list and the picker. */
@Config(qualifiers = "w400dp-h2400dp")
public class ProductClassifyTest extends AppTestBase {

    /**
     * ProductFM.status and ProductClassifyAT.Edit_Status are static, so a mode left by an earlier
     * test in the same process would carry over; both go back to 0 before each test.
     */
    @Before
    public void resetModes() {
        ProductFM.status = 0;
        ProductClassifyAT.Edit_Status = 0;
    }

    @Test
    public void categoriesShowWithTheirProductCounts() throws Exception {
        // Only the apple sub-category gets a product, so its count reads 1 while banana and
        // cabbage read 0; the recommendation header shows 0 of its 3 slots.
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果", "香蕉");
        addCategory("蔬菜", "白菜");
        addProduct(fruit[0], "红富士", 12.5);
        Activity classify = openCategories(main);
        assertNotNull(find(classify, "水果"));
        assertEquals("（1件商品）", numOf(find(classify, "苹果")));
        assertEquals("（0件商品）", numOf(find(classify, "香蕉")));
        assertEquals("（0件商品）", numOf(find(classify, "白菜")));
        assertEquals("店铺推荐（0/3件商品）", ((TextView) find(classify, "店铺推荐（0/3件商品）")).getText().toString());
    }

    @Test
    public void aCategoryIsAddedWithItsSubCategories() throws Exception {
        Activity classify = openCategories(startLoggedIn(OWNER));
        TextView add = (TextView) find(classify, "添加分类");
        // The first tap turns the add button into a save button and opens the input rows; the
        // second tap, after the names are entered, saves.
        click(add);
        assertEquals("保存", add.getText().toString());
        ((EditText) view(classify, R.id.et_first)).setText("水果");
        // Each sub-category name goes into the last row of lv_second, the empty input row, and is
        // added by tapping its right icon; last idles first so the next empty row is laid out.
        for (String name : new String[]{"苹果", "香蕉"}) {
            View input = last((ListView) view(classify, R.id.lv_second));
            ((EditText) input.findViewById(R.id.et_second)).setText(name);
            click(input.findViewById(R.id.iv_second_right1));
        }
        click(add);
        waitFor(() -> "添加分类".equals(add.getText().toString()));
        waitFor(() -> "（0件商品）".equals(numOf(find(classify, "香蕉"))));
        assertNotNull(find(classify, "水果"));
        // One top-level category plus two sub-categories give 3 entries, since the server keeps
        // both levels in the same list with parentId links.
        assertEquals(3, server.list("productCategories").size());
    }

    @Test
    public void aSubCategoryIsAddedUnderAnExistingCategory() throws Exception {
        Activity main = startLoggedIn(OWNER);
        addCategory("水果", "苹果");
        Activity classify = openCategories(main);
        // rowOf climbs from the apple text to the top-level row holding lv_second, whose last
        // child is the empty input row for a new sub-category.
        View placeholder = last((ListView) rowOf(find(classify, "苹果"), R.id.lv_second));
        ((EditText) placeholder.findViewById(R.id.et_second)).setText("香蕉");
        click(placeholder.findViewById(R.id.iv_second_right1));
        waitFor(() -> "（0件商品）".equals(numOf(find(classify, "香蕉"))));
        // The new banana entry must point, through parentId, to the id of fruit.
        assertEquals(server.find("productCategories", "name", "水果").get("id"), server.find("productCategories", "name", "香蕉").get("parentId"));
    }

    @Test
    public void categoriesAreRenamedInEditMode() throws Exception {
        Activity main = startLoggedIn(OWNER);
        addCategory("水果", "苹果");
        Activity classify = openCategories(main);
        // Waiting for the apple row makes sure the list has loaded before edit mode is switched
        // on.
        find(classify, "苹果");
        click(classify, R.id.ll_right);
        View row = rowOf(find(classify, "水果"), R.id.iv_first_right2);
        click(row.findViewById(R.id.iv_first_right2));
        ((EditText) row.findViewById(R.id.et_first)).setText("鲜果");
        click(row.findViewById(R.id.tv_save));
        waitForToast("修改成功！");
        View second = rowOf(find(classify, "苹果"), R.id.iv_second_right2);
        click(second.findViewById(R.id.iv_second_right2));
        ((EditText) second.findViewById(R.id.et_second)).setText("青苹果");
        click(second.findViewById(R.id.tv_second_save));
        waitFor(() -> "（0件商品）".equals(numOf(find(classify, "青苹果"))));
        assertNotNull(find(classify, "鲜果"));
        // After the rename, no server category keeps the old name.
        assertNull(server.find("productCategories", "name", "水果"));
    }

    @Test
    public void deletingACategoryTakesItsProductsAlong() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果", "香蕉");
        int[] veg = addCategory("蔬菜", "白菜");
        addProduct(fruit[0], "红富士", 12.5);
        addProduct(veg[0], "大白菜", 3);
        Activity classify = openCategories(main);
        // Waits for the list, then switches to edit mode, where the right icon of a sub-category
        // row deletes it after confirmation.
        find(classify, "香蕉");
        click(classify, R.id.ll_right);
        click(rowOf(find(classify, "香蕉"), R.id.iv_second_right1).findViewById(R.id.iv_second_right1));
        click(popupView(R.id.tv_right));
        waitFor(() -> find(classify, "香蕉") == null);
        // Banana had no products, so both products remain.
        assertEquals(2, server.list("products").size());
        // rowOf with lv_second climbs to the top-level fruit row, which also holds the icon that
        // deletes the whole category.
        click(rowOf(find(classify, "水果"), R.id.lv_second).findViewById(R.id.iv_first_right1));
        click(popupView(R.id.tv_right));
        waitFor(() -> find(classify, "苹果") == null);
        // Deleting fruit removes apple and its product: 1 product is left, and 2 categories
        // (vegetables and cabbage) out of the 5 seeded.
        assertEquals(1, server.list("products").size());
        assertEquals("大白菜", server.list("products").getJSONObject(0).getString("productName"));
        assertEquals(2, server.list("productCategories").size());
    }

    @Test
    public void aSubCategoryListsItsProducts() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果", "香蕉");
        addProduct(fruit[0], "红富士", 12.5);
        addProduct(fruit[0], "黄元帅", 9);
        addProduct(fruit[1], "香蕉王", 5);
        Activity classify = openCategories(main);
        clickItem(find(classify, "苹果"));
        Activity list = next(classify);
        assertEquals(ClassifyProductListAT.class, list.getClass());
        assertEquals("苹果", text(list, R.id.tv_title));
        // Only apple's two products are listed; the banana product is in another sub-category.
        waitFor(() -> find(list, "黄元帅"));
        assertNotNull(find(list, "红富士"));
        assertNull(find(list, "香蕉王"));
        assertEquals("全部（2）", text(list, R.id.tv_status));
        // The row's on/off button puts 红富士 on sale with no confirmation popup; the row then shows
        // ll_do_up and the server marks onSale 1.
        click(rowOf(find(list, "红富士"), R.id.ll_down_up).findViewById(R.id.ll_down_up));
        waitFor(() -> rowOf(find(list, "红富士"), R.id.ll_do_up).findViewById(R.id.ll_do_up).getVisibility() == View.VISIBLE);
        assertEquals("1", server.find("products", "productName", "红富士").getString("onSale"));
        click(list, R.id.ll_status);
        // Row 1 of the status dropdown filters to off-sale products: 黄元帅 stays and 红富士 goes, and
        // reopening the dropdown shows row 1 ticked.
        ProductTest.pickFromPopup(1);
        waitFor(() -> "已下架（1）".equals(text(list, R.id.tv_status)) && find(list, "黄元帅") != null && find(list, "红富士") == null);
        click(list, R.id.ll_status);
        assertEquals(1, ProductTest.tickedRow());
        ProductTest.pickFromPopup(0);
        waitFor(() -> "全部（2）".equals(text(list, R.id.tv_status)) && find(list, "红富士") != null);
        // Batch mode: tick 黄元帅, delete it and confirm, leaving 1 product.
        click(list, R.id.ll_right);
        click(rowOf(find(list, "黄元帅"), R.id.cb).findViewById(R.id.cb));
        click(list, R.id.tv_down_delete);
        click(popupView(R.id.tv_right));
        waitFor(() -> "全部（1）".equals(text(list, R.id.tv_status)));
        assertNull(server.find("products", "productName", "黄元帅"));
        list.finish();
        // Finishing the list is expected to set result code 2.
        assertEquals(2, shadowOf(list).getResultCode());
    }

    @Test
    public void wrongCategoryInputIsRefused() throws Exception {
        Activity main = startLoggedIn(OWNER);
        addCategory("水果", "苹果");
        Activity classify = openCategories(main);
        TextView add = (TextView) find(classify, "添加分类");
        // Saving with an empty top-level name, then with a name that already exists, is refused
        // each time, and the button stays usable.
        click(add);
        click(add);
        waitForToast("一级分类名不能为空！");
        ((EditText) view(classify, R.id.et_first)).setText("水果");
        click(add);
        waitForToast("分类名称已存在");
        assertTrue(add.isEnabled());
        View placeholder = last((ListView) rowOf(find(classify, "苹果"), R.id.lv_second));
        // An empty sub-category name and a duplicate of apple under the same parent are refused as
        // well, so the server still holds just the 2 seeded entries.
        click(placeholder.findViewById(R.id.iv_second_right1));
        waitForToast("二级分类名不能为空！");
        ((EditText) placeholder.findViewById(R.id.et_second)).setText("苹果");
        click(placeholder.findViewById(R.id.iv_second_right1));
        waitForToast("二级分类名称重复");
        assertEquals(2, server.list("productCategories").size());
    }

    @Test
    public void staffMayNotDeleteCategories() throws Exception {
        Activity owner = startLoggedIn(OWNER);
        addCategory("水果", "苹果");
        owner.finish();
        // 13800000002 logs in as a staff account on a fresh main screen after the owner's one is
        // finished.
        Activity classify = openCategories(startLoggedIn("13800000002"));
        find(classify, "苹果");
        click(classify, R.id.ll_right);
        click(rowOf(find(classify, "苹果"), R.id.iv_second_right1).findViewById(R.id.iv_second_right1));
        waitForToast("账号没有该权限，请使用商户账号进行此操作！");
        // The refusal is checked both in the UI toast and at the API, where the same delete
        // request answers success false and leaves both entries in place.
        JSONObject refused = call("POST", "product/deleteProductCategory",
                "{\"productCategoryId\":\"" + server.find("productCategories", "name", "苹果").get("id") + "\"}");
        assertEquals(false, refused.getBoolean("success"));
        assertEquals(2, server.list("productCategories").size());
    }

    // ---- helpers, also used by ProductTest

    static Activity openCategories(Activity main) throws Exception {
        // Opens the category screen from the main screen's entry and checks that the expected
        // activity came next.
        click(main, R.id.ll_goods_classify);
        Activity classify = next(main);
        assertEquals(ProductClassifyAT.class, classify.getClass());
        return classify;
    }

    /** The visible view showing that text on the screen, waited for; null if it doesn't come. */
    static View find(Activity activity, String text) throws Exception {
        // Up to 50 tries, each idling the main looper and sleeping 5 ms, so a missing text returns
        // null after at least 250 ms of sleeps.
        for (int i = 0; i < 50; i++) {
            View v = withText(activity.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
            idle();
            Thread.sleep(5);
        }
        return null;
    }

    /** The nearest ancestor of the view that holds a view with that id. */
    static View rowOf(View view, int id) {
        View v = view;
        // findViewById also matches the view itself and its descendants, so the climb stops at the
        // first ancestor (or the view) containing the id; the view must lie under such a row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the item of the ListView that holds the view. */
    static void clickItem(View inList) throws Exception {
        View v = inList;
        // Climbs to the direct child of the ListView, because getPositionForView and
        // performItemClick work on the list's own item views.
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        ListView list = (ListView) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Reads the product-count text of the sub-category row holding that name view.
     */
    static String numOf(View secondName) {
        return ((TextView) rowOf(secondName, R.id.tv_num).findViewById(R.id.tv_num)).getText().toString();
    }

    /**
     * Idles first so pending layout has added the rows. getChildAt returns null when the list has
     * no children, so an empty list gives null.
     */
    static View last(ListView list) {
        idle();
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** A view of the popup window shown last. */
    static View popupView(int id) {
        // Asserts that the popup is still showing, so a dismissed popup fails here instead of
        // yielding a stale view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    static String token() {
        // The saved login token, or an empty string if none is stored.
        return (String) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** Sends a request with the logged-in seller's token through the app's own API client and returns the answer. */
    static JSONObject call(String method, String path, String json) throws Exception {
        // Requests are routed by path alone; method only appears in the error for an unknown path.
        // blockingFirst waits for the first answer, and fastjson turns the response bean into a
        // JSONObject.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        SingleBaseResponse answer;
        switch (path) {
            case "product/addProductCategory":
                answer = RetrofitHelper.getAPIService_json().addProductCategory(token(), body).blockingFirst();
                break;
            case "product/saveOrUpdateProduct":
                answer = RetrofitHelper.getAPIService_json().addProduct(token(), body).blockingFirst();
                break;
            case "product/onSale":
                answer = RetrofitHelper.getAPIService_json().onSale(token(), body).blockingFirst();
                break;
            case "product/recommendProduct":
                answer = RetrofitHelper.getAPIService_json().recommendProduct(token(), body).blockingFirst();
                break;
            case "product/deleteProductCategory":
                answer = RetrofitHelper.getAPIService_json().deleteProductCategory(token(), body).blockingFirst();
                break;
            default:
                throw new IllegalArgumentException(method + " " + path);
        }
        return (JSONObject) JSON.toJSON(answer);
    }

    /** Adds a category with sub-categories as the seller; returns the ids of the sub-categories. */
    static int[] addCategory(String first, String... seconds) throws Exception {
        // Builds the body from the top-level name and one secondCategoryName entry per
        // sub-category, then posts it and requires success.
        JSONObject body = new JSONObject();
        body.put("firstCategoryName", first);
        JSONArray list = new JSONArray();
        for (String s : seconds) {
            list.add(new JSONObject().fluentPut("secondCategoryName", s));
        }
        body.put("secondCategoryNameDTOList", list);
        assertTrue(call("PUT", "product/addProductCategory", body.toJSONString()).getBoolean("success"));
        int[] ids = new int[seconds.length];
        // Ids are looked up by name among all sub-categories of the seller. The last match wins if
        // a name repeats, and a name not found leaves 0; e.g. addCategory("水果", "苹果", "香蕉") gives
        // {apple id, banana id}.
        JSONArray all = (JSONArray) JSON.toJSON(RetrofitHelper.getAPIService_json().getAllSecondCategory(token()).blockingFirst().getData());
        for (int i = 0; i < seconds.length; i++) {
            for (Object o : all) {
                if (seconds[i].equals(((JSONObject) o).getString("secondCategoryName"))) {
                    ids[i] = ((JSONObject) o).getIntValue("secondCategoryId");
                }
            }
        }
        return ids;
    }

    /** Adds a product with one spec at that price as the seller (not on sale yet). */
    static void addProduct(int categoryId, String name, double price) throws Exception {
        // Fixed template: delivery and payment flags, a fixed address, one photo and an empty
        // video slot, and one text detail block (产地直供, which the detail screen test looks for).
        JSONObject body = JSON.parseObject("{fullPayment:'1',staging:'0',userSinceMention:'1',localDelivery:'1',logistics:'0',"
                + "expressDelivery:'0',canAfterSale:'1',province:'广东省',provinceId:'19',city:'深圳市',cityId:'1601',area:'南山区',"
                + "areaId:'3633',address:'科技园1号',originalImg:'/files/p.png',"
                + "productMultimediaDTOList:[{type:'video',multimediaUrl:''},{type:'photo',multimediaUrl:'/files/p.png',serialNumber:0}],"
                + "productDetailsDTOList:[{type:'text',data:'产地直供',dataNo:0}]}");
        body.put("sellerProductCategoryId", categoryId);
        body.put("productName", name);
        JSONObject item = new JSONObject();
        item.put("productItemName", "标准装");
        item.put("productItemPhoto", "/files/p.png");
        // The original price is always 5 more than the price: 12.5 gives 17.5. Stock 100 shows up
        // later as the detail screen's stock.
        item.put("productItemOriginalPrice", price + 5);
        item.put("productItemPrice", price);
        item.put("productItemStockAmount", 100);
        item.put("productItemWeight", 1.0);
        body.put("productItemDTOList", new JSONArray().fluentAdd(item));
        assertTrue(call("POST", "product/saveOrUpdateProduct", body.toJSONString()).getBoolean("success"));
    }
}
