/*
 * Shows a paged, pull-to-refresh list of circle comments with a bottom input bar for replying to
 * one of them. The presenter loads page 1 in initData and later pages as the list nears its end,
 * answering through addCircleCommentInfo or addOnMoreCircleCommentInfo. repley opens the input bar
 * with a CommentConfig, and updateEditTextBodyVisible measures the chosen row. A global layout
 * listener then detects the soft keyboard's height and scrolls that row to sit just above the bar.
 * Sending posts the text with the stored config, and the success callback clears and hides the
 * bar.
 */
package com.velmera.seller.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CommentConfig;
import com.velmera.seller.app.model.bean.CommentListBean;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CircleCommentContract;
import com.velmera.seller.presenter.presenterImpl.CircleCommentImpl;
import com.velmera.seller.ui.adapter.CircleCommentAdapter;
import com.velmera.seller.ui.view.CommentListView;
import com.velmera.seller.utils.SoftInputUtil;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsFragment extends BaseFragment<CircleCommentImpl> implements CircleCommentContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Main-thread handler used only for the delayed refresh; its pending callbacks are dropped in
     * onDestroy.
     */
    private Handler handler = new Handler();
    private String token;
    /**
     * Number of the last requested page; reset to 1 on refresh and increased before each load-more
     * request.
     */
    private int upPullNum = 1;
    private CircleCommentAdapter adapter;
    private List<CommentListBean.CommentListVO> beanList;

    private LinearLayoutManager layoutManager;
    /**
     * screenHeight, editTextBodyHeight and currentKeyboardH are filled by the global layout
     * listener, selectCircleItemH and selectCommentItemOffset by
     * measureCircleItemHighAndCommentItemOffset, and all five are read together by
     * getListviewOffset.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int selectCircleItemH;
    private int selectCommentItemOffset;
    /**
     * Target of the open input bar, set by updateEditTextBodyVisible; it is null while the bar is
     * hidden, which also stops the keyboard scroll in the layout listener.
     */
    private CommentConfig commentConfig;

    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    @BindView(R.id.sendIv)
    TextView sendIv;
    @BindView(R.id.circleEt)
    EditText editText;
    private String content;

    public static CommentDetailsFragment newInstance() {

        Bundle args = new Bundle();

        CommentDetailsFragment fragment = new CommentDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_comment_details;
    }

    @Override
    public CircleCommentImpl getPresenter() {
        return new CircleCommentImpl();
    }

    @Override
    public void initView() {
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color),
                Color.RED, Color.YELLOW, Color.GREEN);
        swipeRefreshLayout.setOnRefreshListener(this);
        beanList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment along with the same beanList instance the fragment holds.
        mRecyclerView.setAdapter(adapter = new CircleCommentAdapter(this,getActivity(), beanList));
        adapter.setEnableLoadMore(true);  //开启上拉加载
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//设置加载动画
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced before the request, so the first load-more asks for page
                // 2; "down" marks an appending load answered by addOnMoreCircleCommentInfo.
                upPullNum++;
                mPresenter.loadCircleCommentInfo(token, upPullNum, 10, "down");
            }
        }, mRecyclerView);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input bar is open, any touch on the list closes it, and returning true
                // keeps the list from handling that touch, so no scroll starts from it.
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });

        // Reads bodyLayout, so it has to run after the views are bound.
        setViewTreeObserver();
    }


    @Override
    protected void initData() {
        // First page of 10; "up" marks a replacing load answered by addCircleCommentInfo.
        mPresenter.loadCircleCommentInfo(token, 1, 10, "up");
    }

    @Override
    public void addCircleCommentInfo(SingleBaseResponse<CommentListBean> bean) {

        // On failure the rows already shown are left unchanged.
        if (bean.isSuccess()) {
            adapter.setNewData(bean.getData().getList());
        }
    }

    @OnClick({R.id.sendIv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sendIv:
                // Trimmed so whitespace-only text counts as empty and is rejected with a toast
                // before any request.
                content=editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    Toast.makeText(getContext(),"评论内容不能为空...",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only "public" configs, as built by repley, lead to a request, so the bar must
                // have been opened through repley before sending.
                if (commentConfig.getType().equals("public")){
                    CircleComentIdBody body=new CircleComentIdBody();
                    body.setSellerFriendGroupId(commentConfig.getSellerFriendGroupId());
                    body.setContent(content);
                    body.setCommentId(commentConfig.getCommentId());
                    mPresenter.loadCircleCommentIdInfo(token,body);
                }

                break;
        }
    }

    @Override
    public void addOnMoreCircleCommentInfo(SingleBaseResponse<CommentListBean> bean) {
        // A null data payload is taken as the last page and stops further load-more calls;
        // otherwise the rows are appended and the loading footer is reset.
        if (bean.getData() == null) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(bean.getData().getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void addCommentInfo(SingleBaseResponse<CircleComentBean> bean) {
        // On success the text is cleared and the bar and keyboard are hidden; on failure the
        // server message is shown and the typed text stays.
        if (bean.isSuccess()){
            ToastUitl.showLong("评论成功");
            editText.setText("");
            updateEditTextBodyVisible(View.GONE,null);
        }else {
            ToastUitl.showLong(bean.getMessage());
        }
    }

    @Override
    public void repley(int position, int commentId, int circleId) {
        // Builds a "public" config for the tapped row and opens the bar, which also measures that
        // row for the later scroll.
        CommentConfig config=new CommentConfig();
        config.circlePosition = position;
        config.setType("public");
        config.setCommentId(commentId);
        config.setSellerFriendGroupId(circleId);
        updateEditTextBodyVisible(View.VISIBLE,config);
    }

    @Override
    public void onRefresh() {
        upPullNum = 1;
        // The reload is issued after 2000 ms, and the spinner is stopped and load-more re-enabled
        // right after issuing it, without waiting for the response.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadCircleCommentInfo(token, upPullNum, 10, "up");
                swipeRefreshLayout.setRefreshing(false); //取消刷新
                adapter.setEnableLoadMore(true);       //重新开启加载更多
            }
        }, 2000);
    }

    public void updateEditTextBodyVisible(int visibility, CommentConfig comment) {
        // Stored before the keyboard is shown so the layout listener, which fires as the keyboard
        // appears, scrolls using this config; hiding passes null and clears it.
        commentConfig = comment;
        edittextbody.setVisibility(visibility);

        measureCircleItemHighAndCommentItemOffset(comment);

        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            SoftInputUtil.showSoftInput(editText.getContext(), editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            SoftInputUtil.hideSoftInput(editText.getContext(), editText);
        }
    }


    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // The layout manager's children are only the attached rows, so the adapter position is
        // turned into a child index by subtracting the first visible position, e.g. position 7
        // with row 5 first visible gives child 2.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);

        // If no such child is found, the height from the previous measurement is kept.
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        // Reply configs also measure how far the chosen comment line sits above the bottom of its
        // row.
        if (commentConfig.getType().equals("reply")){

            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv!=null){
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Walks up from the comment view, adding for each parent the space left below
                    // the child inside it, until the row itself is reached; e.g. a comment ending
                    // at 200 in a 300-high list, and that list ending at 500 in a 600-high row,
                    // gives 100 + 100 = 200.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View)parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }

            }
        }

    }


    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        // Runs on every layout pass of the body, which includes the resize when the keyboard opens
        // or closes.
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);

                int statusBarH = getStatusBarHeight();//状态栏高度

                int screenH = bodyLayout.getRootView().getHeight();
                //// Status bar has been translucent

                if (r.top != statusBarH) {
                    // The top is forced to the status bar height so that a translucent status bar
                    // does not change the computed keyboard height.
                    r.top = statusBarH;
                }
                // Keyboard height is the root view height minus the visible frame height; e.g.
                // root 1920, visible bottom 1120 and status bar 72 give 1920 - (1120 - 72) = 872.
                int keyboardH = screenH - (r.bottom - r.top);
                // An unchanged height means the keyboard did not open or close, so nothing is
                // updated and the list is not scrolled again.
                if (keyboardH == currentKeyboardH) {
                    //有变化时才处理
                    return;
                }

                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                // A height below 150 pixels is treated as a hidden keyboard and the bar is closed,
                // which also clears commentConfig.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);

                    return;
                }

                //偏移listview
                if (layoutManager != null && commentConfig != null){
                    // Puts the chosen row at the offset from the list top computed by
                    // getListviewOffset, so its bottom lands just above the keyboard and the input
                    // bar.
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition,getListviewOffset(commentConfig));
                }
            }
        });
    }

    private int getStatusBarHeight(){
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if no such resource is
        // found, 0 is returned.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //列表需要偏移的距离
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight-96;
        if (commentConfig.getType().equals("reply")) {
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed refresh so it cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
