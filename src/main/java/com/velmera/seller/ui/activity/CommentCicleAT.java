/*
 * Shows one circle post with its comments, and lets the seller add comments, replies and likes.
 * The post list arrives as a sticky EventBus event, which builds the adapter and installs a layout
 * listener. That listener measures the soft keyboard and scrolls the selected post above the input
 * bar. updateEditTextBodyVisible sets the shared commentConfig, which both the send button and the
 * scroll offset read. Server results come back through the CommentCicleContract.View callbacks,
 * which update the in-memory list, refresh the adapter and post a CircleEvent.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.bean.CommentConfig;
import com.velmera.seller.app.model.body.CircleComentBody;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.app.model.event.CircleEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CommentCicleContract;
import com.velmera.seller.presenter.presenter.CirclePresenter;
import com.velmera.seller.presenter.presenterImpl.CommentCicleImpl;
import com.velmera.seller.ui.adapter.CircleDetailsAdapter;
import com.velmera.seller.ui.view.CommentListView;
import com.velmera.seller.utils.SoftInputUtil;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentCicleAT extends BaseActivity<CommentCicleImpl> implements CommentCicleContract.View {

    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;       //列表视图
    @BindView(R.id.circleEt)
    EditText editText;                   //发送消息输入框
    @BindView(R.id.sendIv)
    TextView sendIv;                     //发送消息按钮
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;         //底部的linearlayout

    /**
     * Separate from mPresenter, which sends the network requests; this one is only handed the new
     * comment after the server accepts it.
     */
    private CirclePresenter presenter;
    private int screenHeight;                 //屏幕高度
    private int editTextBodyHeight;             //edittextbody的高度
    private int currentKeyboardH;             //当前键盘高度
    /**
     * Keeps its last measured value, because it is not reset when the selected post is off screen.
     */
    private int selectCircleItemH;           //选择的动态的高度
    private int selectCommentItemOffset;     //选择的要回复的评论的Y轴的偏移
    /**
     * Set only through updateEditTextBodyVisible and nulled whenever the input bar hides, so null
     * means no comment target is active.
     */
    private CommentConfig commentConfig;
    /**
     * Copy of commentConfig taken at send time, because the bar can close and clear commentConfig
     * before the server responds.
     */
    private CommentConfig sentCommentConfig;
    private String token;
    /**
     * Index of the post whose like request is pending; a second like before the first response
     * overwrites it, and addFavoriteInfo uses whichever value is current.
     */
    private int position;
    /**
     * Last sent text; addCommentInfo reads it again when the response arrives.
     */
    private String content;
    private CircleDetailsAdapter adapter;
    private List<CircleBean.ListData> list;
    private LinearLayoutManager layoutManager;
    protected SharedPreferences.Editor editor;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_comment_circle);
    }

    @Override
    protected void initData() {

    }

    @Override
    public CommentCicleImpl getPresenter() {
        return new CommentCicleImpl();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(Bundle savedInstanceState) {
        token = (String) SharedPreferencesUtils
                .getParam(this, "token", "token");
        //列表数据通过EventBus粘性事件传入
        EventBus.getDefault().register(this);
        presenter = new CirclePresenter(this);
        // While the input bar is shown, the first touch on the list only closes it and is consumed
        // by returning true, so it neither scrolls nor clicks an item; otherwise the touch passes
        // through.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                if (edittextbody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    flag = true;
                }
                return flag;
            }
        });
        tv_title.setText("评论详情");
    }

    @OnClick({R.id.sendIv, R.id.ll_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sendIv:
                content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                sentCommentConfig = commentConfig;
                // "public" posts a top-level comment on the post; any other type replies to the
                // comment identified by commentId.
                if (commentConfig.getType().equals("public")) {
                    CircleComentBody body = new CircleComentBody();
                    body.setSellerFriendGroupId(commentConfig.getSellerFriendGroupId());
                    body.setContent(content);
                    mPresenter.loadCircleCommentInfo(token, body);
                } else {
                    CircleComentIdBody body = new CircleComentIdBody();
                    body.setSellerFriendGroupId(commentConfig.getSellerFriendGroupId());
                    body.setContent(content);
                    body.setCommentId(commentConfig.getCommentId());
                    mPresenter.loadCircleCommentIdInfo(token, body);
                }
                break;
            case R.id.ll_left:
                finish();
                break;

        }
    }

    /**
     * Sticky, so a list posted before this activity registered in initView is delivered on
     * registration; until then list, adapter and layoutManager stay null. Each delivery rebuilds
     * the adapter and adds another layout listener.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<CircleBean.ListData> list) {
        this.list = list;
        adapter = new CircleDetailsAdapter(this, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(list);
        //初始化界面的监听
        setViewTreeObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    private void setViewTreeObserver() {
        bodyLayout = (RelativeLayout) findViewById(R.id.bodyLayout);
        ViewTreeObserver swipeRefreshLayoutVTO = bodyLayout.getViewTreeObserver();
        // Fires on every layout pass of the window, including those caused by the keyboard opening
        // or closing.
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);


                int statusBarH = getStatusBarHeight();//状态栏高度

                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                    r.top = statusBarH;
                }
                // Example: screen 1920, status bar 72, visible bottom 1100 gives 1920 - (1100 -
                // 72) = 892 px of keyboard.
                int keyboardH = screenH - (r.bottom - r.top);



                if (keyboardH == currentKeyboardH) {//有变化时才处理，否则会陷入死循环
                    return;
                }

                // Cached here because getListviewOffset reads them later in the same pass.
                currentKeyboardH = keyboardH;
                screenHeight = screenH;//应用屏幕的高度
                editTextBodyHeight = edittextbody.getHeight();

                // Example: with no keyboard a visible bottom of 1920 gives 1920 - (1920 - 72) =
                // 72, only the status bar, which is below 150 and counts as hidden. Hiding also
                // clears commentConfig.
                if (keyboardH < 150) {//说明是隐藏键盘的情况
                    updateEditTextBodyVisible(View.GONE, null);
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition,getListviewOffset(commentConfig));
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    private int getStatusBarHeight() {
        // Falls back to 0 when the platform has no status_bar_height dimension.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置底部输入框的显示或隐藏，并相应弹出或隐藏软键盘
     *
     * @param visibility
     * @param commentConfig
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Overwrites the target on every call; passing null with GONE clears it, which also makes
        // the measurement below do nothing.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        // Measured before the keyboard opens, so the layout listener already has these heights
        // when the keyboard height changes.
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            SoftInputUtil.showSoftInput(editText.getContext(), editText);
        } else if (View.GONE == visibility) {
            //隐藏键盘
            SoftInputUtil.hideSoftInput(editText.getContext(), editText);
        }
    }

    @Override
    public void requstCommentInfo(int position) {


    }

    /**
     * @param position 点赞的位置
     */

    @Override
    public void requstFavorite(int position) {
        this.position = position;
        CircleFavortBody body = new CircleFavortBody();
        // The id comes from the in-memory list, so position must index the list received from the
        // event.
        body.setSellerFriendGroupId(list.get(position).getId());
        mPresenter.loadCircleFavortInfo(token, body);
    }

    /**
     * 获取动态评论添加结果返回
     *
     * @param bean
     */
    @Override
    public void addCommentInfo(SingleBaseResponse<CircleComentBean> bean) {
        if(bean.isSuccess()){
            String name = (String) SharedPreferencesUtils
                    .getParam(getApplicationContext(),"username","nike");
            // Reads content as it is when the response arrives, and the commentConfig captured
            // when the request was sent.
            if (sentCommentConfig.getType().equals("public")){
                presenter.addPublicComment(content,name,bean.getData().getCommentId(),bean.getData().getCommentaryCount());
            }else {
                presenter.addReplyComment(content,name,bean.getData().getCommentId(),
                        sentCommentConfig.getName(),bean.getData().getCommentaryCount());
            }
            /**
             * 通过eventbus通知列表刷新数据
             */
            EventBus.getDefault().post(new CircleEvent());
        }else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * 获取动态点赞添加结果返回
     *
     * @param bean
     */
    @Override
    public void addFavoriteInfo(SingleBaseResponse<CircleFavortBean> bean) {
        if(bean.isSuccess()){
            // Flips the local like state instead of reading it from the response; only the count
            // comes from the server.
            if (list.get(position).isLike()){
                list.get(position).setLike(false);
            }else {
                list.get(position).setLike(true);
            }
            list.get(position).setLikeCount(bean.getData().getLikeCount());
            adapter.notifyItemChanged(position);
            /**
             * 通过eventbus通知列表刷新数据
             */
            EventBus.getDefault().post(new CircleEvent());
        }
    }

    @Override
    public void getPublicComment(String content, String fromName, int id, int commentCount) {
        CircleBean.ListData.CommentVOList comment=new CircleBean.ListData.CommentVOList();
        comment.setContent(content);
        comment.setFromName(fromName);
        comment.setId(id);
        // New comments go onto the first post in the list, whatever post was selected, and its
        // count is replaced with the server's total.
        list.get(0).setCommentaryCount(commentCount);
        // Creates the comment list when the post has none yet; otherwise appends to it.
        if (list.get(0).getCommentVOList() == null) {
            CircleBean.ListData.CommentVOList bean = new CircleBean.ListData.CommentVOList();
            bean.setContent(content);
            bean.setFromName(fromName);
            bean.setId(id);
            List<CircleBean.ListData.CommentVOList> commentVOList = new ArrayList<>();
            commentVOList.add(bean);
            list.get(0).setCommentVOList(commentVOList);
        } else {
            CircleBean.ListData.CommentVOList bean = new CircleBean.ListData.CommentVOList();
            bean.setContent(content);
            bean.setFromName(fromName);
            bean.setId(id);
            list.get(0).getCommentVOList().add(bean);
        }
        adapter.notifyDataSetChanged();
        editText.setText("");
        // Clears the input and closes the bar, which also hides the keyboard and clears
        // commentConfig.
        updateEditTextBodyVisible(View.GONE,null);
    }

    @Override
    public void getReplyComment(String content, String fromName, int id, String targetName, int commentCount) {
        CircleBean.ListData.CommentVOList comment=new CircleBean.ListData.CommentVOList();
        comment.setContent(content);
        comment.setFromName(fromName);
        comment.setId(id);
        comment.setTargetName(targetName);
        list.get(0).setCommentaryCount(commentCount);
        // Appends to the first post's existing comment list; unlike getPublicComment, it does not
        // create one.
        list.get(0).getCommentVOList().add(comment);

        adapter.notifyDataSetChanged();
        editText.setText("");
        updateEditTextBodyVisible(View.GONE,null);
    }


    /**
     * 获取listview需要偏移的高度
     *
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减去该控件高度，listview的headview除外。
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - 96;
        Log.e("screenHeight", screenHeight + "");
        Log.e("selectCircleItemH", selectCircleItemH + "");
        Log.e("currentKeyboardH", currentKeyboardH + "");
        Log.e("editTextBodyHeight", editTextBodyHeight + "");
        // For a reply the post moves further down by the gap below the chosen comment, so that
        // comment's line, not the post's bottom, lines up with the bar. Example: 412 + 160 = 572.
        if (commentConfig.getType().equals("reply")) {//回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        return listviewOffset;
    }

    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        // getChildAt indexes only attached children, so the adapter position is shifted by the
        // first visible position. A post that is off screen gives null, and the previous height is
        // kept.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }
        if (commentConfig.getType().equals("reply")) {//回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    // Walks up from the comment view to the post view, adding at each level the
                    // space between the child's bottom and its parent's bottom. Example: comment
                    // bottom 60 in a list 200 high adds 140, then list bottom 500 in a post 520
                    // high adds 20, total 160.
                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }
}
