/*
 * Lists after-sale service requests in a pull-to-refresh list that pages ten items at a time.
 * initData requests the first page, and the presenter replies through addServiceListInfo. Pulling
 * down calls onRefresh, scrolling to the end calls onLoadMore, and a posted RefreshEvent also
 * calls onRefresh. The page counter is the only paging state: refresh resets it to 1, and each
 * load-more advances it before asking for the next page.
 */
package com.velmera.seller.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.app.model.event.RefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ServiceListContract;
import com.velmera.seller.presenter.presenterImpl.ServiceListImpl;
import com.velmera.seller.ui.adapter.ServiceListAdapterTwo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后列表
 */

public class ServiceListAT extends BaseActivity<ServiceListImpl> implements ServiceListContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    EasyRecyclerView mRecyclerView;
    private ServiceListAdapterTwo adapter;
    private String token;
    /**
     * Number of the page most recently requested; the starting value of 1 matches the first
     * request made in initData.
     */
    private int page = 1;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_service_list);
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with size 10. It sends the token read in initView, so
        // initView must have run first.
        mPresenter.loadServiceListInfo(token, 1, 10, "up");
    }

    @Override
    public ServiceListImpl getPresenter() {
        return new ServiceListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Registered here and unregistered in onDestroy, so the screen receives RefreshEvent only
        // while it exists.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getSwipeToRefresh().setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        adapter = new ServiceListAdapterTwo(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows a progress view until the adapter first gets data. setMore
        // makes the adapter call onLoadMore when the list is scrolled to its end.
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        mRecyclerView.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void addServiceListInfo(SingleBaseResponse<ServiceListBean> bean) {
        if (bean.isSuccess()) {
            adapter.addAll(bean.getData().getList());
        } else {
            // A failed first load replaces the list with the empty view set at the end of
            // initView.
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void addMoreServiceListInfo(SingleBaseResponse<ServiceListBean> bean) {
        if (bean.isSuccess()) {
            adapter.addAll(bean.getData().getList());
        } else {
            // A failed load-more stops the footer from asking for more, and the rows already shown
            // stay.
            adapter.stopMore();
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared before the reload, so page 1 replaces the old rows instead of
        // being appended after them.
        adapter.clear();
        page = 1;
        mPresenter.loadServiceListInfo(token, page, 10, "up");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after a fresh load the first load-more asks for page
        // 2 and the next one for page 3.
        page++;
        mPresenter.loadServiceListInfo(token, page, 10, "down");
        // Clears any pull-to-refresh spinner so it does not stay on screen while the next page
        // loads.
        mRecyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(RefreshEvent event) {
        // Any RefreshEvent, from whichever screen posts it, reloads the list from page 1 on the
        // main thread.
        onRefresh();
    }
}
