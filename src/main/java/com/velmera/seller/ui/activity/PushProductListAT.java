/*
 * Shows the seller's recommended products as a paged, pull-to-refresh list and lets each row push,
 * edit, delete, take down or un-recommend a product. initView sets up the header and adapter, then
 * calls onRefresh. onRefresh resets to page 1, clears the rows and asks the presenter for both the
 * first page and the product count. Row actions either hand the product to another screen (a
 * sticky ProductPushEvent before opening PushProductAT, or a productId extra for ProductAddAT) or
 * send a one-id JSON body through the presenter, and each successful batch call answers with a
 * fresh onRefresh. Paging state lives in page, which only getProductListSucceed advances.
 */
package com.velmera.seller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velmera.seller.presenter.contract.PushProductListContract;
import com.velmera.seller.presenter.presenterImpl.PushProductListImpl;
import com.velmera.seller.ui.adapter.ProductAdapter;
import com.velmera.seller.ui.view.MsgPopup;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PushProductListAT extends BaseActivity<PushProductListImpl> implements PushProductListContract.View,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    ProductAdapter adapter;
    /**
     * Last page whose rows have been shown; onRefresh resets it to 1 and getProductListSucceed
     * raises it.
     */
    Integer page = 1;
    Integer categoryId;

    String orderType = "1";//商品排序规则(0:最新上架,1:按销量)
    /**
     * Passed unchanged as the filter argument of every getProductList call.
     */
    String filterType = "3";
    Activity activity;
    String token;
    MsgPopup msgPopup;

    @Override
    public void initContentView() {
        setContentView(R.layout.fm_goods);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets result code 1 with no data up front, so the calling screen receives it however this
        // activity is closed.
        setResult(1, null);
        activity = this;
        tvTitle.setText("店铺推荐");

        tvSort.setText("按销量");
        ivSort.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        llSale.setVisibility(View.GONE);
        llDown.setVisibility(View.GONE);
        // Falls back to the literal "token" when none has been saved; every presenter call here
        // sends this value.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");

        recyclerView.getSwipeToRefresh()
                .setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        recyclerView.setRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter(this);
        // Attaches the load-more footer with this activity as listener, so reaching the end of the
        // list calls onLoadMore; view_nomore is the footer used once there are no more pages.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        setAdapterListener();
        recyclerView.setAdapter(adapter);
        // Loads page 1 and the count right away, since nothing else starts the first request.
        onRefresh();
    }

    @Override
    public PushProductListImpl getPresenter() {
        return new PushProductListImpl();
    }

    /**
     * 点击事件
     */
    private void setAdapterListener() {
        adapter.setOnClickDoListener(new ProductAdapter.OnClickDoListener() {
            @Override
            public void pushProduct(PushProductBody.AddPushProductDTOListBean productId) {
                // The push screen takes a list, so the single tapped product is wrapped in a
                // one-element list.
                List<PushProductBody.AddPushProductDTOListBean> pushProductList = new ArrayList<>();
                pushProductList.clear();
                pushProductList.add(productId);
                // Posted sticky before startActivity so PushProductAT can still receive it when it
                // registers after it starts.
                EventBus.getDefault().postSticky(new ProductPushEvent(pushProductList));
                Intent intent = new Intent(activity, PushProductAT.class);
                startActivity(intent);
            }

            @Override
            public void onEdit(Integer productId) {
                Intent intent_product = new Intent(activity, ProductAddAT.class);
                intent_product.putExtra("productId", productId);
                startActivity(intent_product);
            }

            @Override
            public void onDelete(Integer productId) {
                // Deletion happens only after the right-hand button confirms; the left one just
                // closes the popup.
                msgPopup = new MsgPopup(activity, "是否删除该商品！\n（点击确定后将从服务器永久删除该商品！）");
                msgPopup.showPopupWindow();
                msgPopup.setOncheckPopupListener(new MsgPopup.OnClickPopupListener() {
                    @Override
                    public void OnLeftClick() {
                        msgPopup.dismiss();
                    }

                    @Override
                    public void OnRightClick() {
                        // Sends the delete request and then dismisses; the list reloads in
                        // batchDeleteProductSucceed.
                        mPresenter.batchDeleteProduct(token, getOneProduct(productId));
                        msgPopup.dismiss();
                    }
                });
            }

            @Override
            public void onSale(Integer productId) {
            }

            @Override
            public void batchUnderCarriage(Integer productId) {
                mPresenter.batchUnderCarriage(token, getOneProduct(productId));
            }

            @Override
            public void recommendProduct(Integer productId) {
            }

            @Override
            public void batchRemoveRecommend(Integer productId) {
                mPresenter.batchRemoveRecommend(token, getOneProduct(productId));
            }
        });
    }

    /**
     * Wraps one product id in the list body the batch endpoints take: a DoMoreProductBody whose
     * productIdDTOList holds a single entry, serialized with fastjson and sent as
     * application/json. Delete, take-down and remove-recommend all go through it, so single rows
     * use the batch calls.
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

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getProductListSucceed(SingleBaseResponse<ProductListBean> list) {
        // Stops the spinner on both outcomes so a failed load does not leave it running.
        recyclerView.setRefreshing(false);
        if (list.isSuccess()) {
            // An empty adapter means this reply answers a refresh of page 1, so page stays 1. With
            // rows already shown it answers onLoadMore's page + 1; for example, page 1 with 10
            // rows becomes 2 before the new rows are appended.
            if (adapter.getCount() > 0) {
                page++;
            }
            adapter.addAll(list.getData().getList());
        } else {
            ToastUitl.showShort(list.getMessage());
        }
    }

    @Override
    public void getSellerProductCountSucceed(SingleBaseResponse<SellerProductCountBean> bean) {
        if (bean.isSuccess()) {
            // The label shows the recommended-product count, e.g. 出售中（4） for four.
            tvStatus.setText("出售中（" + bean.getData().getRecommendProductCount() + "）");
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void onSaleSucceed(SingleBaseResponse bean) {

    }

    @Override
    public void batchUnderCarriageSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // Reloads from page 1 so the list reflects the take-down.
            onRefresh();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void recommendProductSucceed(SingleBaseResponse bean) {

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

    @Override
    public void onRefresh() {
        // Resetting page and clearing the adapter before the request is what makes
        // getProductListSucceed treat the reply as page 1.
        page = 1;
        adapter.clear();
        // Page size is fixed at 10, the same as in onLoadMore.
        mPresenter.getProductList(token, "", filterType, orderType, categoryId, 10, page);
        // The count is fetched again on every refresh so the header label follows the list.
        mPresenter.getSellerProductCount(token, "", null);
        // Shows the spinner also for refreshes started in code, not only for a pull.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested; the page only advances once its rows arrive.
        mPresenter.getProductList(token, "", filterType, orderType, categoryId, 10, page + 1);
    }
}
