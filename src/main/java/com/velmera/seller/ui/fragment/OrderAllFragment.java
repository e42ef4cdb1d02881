/*
 * Lists the orders for one status with pull-to-refresh and paged loading. The status comes from
 * the newInstance arguments and is sent with every request, and the presenter answers with
 * addOrderListInfo for page 1 and addLoadMoreOrderListInfo for later pages. Tapping a row opens
 * the order detail screen for a result, and a contact button opens a chat with the buyer.
 * Returning from any started activity, or receiving an OrderAllEvent on EventBus, reloads page 1.
 * initView registers with EventBus and onDestroy unregisters, so the two calls must stay paired.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.app.model.event.OrderAllEvent;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.OrderListContract;
import com.velmera.seller.presenter.presenterImpl.OrderListImpl;
import com.velmera.seller.ui.activity.OrderDetailAT;
import com.velmera.seller.ui.adapter.OrderAllAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAllFragment extends BaseFragment<OrderListImpl> implements OrderListContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_order)
    LinearLayout no_order;
    private Handler handler = new Handler();
    String token;
    String orderStatus;
    private int upPullNum = 1;
    OrderAllAdapter adapter;
    private List<OrderBean.ListData> beanList;
    private LinearLayoutManager manager;

    public static OrderAllFragment newInstance(String orderStatus) {
        OrderAllFragment fragment = new OrderAllFragment();
        Bundle args = new Bundle();
        // Read back in initView with getArguments, so fragments made without this factory have no
        // status to send.
        args.putString("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_order_list;
    }

    @Override
    public OrderListImpl getPresenter() {
        return new OrderListImpl();
    }

    @Override
    public void initView() {
        // Registration lets eventBusReceive get OrderAllEvent posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        orderStatus = getArguments().getString("orderStatus");

        swipeRefreshLayout.setColorSchemeColors(Color.BLUE,
                Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        beanList = new ArrayList<>();
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter = new OrderAllAdapter(beanList));

        adapter.setEnableLoadMore(true);  //开启上拉加载
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//设置加载动画
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                upPullNum++;
                // The counter is advanced first, so the first load-more asks for page 2; the null
                // argument and "down" mark an appending load.
                mPresenter.orderList(token, upPullNum, 10, orderStatus, null, "down");
            }
        }, mRecyclerView);



        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's order id is passed to the detail screen, which is started for a result
                // so that returning to this list refreshes it.
                OrderBean.ListData itemBean = (OrderBean.ListData) baseQuickAdapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailAT.class);
                intent.putExtra("orderId", itemBean.getOrderId());
                startActivityForResult(intent, 666);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The contact button opens a chat with the buyer's face, name and appkey taken
                // from this row's order.
                OrderBean.ListData itemBean = (OrderBean.ListData) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_contact_buyer:
                        Intent intent = new Intent(getContext(), ChatActivity.class);
                        intent.putExtra("chatType", "item_robots");
                        intent.putExtra("objectHeadImageUrl", itemBean.getBuyerUserVO().getFace());
                        intent.putExtra("objectUserName", itemBean.getBuyerUserVO().getBuyerName());
                        intent.putExtra("userId", itemBean.getBuyerUserVO().getBuyerAppkey());
                        getContext().startActivity(intent);
                        break;
                }
            }
        });


    }

    @Override
    protected void initData() {
        mPresenter.orderList(token, 1, 10, orderStatus, null, "up");
    }


    @Override
    public void addOrderListInfo(SingleBaseResponse<OrderBean> bean) {
        if (bean.isSuccess()) {
            // Success replaces the whole list and shows it; any failure hides the list and shows
            // the no_order view, even if rows were shown before.
            beanList = bean.getData().getList();
            adapter.setNewData(beanList);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            no_order.setVisibility(View.GONE);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            no_order.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void addLoadMoreOrderListInfo(SingleBaseResponse<OrderBean> bean) {
        // A null data payload is taken as the last page and stops load-more; otherwise the rows
        // are appended and the loading footer is reset.
        if (bean.getData() == null) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.getData().getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        upPullNum = 1;
        // The reload is issued after 2000 ms, and the spinner is stopped and load-more re-enabled
        // right after issuing it, without waiting for the response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.orderList(token, upPullNum, 10, orderStatus, null, "up");
                swipeRefreshLayout.setRefreshing(false); //取消刷新
                adapter.setEnableLoadMore(true);       //重新开启加载更多
            }
        }, 2000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, with any request or result code, triggers a reload of page 1.
        onRefresh();
    }

    /**
     * Delivered on the main thread, so the refresh can touch views and post to the main-thread
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(OrderAllEvent event) {
       onRefresh();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed refresh so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
