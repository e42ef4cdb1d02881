/*
 * Shows a seller's full product list as a two-column grid with pull-to-refresh, paged load-more
 * and four sort tabs. upPullNum holds the current page. onRefresh resets it to 1 and, after a
 * 2-second delay, requests page 1 of 10 items tagged "up", and that reply replaces the grid.
 * Load-more increments the page and requests it tagged "down", and that reply is either appended
 * or ends paging. orderType is shared by both paths and is set by the sort tabs, each of which
 * also triggers a refresh. onDestroy clears any pending delayed request.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.SellerShopAllBean;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SellerShopAllContract;
import com.velmera.seller.presenter.presenterImpl.SellerShopAllImpl;
import com.velmera.seller.ui.activity.ProductDetailShowAT;
import com.velmera.seller.ui.adapter.SellerShopAllAdapter;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class SellerShopAllFM extends BaseFragment<SellerShopAllImpl> implements SellerShopAllContract.View, SwipeRefreshLayout.OnRefreshListener {

    SellerShopAllAdapter adapter;
    /**
     * Sort code sent to the presenter, set in OnClick: "0" overall, "1" sales, "3" new, "2" price.
     */
    String orderType = "0";
    private String token;
    /**
     * Page index starting at 1. For example, after two load-more calls it is 3, and any refresh
     * sets it back to 1.
     */
    private int upPullNum = 1;
    /**
     * Runs the delayed refresh, and onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    //排序管理
    @BindView(R.id.sort_mult)
    TextView sort_mult;
    @BindView(R.id.sort_count)
    TextView sort_count;
    @BindView(R.id.sort_new)
    TextView sort_new;
    @BindView(R.id.sort_price)
    TextView sort_price;


    List<SellerShopHomeBean> data = new ArrayList<>();

    public static SellerShopAllFM newInstance() {

        Bundle args = new Bundle();

        SellerShopAllFM fragment = new SellerShopAllFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_seller_shop_all;
    }

    @Override
    public void initView() {
        // Falls back to the literal "token" when no token has been saved.
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        // This call comes before the adapter is created below. It works because the request runs 2
        // s later, after initView has assigned adapter.
        onRefresh();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SellerShopAllAdapter(data);
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before it is requested, so the first load-more after a
                // refresh asks for page 2.
                upPullNum++;
                mPresenter.getProductList(token, orderType, "2", 10, upPullNum, "down");
            }
        }, mRecyclerView);
        //item点击监听
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ProductListBean.ProductListData itemBean = (ProductListBean.ProductListData) baseQuickAdapter.getItem(i);
                // Opens the detail screen with the tapped item's id.
                getContext().startActivity(new Intent(getContext(), ProductDetailShowAT.class)
                        .putExtra("productId", itemBean.getId())
                );
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public SellerShopAllImpl getPresenter() {
        return new SellerShopAllImpl();
    }

    //排序点击
    @OnClick({R.id.sort_mult, R.id.sort_count, R.id.sort_price, R.id.sort_new})
    public void OnClick(View view) {
        // Each case sets the sort code and restarts from page 1. It then calls setdefault to turn
        // all four tabs black before highlighting the tapped one; swapping those two steps would
        // erase the highlight.
        switch (view.getId()) {
            case R.id.sort_mult:    //综合
                orderType = "0";
                onRefresh();
                setdefault();
                sort_mult.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.sort_count:  //销量
                orderType = "1";
                onRefresh();
                setdefault();
                sort_count.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.sort_new:   //新品
                orderType = "3";
                onRefresh();
                setdefault();
                sort_new.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.sort_price:   //价格
                orderType = "2";
                onRefresh();
                setdefault();
                sort_price.setTextColor(getResources().getColor(R.color.mainColor));
                break;
        }
    }

    void setdefault() {
        sort_mult.setTextColor(getResources().getColor(R.color.mainBlack));
        sort_count.setTextColor(getResources().getColor(R.color.mainBlack));
        sort_new.setTextColor(getResources().getColor(R.color.mainBlack));
        sort_price.setTextColor(getResources().getColor(R.color.mainBlack));
    }


    @Override
    public void getProductListSucceed(SingleBaseResponse<SellerShopAllBean> list) {
        if (list.isSuccess()) {
            // The first page replaces the grid, and on failure the old items stay while the
            // message is shown.
            adapter.setNewData(list.getData().getList());
        } else ToastUitl.showShort(list.getMessage());
    }

    @Override
    public void getOnMoreProductListSucceed(SingleBaseResponse<SellerShopAllBean> list) {
        // Null data or an empty page ends paging.
        if (list.getData() == null || list.getData().getList().isEmpty()) {
            adapter.loadMoreEnd();
        } else{
            adapter.addData(list.getData().getList());
            // Marks this page as done so the next scroll to the end can request another.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Reset immediately. The runnable reads upPullNum when it runs, 2000 ms later.
        upPullNum = 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getProductList(token, orderType, "2", 10, upPullNum, "up");
                // The spinner stops as soon as the request is sent rather than when the reply
                // arrives, and load-more is re-enabled for the fresh list.
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // Drops any refresh still waiting out its 2 s delay, so it cannot reach the presenter or
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
