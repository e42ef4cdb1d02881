/*
 * Tests the product tab of the main screen (ProductFM) and the screens it opens: filtering and
 * sorting through dropdowns, paging, search, the add and edit form (ProductAddAT) with its
 * preview, the detail screen, single and batch on-sale, delete and recommend actions. Data is
 * seeded through ProductClassifyTest's static helpers and checked both on screen and in the test
 * server's product list. The file's own helpers read the list by walking the view tree for tv_name
 * views or reading the RecyclerArrayAdapter, and answer pickers and dialogs through Robolectric
 * shadows. ProductFM.status is static, so it is reset before each test.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.activity.ProductClassifyTest.addCategory;
import static com.velmera.seller.ui.activity.ProductClassifyTest.addProduct;
import static com.velmera.seller.ui.activity.ProductClassifyTest.call;
import static com.velmera.seller.ui.activity.ProductClassifyTest.clickItem;
import static com.velmera.seller.ui.activity.ProductClassifyTest.find;
import static com.velmera.seller.ui.activity.ProductClassifyTest.popupView;
import static com.velmera.seller.ui.activity.ProductClassifyTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velmera.seller.AppTestBase;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.ui.fragment.ProductFM;
import com.velmera.seller.ui.view.MediaRecorderActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The products: the ProductFM tab, search, the add / edit form with its preview, details and row and batch actions. */
@Config(qualifiers = "w400dp-h2400dp")
public class ProductTest extends AppTestBase {

    @Before
    public void resetModes() {
        ProductFM.status = 0;
    }

