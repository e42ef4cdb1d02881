/*
 * Shows every customer group, with the two default groups first, and lets the user add, edit or
 * delete groups. initData loads the list with the stored token, and getGroupListSucceed reorders
 * it into the adapter below a header holding the add row. The edit button toggles the static
 * EDIT_STATUS and redraws the list. The adapter's callbacks either confirm a delete in a popup and
 * call the presenter, or open CustomerGroupAddAT with the group id and name. The list reloads
 * after a delete succeeds and when CustomerGroupListRefreshEvent arrives after a save on the add
 * screen.
 */
package com.velmera.seller.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.app.model.event.CustomerGroupListRefreshEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerGroupListContract;
import com.velmera.seller.presenter.presenterImpl.CustomerGroupListImpl;
import com.velmera.seller.ui.adapter.CustomerGroupAdapter;
import com.velmera.seller.ui.view.TextPopup;
import com.velmera.seller.utils.ToastUitl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的客户   所有分组
 */
public class CustomerGroupListAT extends BaseActivity<CustomerGroupListImpl> implements View.OnClickListener, CustomerGroupListContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Not bound by ButterKnife because it lives in the inflated header; findID looks it up and
     * sets its click listener.
     */
    LinearLayout llAdd;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;


    /**
     * Edit flag, 0 normal and 1 editing. It is static and outlives the activity, so initView
     * resets it to 0.
     */
    public static int EDIT_STATUS = 0;
    /**
     * Kept so the anonymous delete listener can pass this activity to TextPopup.
     */
    Activity activity;
    CustomerGroupAdapter adapter;
    TextPopup textPopup;
    private String token;


    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_group);
    }

    @Override
    protected void initData() {
        mPresenter.getGroupList(token);
    }

    @Override
    public CustomerGroupListImpl getPresenter() {
        return new CustomerGroupListImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = this;
        tvTitle.setText("所有分组");
        tvRight.setText("编辑分组");
        EDIT_STATUS = 0;
        EventBus.getDefault().register(this);
        adapter = new CustomerGroupAdapter(this);
        // The header is inflated with no parent and handed to the adapter through addHeader.
        View headerView = getLayoutInflater().inflate(R.layout.header_customer_group,null);
        findID(headerView);
        addHeader(adapter,headerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        token = (String) SharedPreferencesUtils.getParam(CustomerGroupListAT.this,"token","token");

        adapter.setOnClickDoListener(new CustomerGroupAdapter.OnClickDoListener() {
            @Override
            public void onDelete(CustomerGroupListBean data) {

                // Confirmation popup: the right button deletes the group and the left button only
                // closes it.
                textPopup = new TextPopup(activity,"提示","若删除该分组，分组中的联系人不会被删除，" +
                        "是否删除分组","暂不删除","确定删除");
                textPopup.setOncheckPopupListener(new TextPopup.OnClickPopupListener() {
                    @Override
                    public void right() {
                        // A successful delete is handled in deleteSystemGrouppingSucceed, which
                        // reloads the list.
                        mPresenter.deleteSystemGroupping(token,data.getId());
                    }

                    @Override
                    public void left() {

                    }
                });
                textPopup.showPopupWindow();
            }

            @Override
            public void onEdit(CustomerGroupListBean data) {
                Intent intent = new Intent();
                intent.setClass(CustomerGroupListAT.this,CustomerGroupAddAT.class);
                // A non-zero "sourse" puts CustomerGroupAddAT into edit mode for this group id.
                intent.putExtra("sourse",data.getId());
                intent.putExtra("groupName",data.getTagName());
                startActivity(intent);
            }
        });

    }

    /**
     * Wraps the already built header view; onCreateView returns the same instance every time and
     * onBindView has nothing to bind.
     */
    private void addHeader(CustomerGroupAdapter adapter, View view) {
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }

    private void findID(View view) {
        llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        llAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                Intent intent = new Intent();
                // No extras are passed, so the add screen reads sourse as 0 and creates a new tag.
                intent.setClass(this,CustomerGroupAddAT.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void getGroupListSucceed(BaseResponse<CustomerGroupListBean> list) {
        if (list.isSuccess()) {
            // Cleared first so a reload replaces the rows instead of appending.
            adapter.clear();
            List<CustomerGroupListBean> mList = new ArrayList<>();
            int i;
            // default groups go first
            for (i = 0; i < list.getData().size(); i++) {
                // Pulls out the 会员客户 default first, then 普通客户, then the rest in server order. For
                // example, server order [A, 普通, 会员, B] becomes [会员, 普通, A, B].
                if (list.getData().get(i).getTagName().equals("【默认】会员客户")) {
                    mList.add(list.getData().get(i));
                    // Removed from the response list so the addAll below does not add it a second
                    // time.
                    list.getData().remove(i);
                }
            }
            for (i = 0; i < list.getData().size(); i++) {
                if (list.getData().get(i).getTagName().equals("【默认】普通客户")) {
                    mList.add(list.getData().get(i));
                    list.getData().remove(i);
                }
            }
            mList.addAll(list.getData());
            adapter.addAll(mList);
        }else {
            ToastUitl.showShort(list.getMessage());
        }

    }

    @Override
    public void deleteSystemGrouppingSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()){
            // On success the groups are fetched again so the deleted one disappears.
            mPresenter.getGroupList(token);
        }else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // notifyDataSetChanged rebinds rows under the new EDIT_STATUS. The add row is
                // hidden while editing and shown again afterwards.
                if (EDIT_STATUS == 0) {
                    EDIT_STATUS = 1;
                    tvRight.setText("完成");
                    adapter.notifyDataSetChanged();
                    llAdd.setVisibility(View.GONE);
                } else {
                    EDIT_STATUS = 0;
                    tvRight.setText("编辑分组");
                    llAdd.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Posted by CustomerGroupAddAT after a successful save so the list shows the new or changed
     * group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CustomerGroupListRefreshEvent event) { //获取到发来的通知

        mPresenter.getGroupList(token);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initView so refresh events stop once this screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
