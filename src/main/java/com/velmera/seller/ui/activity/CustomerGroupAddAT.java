/*
 * Creates a new customer tag or edits an existing group's name and members. A non-zero "sourse"
 * extra is taken as the tag id: the name is pre-filled and the presenter loads the group's current
 * customers, which addCustomerListInfo appends to the adapter and copies into checkedList. The add
 * row posts checkedList as a sticky event and opens CustomerGroupAddSelectAT, whose picked
 * customers come back as a plain List to eventBusReceive, which merges them and rebuilds
 * checkedList from all rows. Saving sends tagId, name and checkedList as JSON, and on success
 * posts CustomerGroupListRefreshEvent before closing.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.body.CustomerGroupAddBody;
import com.velmera.seller.app.model.event.CustomerGroupAddSelectedEvent;
import com.velmera.seller.app.model.event.CustomerGroupListRefreshEvent;
import com.velmera.seller.app.model.event.CustomerGroupUpdataEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerGroupAddContract;
import com.velmera.seller.presenter.presenterImpl.CustomerGroupAddImpl;
import com.velmera.seller.ui.adapter.CustomerGroupAddAdapter;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建/编辑 标签
 */
public class CustomerGroupAddAT extends BaseActivity<CustomerGroupAddImpl> implements CustomerGroupAddContract.View {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_count)
    TextView tvAddCount;
    /**
     * One body object is reused, and every save overwrites all three of its fields before it is
     * sent.
     */
    CustomerGroupAddBody body = new CustomerGroupAddBody();
    /**
     * Buyer ids sent as the group's members: filled from the server's members in
     * addCustomerListInfo and rebuilt from the adapter rows after each selection.
     */
    List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList = new ArrayList<>();
    private CustomerGroupAddAdapter adapter;
    /**
     * Empty list given to the adapter when it is built; addCustomerListInfo later points this
     * field at the server data.
     */
    List<CustomerListBean> list = new ArrayList<>();
    private String tagName;
    /**
     * Stays null for a new tag and is set from sourse only in edit mode.
     */
    private Integer tagId = null;
    /**
     * Id of the group being edited, or 0 when the screen creates a new tag.
     */
    Integer sourse;
    String token;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_group_add);
    }

    @Override
    protected void initData() {

    }

    @Override
    public CustomerGroupAddImpl getPresenter() {
        return new CustomerGroupAddImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = (String) SharedPreferencesUtils.getParam(CustomerGroupAddAT.this, "token", "token");
        // Must be registered before the selection screen posts its result, or the merge in
        // eventBusReceive never runs.
        EventBus.getDefault().register(this);
        // Falls back to 0 when no extra is given, as with the add row on CustomerGroupListAT,
        // which selects new-tag mode.
        sourse = getIntent().getIntExtra("sourse", 0);

        tvTitle.setText("新建标签");
        tvRight.setText("完成");

        String groupName = getIntent().getStringExtra("groupName");
        // Edit mode, e.g. opened from onEdit for group 12: title becomes 修改分组, tagId is 12 and the
        // members of group 12 are requested.
        if (sourse != 0) {
            tvTitle.setText("修改分组");
            tagId = sourse;
            etTagName.setText(groupName);
            // Moves the cursor to the end of the pre-filled name.
            etTagName.setSelection(etTagName.length());
            mPresenter.customerList(token, sourse);
        }
        adapter = new CustomerGroupAddAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_left, R.id.ll_add, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_add:
                // Posted sticky because CustomerGroupAddSelectAT does not exist yet; it gets the
                // ids when it registers after starting.
                EventBus.getDefault().postSticky(new CustomerGroupAddSelectedEvent(checkedList));
                startActivity(new Intent(CustomerGroupAddAT.this, CustomerGroupAddSelectAT.class));
                break;
            case R.id.ll_right:
                tagName = etTagName.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces is also rejected.
                if (tagName.equals("")) {
                    ToastUitl.showShort("标签名称不能为空！");
                    return;
                }
                body.setTagId(tagId);
                body.setTagName(tagName);
                body.setBuyerUserIdDTOList(checkedList);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
                mPresenter.saveOrUpdateSystemGroupping(token, requestBody);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(List<CustomerListBean> mlist) {
        // With no rows shown yet, the incoming list is added unfiltered.
        if (adapter.getData().size() == 0) {
            adapter.addData(mlist);
        } else {
            // drop customers that are already in the group
            for (int i = 0; i < adapter.getData().size(); i++) {
                for (int j = 0; j< mlist.size(); j++) {
                    if (adapter.getData().get(i).getBuyerUserId() == mlist.get(j).getBuyerUserId() ){
                        mlist.remove(j);
                    }
                }
            }
            adapter.addData(mlist);
        }
        // checkedList is rebuilt from every row, so server members and all picked customers end up
        // in one list in row order; e.g. 2 rows plus 3 picks of which 1 is already shown gives 4
        // rows and 4 ids.
        if (adapter.getData().size() != 0){
            checkedList.clear();
            for (int i = 0; i < adapter.getData().size(); i++) {
                CustomerGroupAddBody.BuyerUserIdDTOListBean bean = new CustomerGroupAddBody.BuyerUserIdDTOListBean();
                bean.setBuyerUserId(adapter.getData().get(i).getBuyerUserId());
                checkedList.add(bean);
            }
        }
        // Uses the adapter's count, so the label shows all members after the merge.
        tvAddCount.setText("已添加(" + adapter.getItemCount() + ")");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(CustomerGroupUpdataEvent event) {

    }

    @Override
    public void saveOrUpdateSystemGrouppingSucceed(SingleBaseResponse bean) {
        // CustomerGroupListAT stays registered underneath and reloads its groups when this
        // arrives.
        EventBus.getDefault().post(new CustomerGroupListRefreshEvent());
        finish();
    }

    @Override
    public void addCustomerListInfo(BaseResponse<CustomerListBean> bean) {
        // Each member's id goes into checkedList, so saving without changes resubmits the same
        // members.
        if (bean.isSuccess()){
            list = bean.getData();
            if (bean.getData().size() != 0) {
                for (int i = 0; i < list.size(); i++){
                    CustomerGroupAddBody.BuyerUserIdDTOListBean beans = new CustomerGroupAddBody.BuyerUserIdDTOListBean();
                    beans.setBuyerUserId(list.get(i).getBuyerUserId());
                    checkedList.add(beans);
                }
            }
            // An empty member list skips the loop above but is still added, and the label shows
            // 已添加(0).
            adapter.addData(list);
            tvAddCount.setText("已添加(" + list.size() + ")");
        }else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