    @Test
    public void productsAreBrowsedFilteredAndSorted() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        addProduct(fruit[0], "黄元帅", 10);
        addProduct(fruit[0], "国光", 20);
        // Two of the three products go on sale, so the status filters can be told apart.
        putOnSale("黄元帅", "国光");
        click(main, R.id.ll_goods_manage);
        View tab = products(main);
        waitFor(() -> names(tab).size() == 3);
        assertEquals("全部（3）", ((TextView) tab.findViewById(R.id.tv_status)).getText().toString());
        // The row's category column shows the sub-category name.
        assertEquals("苹果", ((TextView) rowOf(find(main, "国光"), R.id.tv_classify).findViewById(R.id.tv_classify)).getText().toString());
        click(tab.findViewById(R.id.ll_status));
        // Row 2 of the status dropdown keeps only on-sale products (2 of 3).
        pickFromPopup(2);
        waitFor(() -> names(tab).size() == 2 && "已上架（2）".contentEquals(((TextView) tab.findViewById(R.id.tv_status)).getText()));
        click(tab.findViewById(R.id.ll_sort));
        // Row 2 of the sort dropdown sorts by price: 黄元帅 at 10 comes before 国光 at 20.
        pickFromPopup(2);
        waitFor(() -> names(tab).equals(list("黄元帅", "国光")));
        assertEquals("按售价", ((TextView) tab.findViewById(R.id.tv_sort)).getText().toString());
        click(tab.findViewById(R.id.ll_status));
        // Row 1 switches to off-sale products, leaving only 红富士.
        pickFromPopup(1);
        waitFor(() -> names(tab).equals(list("红富士")));
    }

    @Test
    public void theListLoadsPageAfterPage() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        // 12 products priced 1 to 12; the first load shows 10, and scrolling to the last row loads
        // the remaining 2.
        for (int i = 1; i <= 12; i++) {
            addProduct(fruit[0], "苹果" + i, i);
        }
        click(main, R.id.tab_product);
        View tab = products(main);
        waitFor(() -> count(tab) == 10);
        RecyclerView list = recycler(tab);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> count(tab) == 12);
        // Collecting the ids into a set proves the second page added 12 different products, not
        // repeats of the first.
        Set<Integer> ids = new HashSet<>();
        for (Object row : ((RecyclerArrayAdapter) list.getAdapter()).getAllData()) {
            ids.add(((ProductListBean.ProductListData) row).getId());
        }
        assertEquals(12, ids.size());
        assertEquals("全部（12）", ((TextView) tab.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void productsAreSearchedByName() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果", "香蕉");
        addProduct(fruit[0], "红富士苹果", 30);
        addProduct(fruit[0], "青苹果", 10);
        addProduct(fruit[1], "海南香蕉", 8);
        click(main, R.id.tab_product);
        click(products(main).findViewById(R.id.ll_left));
        Activity search = next(main);
        ((EditText) view(search, R.id.et_content)).setText("苹果");
        click(search, R.id.tv_right);
        Activity found = next(search);
        assertEquals(ProductSearchListAT.class, found.getClass());
        waitFor(() -> names(found.getWindow().getDecorView()).size() == 2);
        assertNull(find(found, "海南香蕉"));
        assertEquals("全部（2）", text(found, R.id.tv_status));
        click(found, R.id.ll_status);
        assertEquals(0, tickedRow());
        ((EditText) view(search, R.id.et_content)).setText("葡萄");
        click(search, R.id.tv_right);
        Activity none = next(search);
        waitFor(() -> "全部（0）".equals(text(none, R.id.tv_status)));
        assertTrue(names(none.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void aProductIsPreviewedAndAdded() throws Exception {
        Activity main = startLoggedIn(OWNER);
        addCategory("水果", "苹果", "香蕉");
        // Storage and camera permissions are granted up front so the picker opens without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(main, R.id.tab_product);
        click(products(main).findViewById(R.id.tv_add));
        ProductAddAT add = (ProductAddAT) next(main);
        // The form refuses to submit with a toast for each missing part in turn: category,
        // picture, then details.
        click(add.tvSubmit);
        waitForToast("分类不能为空！");
        click(add.ll_classify);
        Activity select = next(add);
        clickItem(find(select, "香蕉"));
        // The category picker finished with its result, and returnResult delivers that result to
        // the form, which then shows 香蕉.
        returnResult(add, select);
        assertEquals("香蕉", add.tvClassify.getText().toString());
        add.etProduct.setText("海南香蕉");
        click(add.tvSubmit);
        waitForToast("商品图片不能为空！");

        // Slot 1 of the grid is the picture slot; getView builds a fresh view of it so its photo
        // button can be tapped.
        click(add.gridAdapter.getView(1, null, add.gv).findViewById(R.id.iv_photo));
        pickPicture(add);
        waitFor(() -> !add.lists.get(1).getMultimediaUrl().isEmpty());
        // After the picture is uploaded, the grid holds three entries.
        assertEquals(3, add.lists.size());

        String[][] specs = {{"大把", "30"}, {"小把", "12.5"}};
        for (int i = 0; i < specs.length; i++) {
            click(add.tv_add_item);
            Dialog d = ShadowDialog.getLatestDialog();
            click(d.findViewById(R.id.iv_productItemImage));
            pickPicture(add);
            ((EditText) d.findViewById(R.id.et_productItemCategory)).setText(specs[i][0]);
            ((EditText) d.findViewById(R.id.et_productItemOriginalPrice)).setText("40");
            ((EditText) d.findViewById(R.id.et_productItemPrice)).setText(specs[i][1]);
            ((EditText) d.findViewById(R.id.et_productItemWeight)).setText("2");
            ((EditText) d.findViewById(R.id.et_productItemStockAmount)).setText("50");
            // count is a final copy of i + 1 for the lambda, which may only capture effectively
            // final locals.
            int count = i + 1;
            // submit is refused ("规格图片不能为空！") until the picture's upload has answered
            waitFor(() -> {
                d.findViewById(R.id.tv_submit).performClick();
                return add.allList.size() == count;
            });
        }
        click(add.cbPayPart);
        add.etDeposit.setText("20");
        // With a deposit of 20 the balance field reads 80, the rest of 100; the server later
        // stores depositRate 20.
        assertEquals("80", add.tvBalancePayment.getText().toString());
        click(add.tvSubmit);
        waitForToast("商品详情不能为空！");
        for (String block : new String[]{"产地直供，香甜软糯", "当季现摘"}) {
            click(add.tvAddDetail);
            Dialog detail = ShadowDialog.getLatestDialog();
            ((EditText) detail.findViewById(R.id.et_content)).setText(block);
            click(detail.findViewById(R.id.tv_submit));
        }
        assertEquals(2, add.detalList.size());
        // Deleting the second block leaves only the first, both in the form's list and on screen.
        click(rowOf(find(add, "当季现摘"), R.id.tv_delete).findViewById(R.id.tv_delete));
        assertEquals(1, add.detalList.size());
        assertNotNull(find(add, "产地直供，香甜软糯"));
        assertNull(withText(add.getWindow().getDecorView(), "当季现摘"));

        // The preview opens ProductDetailAT with the unsaved name; it is finished before the real
        // submit.
        click(add, R.id.ll_right);
        Activity preview = next(add);
        assertEquals(ProductDetailAT.class, preview.getClass());
        assertNotNull(find(preview, "海南香蕉"));
        preview.finish();

        click(add.tvSubmit);
        waitForToast("成功添加商品！");
        assertTrue(add.isFinishing());
        JSONObject p = server.find("products", "productName", "海南香蕉");
        assertEquals(server.find("productCategories", "name", "香蕉").get("id"), p.get("sellerProductCategoryId"));
        // The stored price comes out as 12.5, from specs priced 30 and 12.5.
        assertEquals(12.5, p.getDoubleValue("price"), 0.001);
        assertEquals(2, p.getJSONArray("productItemVOList").size());
        assertEquals(1, p.getJSONArray("productMultimediaVOList").size());
        assertEquals(1, p.getJSONArray("productDetailVOList").size());
        assertEquals("产地直供，香甜软糯", p.getJSONArray("productDetailVOList").getJSONObject(0).get("data"));
        assertEquals(20.0, p.getDoubleValue("depositRate"), 0.001);
        assertEquals("0", p.getString("onSale"));
    }

    @Test
    public void theVideoIsPickedOrRecorded() throws Exception {
        Activity main = startLoggedIn(OWNER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(main, R.id.tab_product);
        click(products(main).findViewById(R.id.tv_add));
        ProductAddAT add = (ProductAddAT) next(main);
        // Two tries through the picker (row 1 of the list dialog): a 12 s video and then a 5 s
        // one. The shadow media player is told each file's length so the form can read it.
        for (int seconds : new int[]{12, 5}) {
            click(add.gridAdapter.getView(0, null, add.gv).findViewById(R.id.iv_photo));
            chooseFromDialog(1);
            Intent pick = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("video/*", pick.getType());
            File video = file(add, ".mp4", new byte[2048]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            idle();
        }
        // The latest toast still comes from the 12 s video, so the 5 s one passed the 9 s limit
        // without a toast.
        assertEquals("选取视频的时长不能超过9秒！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !add.lists.get(0).getMultimediaUrl().isEmpty());
        // The video fills slot 0 without adding a slot, so the grid still has 2 entries.
        assertEquals(2, add.lists.size());

        click(add.gridAdapter.getView(0, null, add.gv).findViewById(R.id.iv_delete));
        // The delete icon empties slot 0's url rather than removing the slot.
        assertEquals("", add.lists.get(0).getMultimediaUrl());
        click(add.gridAdapter.getView(0, null, add.gv).findViewById(R.id.iv_photo));
        // Row 0 of the dialog records instead: it starts MediaRecorderActivity, whose result
        // carries the file path in video_uri.
        chooseFromDialog(0);
        Intent record = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MediaRecorderActivity.class.getName(), record.getComponent().getClassName());
        shadowOf(add).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("video_uri", file(add, ".mp4", new byte[1024]).getPath()));
        waitFor(() -> !add.lists.get(0).getMultimediaUrl().isEmpty());
    }

    @Test
    public void aProductIsEdited() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        // The server record's province, city and area are changed after seeding, before the edit
        // screen loads it.
        server.find("products", "productName", "红富士").fluentPut("province", "浙江省").fluentPut("city", "杭州市").fluentPut("area", "西湖区");
        click(main, R.id.tab_product);
        click(rowOf(find(main, "红富士"), R.id.ll_down_edit).findViewById(R.id.ll_down_edit));
        ProductAddAT edit = (ProductAddAT) next(main);
        waitFor(() -> "红富士".equals(edit.etProduct.getText().toString()));
        assertEquals("修改商品", text(edit, R.id.tv_title));
        // The edit screen loads the stored product: its name and its single spec.
        assertEquals(1, edit.allList.size());
        edit.etProduct.setText("烟台红富士");
        click(edit.tvSubmit);
        waitForToast("成功修改商品！");
        assertEquals(1, server.list("products").size());
        JSONObject p = server.list("products").getJSONObject(0);
        assertEquals("烟台红富士", p.getString("productName"));
        // Only the name was changed, and the address goes back to the server unchanged; still one
        // product with one spec.
        assertEquals("科技园1号", p.getString("address"));
        assertEquals(1, p.getJSONArray("productItemVOList").size());
    }

    @Test
    public void aProductsDetailsShow() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        click(main, R.id.tab_product);
        click(rowOf(find(main, "红富士"), R.id.ll_content).findViewById(R.id.ll_content));
        Activity details = next(main);
        assertEquals(ProductDetailShowAT.class, details.getClass());
        waitFor(() -> find(details, "红富士"));
        // 30 shows with two decimals, and the stock is the 100 from addProduct.
        assertEquals("¥ 30.00", text(details, R.id.tv_price));
        assertEquals("100", text(details, R.id.tv_stock));
        assertNotNull(find(details, "产地直供"));
        click(details, R.id.ll_select);
        ((GridView) popupView(R.id.gv)).performItemClick(null, 0, 0);
        assertEquals("已选“标准装”", ((TextView) popupView(R.id.tv_select)).getText().toString());
        assertEquals("库存：100", ((TextView) popupView(R.id.tv_stock)).getText().toString());
    }

    @Test
    public void productsArePutOnSaleAndTakenOffOneByOneAndInBatches() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        addProduct(fruit[0], "国光", 20);
        click(main, R.id.tab_product);
        View tab = products(main);
        // The row's on/off button asks first; tv_right confirms. The row then shows its on-sale
        // buttons.
        click(rowOf(find(main, "红富士"), R.id.ll_down_up).findViewById(R.id.ll_down_up));
        click(popupView(R.id.tv_right));
        waitFor(() -> rowOf(find(main, "红富士"), R.id.ll_do_up).findViewById(R.id.ll_do_up).getVisibility() == View.VISIBLE);
        assertEquals("1", onSale("红富士"));
        click(rowOf(find(main, "红富士"), R.id.ll_down).findViewById(R.id.ll_down));
        click(popupView(R.id.tv_right));
        waitFor(() -> rowOf(find(main, "红富士"), R.id.ll_down_do).findViewById(R.id.ll_down_do).getVisibility() == View.VISIBLE);
        assertEquals("0", onSale("红富士"));

        // Batch mode shows the bottom bar for off-sale products; select all plus put on sale
        // covers both products in one go.
        click(tab.findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_down).getVisibility());
        click(tab.findViewById(R.id.cb_down_all));
        click(tab.findViewById(R.id.tv_down_up));
        waitFor(() -> "1".equals(onSale("红富士")) && "1".equals(onSale("国光")));
        click(tab.findViewById(R.id.ll_status));
        pickFromPopup(2);
        waitFor(() -> count(tab) == 2);
        // Filtering to on-sale products switches the bottom bar to the on-sale one, whose action
        // takes them off sale.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_sale).getVisibility());
        click(tab.findViewById(R.id.cb_sale_all));
        click(tab.findViewById(R.id.tv_sale_down));
        waitFor(() -> "0".equals(onSale("红富士")) && "0".equals(onSale("国光")));
        // Once nothing is on sale, the on-sale filter shows no names; switching to off-sale shows
        // both again with the put-on-sale action.
        waitFor(() -> names(tab).isEmpty());
        click(tab.findViewById(R.id.ll_status));
        pickFromPopup(1);
        waitFor(() -> count(tab) == 2);
        assertTrue(tab.findViewById(R.id.tv_down_up).isShown());
    }

    @Test
    public void productsAreDeletedOneByOneAndInBatches() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        addProduct(fruit[0], "国光", 20);
        addProduct(fruit[0], "黄元帅", 10);
        click(main, R.id.tab_product);
        View tab = products(main);
        click(rowOf(find(main, "国光"), R.id.ll_down_delete).findViewById(R.id.ll_down_delete));
        // tv_left cancels the confirmation, so all 3 products remain.
        click(popupView(R.id.tv_left));
        assertEquals(3, server.list("products").size());
        click(rowOf(find(main, "国光"), R.id.ll_down_delete).findViewById(R.id.ll_down_delete));
        click(popupView(R.id.tv_right));
        waitFor(() -> names(tab).size() == 2);
        assertNull(server.find("products", "productName", "国光"));

        click(tab.findViewById(R.id.ll_right));
        click(tab.findViewById(R.id.cb_down_all));
        click(tab.findViewById(R.id.tv_down_delete));
        // Select all, delete and confirm remove the other 2, and the tab counts 0.
        click(popupView(R.id.tv_right));
        waitFor(() -> "全部（0）".contentEquals(((TextView) tab.findViewById(R.id.tv_status)).getText()));
        assertTrue(server.list("products").isEmpty());
    }

    @Test
    public void productsAreRecommendedUpToThree() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        String[] names = {"红富士", "国光", "黄元帅", "嘎啦"};
        for (String name : names) {
            addProduct(fruit[0], name, 10);
        }
        putOnSale(names);
        click(main, R.id.tab_product);
        // Recommending asks for confirmation. The first three get their un-recommend button, while
        // the fourth is refused with a toast since at most 3 can be recommended.
        for (String name : names) {
            find(main, name);
            click(rowOf(find(main, name), R.id.ll_top).findViewById(R.id.ll_top));
            click(popupView(R.id.tv_right));
            if (name.equals("嘎啦")) {
                waitForToast("店铺最多推荐3件商品");
            } else {
                waitFor(() -> rowOf(find(main, name), R.id.ll_bottom).findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
            }
        }
        assertEquals("0", server.find("products", "productName", "嘎啦").getString("recommend"));
        // Un-recommending needs no confirmation; only 国光 loses its flag.
        click(rowOf(find(main, "国光"), R.id.ll_bottom).findViewById(R.id.ll_bottom));
        waitFor(() -> "0".equals(server.find("products", "productName", "国光").getString("recommend")));
        assertEquals("1", server.find("products", "productName", "红富士").getString("recommend"));
    }

    @Test
    public void batchActionsNeedACheckedProduct() throws Exception {
        Activity main = startLoggedIn(OWNER);
        int[] fruit = addCategory("水果", "苹果");
        addProduct(fruit[0], "红富士", 30);
        click(main, R.id.tab_product);
        View tab = products(main);
        find(main, "红富士");
        click(tab.findViewById(R.id.ll_right));
        assertEquals(View.VISIBLE, rowOf(find(main, "红富士"), R.id.cb).findViewById(R.id.cb).getVisibility());
        // With nothing ticked the batch action only shows a toast, and the product stays off sale.
        click(tab.findViewById(R.id.tv_down_up));
        waitForToast("请选择商品");
        assertEquals("0", onSale("红富士"));
        // The left button leaves batch mode, bringing back the add button.
        click(tab.findViewById(R.id.ll_left));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_add).getVisibility());
    }

    // ---- helpers

    /** The ProductFM tab's view, once it shows. */
    static View products(Activity main) throws Exception {
        // Returns null until the fragment exists and has a view, so waitFor keeps trying until
        // then.
        return waitFor(() -> {
            ProductFM fm = (ProductFM) fragment(main, ProductFM.class);
            return fm == null ? null : fm.getView();
        });
    }

    /** The product names the list shows, top down. */
    static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        // A subtree whose root is not visible adds nothing, so hidden rows are skipped; the rest
        // is collected depth-first in child order.
        if (root.getVisibility() != View.VISIBLE) {
            return names;
        }
        if (root.getId() == R.id.tv_name) {
            names.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                names.addAll(names(((ViewGroup) root).getChildAt(i)));
            }
        }
        return names;
    }

    /** The number of products the list of the screen holds (0 from a refresh until its answer). */
    static int count(View root) {
        return ((RecyclerArrayAdapter) recycler(root).getAdapter()).getCount();
    }

    static List<String> list(String... items) {
        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        return list;
    }

    /** Picks that row of the dropdown (PopupWindowUT) shown last. */
    static void pickFromPopup(int position) throws Exception {
        ListView list = (ListView) popupView(R.id.list);
        // The position is also passed as the item id; no item view is given.
        list.performItemClick(null, position, position);
        idle();
    }

    /** The row of the dropdown shown last that carries the tick. */
    static int tickedRow() {
        ListView list = (ListView) popupView(R.id.list);
        // getView builds a fresh row for each position, and the first one with its tick icon
        // visible is returned; -1 if no row is ticked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.iv).getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    String onSale(String name) {
        return server.find("products", "productName", name).getString("onSale");
    }

    void putOnSale(String... names) throws Exception {
        for (String name : names) {
            Object id = server.find("products", "productName", name).get("id");
            // One request per product, each with a single id in productIdDTOList.
            assertTrue(call("POST", "product/onSale", "{\"productIdDTOList\":[{\"productId\":" + id + "}]}").getBoolean("success"));
        }
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // The callee's starting intent is passed as the request, which is how the shadow finds the
        // request to answer; the result code and data come from what the callee set before
        // finishing.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Chooses that item of the list dialog shown last. */
    static void chooseFromDialog(int position) {
        // The latest dialog must be a support AlertDialog with a list.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, position, position);
        idle();
    }

    static File file(Activity screen, String suffix, byte[] content) throws Exception {
        // The nanoTime in the name keeps files from repeated calls apart.
        File file = new File(screen.getCacheDir(), "pick" + System.nanoTime() + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Answers the picture picker the screen opened with a new picture. */
    static void pickPicture(Activity screen) throws Exception {
        Intent pick = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picker must be a GET_CONTENT intent; the answer is a real 40×30 PNG written to the
        // cache folder, so it can be decoded.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
