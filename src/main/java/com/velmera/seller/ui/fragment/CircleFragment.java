/*
 * Shows a paged feed of circle posts with pull-to-refresh and load-more, fetched through a
 * CircleImpl presenter that replies through the CircleContract.View callbacks. The first page is
 * requested in initData, load-more increments a shared page counter, and refresh resets it to 1
 * after a 2-second delay on a main-thread handler. A like tap records the row position and sends a
 * request, and the reply toggles that row's like flag. A comment tap posts the item as a sticky
 * event and opens CommentCicleAT. A CircleEvent triggers a refresh and keeps the scroll position.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.app.model.event.CircleEvent;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CircleContract;
import com.velmera.seller.presenter.presenterImpl.CircleImpl;
import com.velmera.seller.ui.activity.CommentCicleAT;
import com.velmera.seller.ui.adapter.CircleAdapter;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFragment extends BaseFragment<CircleImpl> implements CircleContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CircleAdapter adapter;
    private List<CircleBean.ListData> beanList;
    private LinearLayoutManager manager;
    /**
     * Page counter shared by load-more and refresh. After the first load, the first load-more asks
     * for page 2, the next for page 3, and a refresh sets it back to 1.
     */
    private int upPullNum = 1;
    private Handler handler = new Handler();
    /**
     * Row of the last like tap, read when the like reply arrives. A second tap before the first
     * reply overwrites it, so both replies update the same row.
     */
    private int position;
    private String token;
    private int sellerId;

    public static CircleFragment newInstance() {
        Bundle args = new Bundle();
        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_cirlce;
    }

    @Override
    public void initView() {
        // Registration is needed for eventBusReceive and is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Falls back to the literal "token" when no token has been stored.
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color), Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);


        beanList = new ArrayList<>();
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list; data arrives through addCircleInfo.
        adapter = new CircleAdapter(getActivity(), beanList);

        mRecyclerView.setAdapter(adapter);

        //打开加载动画
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //设置上拉监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                upPullNum++;
                // Requests 10 posts for the incremented page with the "down" flag; the reply goes
                // to addOnMoreCircleInfo.
                mPresenter.loadPublishZoneInfo(token, upPullNum, 10, "down");
            }
        }, mRecyclerView);


        //每条的点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CircleBean.ListData itemBean = (CircleBean.ListData) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.favortBtn://点赞

                        CircleFragment.this.position = position;
                        CircleFavortBody body = new CircleFavortBody();
                        body.setSellerFriendGroupId(itemBean.getId());
                        mPresenter.loadCircleFavortInfo(token, body);
                        break;
                    case R.id.btnComment:

                        List<CircleBean.ListData> sendData = new ArrayList<>();
                        sendData.add(itemBean);
                        // EventBus holds a sticky post, so a subscriber that registers after the
                        // activity starts still receives this one-item list.
                        EventBus.getDefault().postSticky(sendData);
                        startActivity(new Intent(getContext(), CommentCicleAT.class));
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // First page, 10 posts, "up" flag; the reply lands in addCircleInfo.
        mPresenter.loadPublishZoneInfo(token, 1, 10, "up");

    }

    @Override
    public CircleImpl getPresenter() {
        return new CircleImpl();
    }

    @Override
    public void addCircleInfo(SingleBaseResponse<CircleBean> bean) {
        if (bean.isSuccess()) {
            // beanList is swapped for the response list and given to the adapter, and the like
            // reply later indexes this list by adapter position.
            beanList = bean.getData().getList();
            adapter.setNewData(beanList);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // A failed load hides the list but keeps the refresh layout, so a pull can retry and
            // a later successful load shows the list again.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void addOnMoreCircleInfo(SingleBaseResponse<CircleBean> bean) {
        // A null data payload counts as the end of the feed: loadMoreEnd stops further load-more
        // requests until refresh re-enables them. The page counter stays at the value that
        // returned nothing.
        if (bean.getData() == null) {
            adapter.loadMoreEnd();
            ToastUitl.showLong("没有更多数据了");
        } else {
            adapter.addData(bean.getData().getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void addCircleFavortInfo(SingleBaseResponse<CircleFavortBean> bean) {
        // The like flag is flipped locally while the count comes from the reply. notifyItemChanged
        // redraws only the tapped row.
        if (bean.isSuccess()) {
            if (beanList.get(position).isLike()){
                beanList.get(position).setLike(false);
            }else {
                beanList.get(position).setLike(true);
            }
            beanList.get(position).setLikeCount(bean.getData().getLikeCount());
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        // The request runs on the handler 2 s later and resets the page then, so a load-more in
        // between can't make it ask for a later page. The spinner stops when the request is sent,
        // not when the data arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                upPullNum = 1;//每次刷新会重置页码
                mPresenter.loadPublishZoneInfo(token, upPullNum, 10, "up");
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
            }
        }, 2000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any refresh still waiting on the handler, so it cannot call the presenter after
        // the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handled on the main thread because it scrolls the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CircleEvent event) {
        onRefresh();
        getRecyclerViewLastPosition(manager);
        int[] pos = getRecyclerViewLastPosition(manager);
        // Runs immediately, before the delayed refresh. It re-anchors the first fully visible item
        // at its current top offset.
        manager.scrollToPositionWithOffset(pos[0], pos[1]);

    }

    /**
     * Returns {adapter position of the first fully visible item, that item's top edge in pixels}.
     * It scans attached children from index 0 and stops at the first one lying wholly inside the
     * padded area. For example, with no padding and children starting at -40 and 60, the first is
     * only partly visible, so the offset is 60. If no child fits, the offset stays 0.
     */
    private int[] getRecyclerViewLastPosition(LinearLayoutManager layoutManager) {
        int[] pos = new int[2];
        pos[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
        OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL);
        int size = layoutManager.getChildCount();

        int start = 0;
        int end = size;
        final int s = orientationHelper.getStartAfterPadding();
        final int e = orientationHelper.getEndAfterPadding();
        // start is 0, so next is 1 whenever there are children. With no children, end equals start
        // and the loop never runs.
        int next = end > start ? 1 : -1;
        for (int i = start; i != end; i += next) {
            View child = mRecyclerView.getChildAt(i);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            // The outer test keeps children that overlap the visible range. The inner test accepts
            // only a child that lies wholly inside it.
            if (childStart < e && childEnd > s) {
                if (childStart >= s && childEnd <= e) {
                    pos[1] = childStart;
                    break;
                }
            }
        }
        return pos;
    }
}
