/*
 * Shows the seller's products that match a search keyword in a paged, pull-to-refresh list, and
 * lets the seller act on one product or on checked ones. The list can be filtered by status and
 * sorted, both chosen from drop-down popups. initView reads the keyword and token, wires the
 * adapter and calls onRefresh, which restarts at page 1 and asks the presenter for the product
 * page and for the per-status counts. The presenter answers through the ...Succeed callbacks.
 * Every successful action (put on sale, take down, recommend, unrecommend, delete) reruns
 * onRefresh, so the list, counts and bars are rebuilt from the server. Browse or manage mode lives
 * in a static field shared with ProductFM and decides which bottom bar updataStatus shows.
 */
package com.velmera.seller.ui.activity;

import static com.velmera.seller.ui.fragment.ProductFM.status;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.app.model.body.DoMoreProductBody;
import com.velmera.seller.app.model.body.PushProductBody;
import com.velmera.seller.app.model.event.ProductPushEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductListContract;
import com.velmera.seller.presenter.presenterImpl.ProductListImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.adapter.ProductAdapter;
import com.velmera.seller.ui.view.MsgPopup;
import com.velmera.seller.ui.view.PopupWindowUT;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品管理 - 搜索页
 */
public class ProductSearchListAT extends BaseActivity<ProductListImpl> implements CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, ProductListContract.View, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.view)
    View view;

    /**
     * Bound to tv_down_up; in the llDown bar it sends the onSale request for the checked rows.
     */
    @BindView(R.id.tv_down_up)
    TextView tvDownDown;//出售
    @BindView(R.id.tv_down_delete)
    TextView tvDownDelete;//删除
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.cb_sale_all)
    CheckBox cbSaleAll;//全选
    @BindView(R.id.tv_sale_share)
    TextView tvSaleShare;//分享
    @BindView(R.id.tv_sale_down)
    TextView tvSaleDown;//下架
    @BindView(R.id.tv_sale_delete)
    TextView tvSaleDelete;//删除
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.cb_down_all)
    CheckBox cbDownAll;//全选
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Holds the latest confirmation dialog; each delete path replaces it before showing, and its
     * listener dismisses whichever one is current.
     */
    MsgPopup msgPopup;
    Activity activity;
    // The batch mode (0 browse, 1 manage) is ProductFM.status, which the ProductAdapter rows read.
    private PopupWindow popupWindow;
    ProductAdapter adapter;
    /**
     * Last page already shown: onRefresh resets it to 1, and getProductListSucceed raises it only
     * when rows were already present, so onLoadMore always asks for page + 1.
     */
    Integer page = 1;
    String token;
    String keyword;
    Integer categoryId;
    /**
     * Index, as a string, of the chosen entry in orderTypeList; it is sent as the sort parameter
     * and marks the checked row in the sort popup.
     */
    String orderType = "0";//排序

    /**
     * Index, as a string, into onSaleList: "0" all, "1" off shelf, "2" on shelf, "3" recommended.
     * It is sent as the filter and also picks the bottom bar and the count label.
     */
    String filterType = "0";//状态（全部，下架，上架，推荐）
    List<String> onSaleList = new ArrayList<>();
    List<String> orderTypeList = new ArrayList<>();

    /**
     * Counts from the last getSellerProductCount reply; the status popup and label read these
     * cached values until the next refresh.
     */
    Integer onSaleProductCount = 0;//出售商品数量
    Integer underCarriageProductCount = 0;//下架商品数量
    Integer recommendProductCount = 0;//推荐商品数量
    Integer allCount = 0;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_search_result);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        // The keyword is shown at the top and sent with every list and count request.
        keyword = getIntent().getStringExtra("keyword");
        tvContent.setText(keyword);

        tvRight.setText("批量管理");

        // The order of these entries must match the filterType codes "0" to "3", because the
        // status popup turns a row position into a code by its index.
        onSaleList.add("全部");
        onSaleList.add("已下架");
        onSaleList.add("已上架");
        onSaleList.add("推荐");

        // The order must match the orderType codes "0" to "3", because the sort popup stores the
        // tapped position as the code.
        orderTypeList.add("综合排序");
        orderTypeList.add("按销量");
        orderTypeList.add("按售价");
        orderTypeList.add("按时间");


        // Both select-all boxes share onCheckedChanged, which checks or clears every loaded row.
        cbDownAll.setOnCheckedChangeListener(this);
        cbSaleAll.setOnCheckedChangeListener(this);


        // Falls back to the literal "token" when no token has been stored.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        recyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter(this);
        // The more footer calls this activity's onLoadMore when the list reaches its end.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Row listeners are set before the adapter is attached and before the first load.
        setAdapterListener();
        recyclerView.setAdapter(adapter);

        // The first load runs here. It also applies the current shared mode, so entering while
        // ProductFM is in manage mode opens this page in manage mode too.
        onRefresh();
    }

    @Override
    public ProductListImpl getPresenter() {
        return new ProductListImpl();
    }

    /**
     * Per-row actions from ProductAdapter. Each wraps the single productId with getOneProduct and
     * calls the same presenter endpoint the batch buttons use, so the same success callback
     * refreshes the list. Only delete asks for confirmation first.
     */
    private void setAdapterListener() {
        adapter.setOnClickDoListener(new ProductAdapter.OnClickDoListener() {
            @Override
            public void onDelete(Integer productId) {
                msgPopup = new MsgPopup(activity, "是否删除该商品！\n（点击确定后将从服务器永久删除该商品！）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // The request is made only on confirm; the left button just closes the
                        // dialog.
                        mPresenter.batchDeleteProduct(token, getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });

            }

            @Override
            public void onEdit(Integer productId) {
                Intent intent = new Intent(activity, ProductAddAT.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
            }

            @Override
            public void recommendProduct(Integer productId) {
                mPresenter.recommendProduct(token, getOneProduct(productId));
            }

            @Override
            public void batchUnderCarriage(Integer productId) {
                mPresenter.batchUnderCarriage(token, getOneProduct(productId));

            }

            @Override
            public void pushProduct(PushProductBody.AddPushProductDTOListBean bean) {

                // The push screen takes a list, so the single row is wrapped in a one-item list. A
                // sticky post keeps the event until PushProductAT, started next, registers and
                // reads it.
                List<PushProductBody.AddPushProductDTOListBean> pushProductList = new ArrayList<>();
                pushProductList.clear();
                pushProductList.add(bean);
                EventBus.getDefault().postSticky(new ProductPushEvent(pushProductList));

                Intent intent = new Intent(activity, PushProductAT.class);
                startActivity(intent);

            }

            @Override
            public void onSale(Integer productId) {
                mPresenter.onSale(token, getOneProduct(productId));
            }

            @Override
            public void batchRemoveRecommend(Integer productId) {
                mPresenter.batchRemoveRecommend(token, getOneProduct(productId));

            }
        });
    }

    /**
     * Builds the same body shape as getCheckedProduct but with one id; for example, id 42 gives a
     * DoMoreProductBody whose list holds one entry with productId 42, serialized to JSON by
     * fastjson.
     */
    RequestBody getOneProduct(Integer productId) {
        DoMoreProductBody body = new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list = new ArrayList<>();
        DoMoreProductBody.ProductIdDTOListBean bean = new DoMoreProductBody.ProductIdDTOListBean();
        bean.setProductId(productId);
        list.add(bean);
        body.setProductIdDTOList(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
        return requestBody;
    }

    /**
     * Batch buttons read the checked rows at click time through getCheckedProduct or
     * getCheckedProduct_share. A successful reply triggers onRefresh, which clears and reloads the
     * rows.
     */
    @OnClick({R.id.ll_left, R.id.ll_right, R.id.tv_add, R.id.ll_status, R.id.tv_content, R.id.tv_sale_down, R.id.tv_sale_delete, R.id.tv_down_up, R.id.tv_down_delete, R.id.tv_sale_share, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back acts as Cancel in manage mode: it leaves manage mode and stays on the page;
            // only in browse mode does it close.
            case R.id.ll_left:
                if (status == 0) {
                    finish();
                } else {
                    status = 0;
                    updataStatus();
                }
                break;
            // Toggles between the two modes; updataStatus then flips the right label between 批量管理
            // and 完成.
            case R.id.ll_right:
                if (status == 1) {
                    status = 0;
                } else {
                    status = 1;
                }
                updataStatus();
                break;
            case R.id.ll_sort:
                showPopup_OrderType();
                break;
            case R.id.tv_add:
                startActivity(new Intent(activity, ProductAddAT.class));
                break;
            case R.id.ll_status:
                showPopup_OnSale();
                break;
            // Tapping the keyword closes this page with a fade instead of the default transition.
            case R.id.tv_content:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.tv_sale_delete:
                msgPopup = new MsgPopup(activity, "是否删除选中商品！点击确定后将从服务器永久删除该商品！");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // The body is built only on confirm, from the rows checked at that moment.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                        mPresenter.batchDeleteProduct(token, requestBody);
                        msgPopup.dismiss();
                    }
                });
                break;

            case R.id.tv_down_up:
                // Puts the checked rows on sale without asking for confirmation.
                RequestBody requestBody3 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                mPresenter.onSale(token, requestBody3);
                break;
            case R.id.tv_sale_down:
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                // Takes the checked rows off sale without asking for confirmation.
                mPresenter.batchUnderCarriage(token, requestBody1);
                break;

            case R.id.tv_down_delete:
                msgPopup = new MsgPopup(activity, "是否删除选中商品！点击确定后将从服务器永久删除该商品！");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(getCheckedProduct()));
                        mPresenter.batchDeleteProduct(token, requestBody2);
                        msgPopup.dismiss();
                    }
                });
                break;

            case R.id.tv_sale_share:
                // Sharing needs between 1 and 9 checked rows; for example, 12 checked shows a
                // toast naming 12, and nothing is posted.
                List<PushProductBody.AddPushProductDTOListBean> list = getCheckedProduct_share();
                if (list.size() == 0) {
                    ToastUitl.show("至少选择一件商品", 1000);
                } else if (list.size() > 9) {
                    ToastUitl.show("已选择" + list.size() + "件商品，最多只能选择9件！", 1000);
                } else {
                    // The sticky post lets PushProductAT pick up the list after it starts.
                    EventBus.getDefault().postSticky(new ProductPushEvent(list));
                    Intent intent = new Intent(activity, PushProductAT.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Hides every bar first, then shows only the bar that fits the mode. Under filters 0 and 1,
     * batch mode shows the llDown bar; under filter 2 it shows llSale; under filter 3 it shows
     * neither. Leaving batch mode clears every check, including rows the adapter already holds.
     */
    private void updataStatus() {
        llSale.setVisibility(View.GONE);
        llDown.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        if (status == 0) {
            tvRight.setText("批量管理");
            tvLeft.setText("");
            ivLeft.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.VISIBLE);
            cbSaleAll.setChecked(false);
            cbDownAll.setChecked(false);
            setAllChecked(false);
        } else if (status == 1) {
            tvRight.setText("完成");
            tvLeft.setText("取消");
            if (filterType.equals("0")) {
                llDown.setVisibility(View.VISIBLE);
            } else if (filterType.equals("1")) {
                llDown.setVisibility(View.VISIBLE);
            } else if (filterType.equals("2")) {
                llSale.setVisibility(View.VISIBLE);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the checked flag on every loaded row, not just the visible ones, then redraws; with no
     * rows it does nothing.
     */
    void setAllChecked(boolean n) {
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> list = adapter.getAllData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(n);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects the ids of checked rows in list order; with none checked, the body holds an empty
     * list rather than null.
     */
    DoMoreProductBody getCheckedProduct() {

        DoMoreProductBody body = new DoMoreProductBody();
        List<DoMoreProductBody.ProductIdDTOListBean> list = new ArrayList<>();
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> allList = adapter.getAllData();
            for (int j = 0; j < allList.size(); j++) {
                if (allList.get(j).getChecked()) {
                    DoMoreProductBody.ProductIdDTOListBean bean = new DoMoreProductBody.ProductIdDTOListBean();
                    bean.setProductId(allList.get(j).getId());
                    list.add(bean);
                }
            }
        }
        body.setProductIdDTOList(list);
        return body;
    }

    /**
     * 获取选中的所有商品
     */
    List<PushProductBody.AddPushProductDTOListBean> getCheckedProduct_share() {
        // Each checked row becomes a push entry with its original image, id and price; the serial
        // number is always "0" here.
        List<PushProductBody.AddPushProductDTOListBean> pushProductList = new ArrayList<>();
        if (adapter.getAllData().size() != 0) {
            List<ProductListBean.ProductListData> allList = adapter.getAllData();
            for (int j = 0; j < allList.size(); j++) {
                if (allList.get(j).getChecked()) {
                    ProductListBean.ProductListData bean = allList.get(j);
                    PushProductBody.AddPushProductDTOListBean mainBean = new PushProductBody.AddPushProductDTOListBean();
                    mainBean.setPhotoUrl(bean.getOriginalImg());
                    mainBean.setSerialNumber("0");
                    mainBean.setProductId(bean.getId());
                    mainBean.setProductMoney(bean.getPrice());
                    pushProductList.add(mainBean);
                }
            }
        }
        return pushProductList;
    }

    /**
     * Stops the spinner for both refresh and load-more replies. After onRefresh the adapter is
     * empty, so page stays 1; after a load-more reply for page 2 the adapter already has rows, so
     * page becomes 2.
     */
    @Override
    public void getProductListSucceed(SingleBaseResponse<ProductListBean> list) {
        recyclerView.setRefreshing(false);
        if (list.isSuccess()) {
            if (adapter.getCount() > 0) {
                page++;
            }
            // Appends the rows; onRefresh has already cleared the adapter, so page-1 rows replace
            // the old list instead of adding to it.
            adapter.addAll(list.getData().getList());
        } else {
            // On failure page is not changed and the server message is shown.
            ToastUitl.showShort(list.getMessage());
        }
    }

    /**
     * Caches all four counts for the status popup and shows the one that matches the current
     * filter. Under filter "0" the label uses the reply's total directly, the same value just
     * stored in allCount.
     */
    @Override
    public void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> bean) {
        if (bean.isSuccess()) {
            allCount = bean.getData().getAllProductCount();
            onSaleProductCount = bean.getData().getOnSaleProductCount();
            underCarriageProductCount = bean.getData().getUnderCarriageProductCount();
            recommendProductCount = bean.getData().getRecommendProductCount();

            if (filterType.equals("0")) {
                tvStatus.setText("全部（" + bean.getData().getAllProductCount() + "）");
            } else if (filterType.equals("1")) {
                tvStatus.setText("已下架（" + underCarriageProductCount + "）");
            } else if (filterType.equals("2")) {
                tvStatus.setText("已上架（" + onSaleProductCount + "）");
            } else if (filterType.equals("3")) {
                tvStatus.setText("推荐（" + recommendProductCount + "）");
            }

        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * Every action reply works the same way: success reruns onRefresh, reloading page 1, the
     * counts and the bars; failure only shows the server message and leaves the list as it was.
     */
    @Override
    public void onSaleSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void batchUnderCarriageSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void recommendProductSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }


    @Override
    public void batchDeleteProductSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void batchRemoveRecommendSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 排序弹框
     */
    private void showPopup_OrderType() {
        // A new popup and adapter are built on every open, so the check mark always follows the
        // current orderType.
        LinearLayout popupView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.drop_list_product, null);

        ListView listView = (ListView) popupView.findViewById(R.id.list);
        listView.setAdapter(new CommonAdapter<String>(this, orderTypeList,
                R.layout.item_product_screen) {

            @Override
            public void convert(ViewHolder helper, final String item, final int position) {
                helper.getView(R.id.iv).setVisibility(View.GONE);
                // Position maps to code by index; for example, row 2 (按售价) is marked when
                // orderType is "2".
                if (orderType.equals(position + "")) {
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.text, item);
            }
        });

        popupWindow = new PopupWindowUT(this, popupView).getPopupWindow();
        // The popup takes the width of the anchor view and drops down from it.
        popupWindow.setWidth(view.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the row index as the sort code, for example row 1 gives "1" (按销量), then
                // reloads from page 1.
                orderType = position + "";
                tvSort.setText(orderTypeList.get(position));
                onRefresh();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 状态弹框
     */
    private void showPopup_OnSale() {
        // Row counts come from the cached count fields, so they show the last count reply rather
        // than a fresh query.
        LinearLayout popupView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.drop_list_product, null);

        ListView listView = (ListView) popupView.findViewById(R.id.list);
        listView.setAdapter(new CommonAdapter<String>(this, onSaleList,
                R.layout.item_product_screen) {

            @Override
            public void convert(ViewHolder helper, final String item, final int position) {

                helper.getView(R.id.iv).setVisibility(View.GONE);

                if (position == 0) {
                    helper.setText(R.id.count, "（" + allCount + "）");
                    if (filterType.equals("0")) {
                        helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 1) {
                    helper.setText(R.id.count, "（" + underCarriageProductCount + "）");
                    if (filterType.equals("1")) {
                        helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 2) {
                    helper.setText(R.id.count, "（" + onSaleProductCount + "）");
                    if (filterType.equals("2")) {
                        helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }
                if (position == 3) {
                    helper.setText(R.id.count, "（" + recommendProductCount + "）");
                    if (filterType.equals("3")) {
                        helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                    }
                }

                helper.setText(R.id.text, item);
            }
        });

        popupWindow = new PopupWindowUT(this, popupView).getPopupWindow();
        popupWindow.setWidth(view.getWidth());
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(view, 0, 0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The label is first set from cached counts. onRefresh then requests new counts,
                // and getSellerProductCountSucceed rewrites the label. onRefresh also calls
                // updataStatus, so in manage mode the bottom bar changes with the filter.
                if (position==0) {
                    filterType = "0";
                    tvStatus.setText("全部（" + allCount + "）");
                } else if (position==1) {
                    tvStatus.setText("已下架（" + underCarriageProductCount + "）");
                    filterType = "1";
                } else if (position==2) {
                    tvStatus.setText("已上架（" + onSaleProductCount + "）");
                    filterType = "2";
                } else if (position==3) {
                    tvStatus.setText("推荐（" + recommendProductCount + "）");
                    filterType = "3";
                }
                onRefresh();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fired by either select-all box, including when updataStatus changes a box's state through
     * setChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setAllChecked(isChecked);
    }

    /**
     * Clearing the adapter before the request makes the reply's rows replace the old list and
     * keeps page at 1 in getProductListSucceed. The list and the count replies arrive through
     * separate callbacks. updataStatus runs here so the bars match the current mode and filter.
     */
    @Override
    public void onRefresh() {
        page = 1;
        adapter.clear();
        mPresenter.getProductList(token, keyword, filterType, orderType, categoryId, 10, page);
        mPresenter.getSellerProductCount(token, keyword, categoryId);
        updataStatus();
        recyclerView.setRefreshing(true);
    }

    /**
     * Pages hold 10 items. The next page is requested under the current filter and sort; page
     * only advances once its rows arrive.
     */
    @Override
    public void onLoadMore() {
        mPresenter.getProductList(token, keyword, filterType, orderType, categoryId, 10, page + 1);
    }
}
