/*
 * Lists the orders that match a search keyword and shows them in a RecyclerView with
 * pull-to-refresh and scroll-to-load-more. Orders are fetched ten at a time through
 * OrderSearchListImpl. The first request in initData uses the token and keyword that initView
 * stores, so it depends on initView having filled them in. addOrderListInfo replaces the list and
 * addLoadMoreOrderListInfo appends to it. Tapping an order opens OrderDetailAT for a result, and
 * coming back triggers a refresh; a row's contact button opens a chat with that row's buyer.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.OrderSearchListContract;
import com.velmera.seller.presenter.presenterImpl.OrderSearchListImpl;
import com.velmera.seller.ui.adapter.OrderAllAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchListAT extends BaseActivity<OrderSearchListImpl> implements OrderSearchListContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_order)
    LinearLayout no_order;

    private LinearLayoutManager manager;

    String token;
    String keyword;
    /**
     * Fixed at "0" and sent unchanged with every request from this screen.
     */
    String orderStatus="0";

    OrderAllAdapter adapter;
    private List<OrderBean.ListData> beanList;

    /**
     * Page number used only by the first request in initData; refresh and load-more page with
     * upPullNum instead.
     */
    int page = 1;

    /**
     * Page counter for refresh and load-more: onRefresh resets it to 1 and each load-more
     * increments it first, so the first scroll to the end asks for page 2.
     */
    private int upPullNum=1;

    /**
     * Handler that delays refreshes; onDestroy clears its queue so a pending refresh does not run
     * after the screen is gone.
     */
    private Handler handler = new Handler();

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_search_list);

    }

    @Override
    protected void initData() {
        mPresenter.orderList(token, page, 10, orderStatus,keyword,"up");
    }

    @Override
    public OrderSearchListImpl getPresenter() {
        return new OrderSearchListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        keyword = getIntent().getStringExtra("keyword");

        // An empty keyword is sent as null and leaves the title unset; otherwise the title shows
        // the keyword inside quotation marks.
        if (keyword.equals("")){
            keyword=null;
        }else {
            tvTitle.setText("“"+keyword+"”");
        }

        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        beanList = new ArrayList<>();

        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new OrderAllAdapter(beanList);
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Fires when the list bound to mRecyclerView is scrolled to its end while load-more is
        // enabled; loadMoreEnd stops it until onRefresh switches it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                upPullNum++;
                mPresenter.orderList(token, upPullNum, 10, orderStatus,keyword,"down");
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OrderBean.ListData itemBean = (OrderBean.ListData) baseQuickAdapter.getItem(i);
                Intent intent = new Intent();
                intent.setClass(OrderSearchListAT.this, OrderDetailAT.class);
                intent.putExtra("orderId", itemBean.getOrderId());
                // Request code 666 is never checked: onActivityResult refreshes for any returning
                // activity.
                startActivityForResult(intent,666);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderBean.ListData itemBean = (OrderBean.ListData) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.ll_contact_buyer:
                        Intent intent = new Intent(OrderSearchListAT.this, ChatActivity.class);
                        intent.putExtra("chatType", "item_robots");
                        // The row's BuyerUserVO supplies the chat partner: its face becomes the
                        // avatar, its buyer name the display name and its appkey the user id.
                        intent.putExtra("objectHeadImageUrl", itemBean.getBuyerUserVO().getFace());
                        intent.putExtra("objectUserName", itemBean.getBuyerUserVO().getBuyerName());
                        intent.putExtra("userId", itemBean.getBuyerUserVO().getBuyerAppkey());
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void addOrderListInfo(SingleBaseResponse<OrderBean> bean) {
        if (bean.isSuccess()){

            // Replaces the whole list with the returned page, so a refresh drops any pages
            // appended by load-more.
            beanList = bean.getData().getList();
            adapter.setNewData(beanList);

        }else {
            // Any unsuccessful response hides the list and shows the no_order view in its place.
            swipeRefreshLayout.setVisibility(View.GONE);
            no_order.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void addLoadMoreOrderListInfo(SingleBaseResponse<OrderBean> bean) {
        // A response with no data counts as the last page and stops load-more; otherwise the page
        // is appended and the loading footer is released for the next request.
        if (bean.getData() == null) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.getData().getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {

        // Reset before the delay so the delayed request asks for page 1 and the next load-more
        // continues from page 2.
        upPullNum=1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mPresenter.orderList(token, upPullNum, 10, orderStatus,keyword,"up");
                // The spinner is hidden as soon as the request is sent, not when its response
                // arrives; load-more is switched back on in case loadMoreEnd turned it off.
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);


            }
        }, 2000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also runs when the user just presses Back on the detail screen, since neither the
        // request code nor the result code is inspected.
        onRefresh();

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
