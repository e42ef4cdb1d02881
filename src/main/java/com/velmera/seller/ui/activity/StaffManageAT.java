/*
 * Lists the seller's staff in a swipe-menu list and lets the user open a staff detail screen,
 * delete a staff member, add one, or open role management. The presenter fetches the list using
 * the token read from SharedPreferences, and getSellerStaffListSucceed swaps in the returned rows
 * along with a new adapter. Delete and add are allowed only when the stored roleId is 0; any other
 * value shows a no-permission toast instead. A successful delete, or a StaffUpdataSuccessEvent on
 * the EventBus, triggers another fetch so the list reloads.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.app.model.body.StaffDeleteBody;
import com.velmera.seller.app.model.event.StaffDetailShowEvent;
import com.velmera.seller.app.model.event.StaffUpdataSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StaffManageContract;
import com.velmera.seller.presenter.presenterImpl.StaffManageImpl;
import com.velmera.seller.ui.adapter.StaffManageAdapter;
import com.velmera.seller.ui.view.LeftSwipeMenuRecyclerView;
import com.velmera.seller.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffManageAT extends BaseActivity<StaffManageImpl> implements StaffManageContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    LeftSwipeMenuRecyclerView recyclerView;

    /**
     * Rows shown by the adapter; the positions the swipe listener reports index into this list,
     * and each successful fetch replaces it with the response data.
     */
    List<StaffListBean> list = new ArrayList<>();
    StaffManageAdapter adapter;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_staff_manage);
    }
    String token;
    /**
     * Loaded in initView with a default of -1 when nothing is stored, so a missing preference
     * counts as having no permission.
     */
    Integer roleId;
    @Override
    protected void initData() {
        // Sends the token assigned in initView; if this ran before that assignment, the request
        // would carry null.
        mPresenter.getSellerStaffList(token);
    }

    @Override
    public StaffManageImpl getPresenter() {
        return new StaffManageImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);

        tvTitle.setText("员工管理");
        tvRight.setText("角色管理");
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Falls back to the literal string "token" when nothing is stored, so the request always
        // carries some value.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");

        recyclerView.setOnItemActionListener(new LeftSwipeMenuRecyclerView.OnItemActionListener() {
            @Override
            public void OnItemClick(int postion) {

                // Posted as a sticky event before StaffDetailAT starts, so that screen can still
                // pick up the tapped row when it registers afterwards.
                EventBus.getDefault().postSticky(new StaffDetailShowEvent(list.get(postion)));
                startActivity(new Intent(getApplicationContext(), StaffDetailAT.class));

            }

            @Override
            public void OnItemDelete(int position) {


                // Only roleId 0 may delete; for example, the -1 default leads to the toast.
                if (roleId == 0){
                    mPresenter.deleteSellerStaff(token, getOneStaff(list.get(position).getId()));
                }else {
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");

                }

            }

        });

    }

    @OnClick({R.id.ll_left, R.id.ll_add, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_add:
                if (roleId == 0){
                    startActivity(new Intent(this, StaffAddAT.class));
                }else {
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");

                }
                break;
            case R.id.ll_right:
                startActivity(new Intent(this, StaffRoleAT.class));

                break;
        }
    }

    /**
     * Builds the JSON body for the delete request: a StaffDeleteBody whose staff list holds
     * exactly one entry carrying the given id, serialized with fastjson.
     */
    RequestBody getOneStaff(Integer id){

        StaffDeleteBody deleteBody = new StaffDeleteBody();

        // This local list is separate from the field of the same name and holds only the single id
        // to send.
        List<StaffDeleteBody.StaffIdDTOListBean> list = new ArrayList<>();
        StaffDeleteBody.StaffIdDTOListBean bean = new StaffDeleteBody.StaffIdDTOListBean();
        bean.setStaffId(id);
        list.add(bean);

        deleteBody.setStaffIdDTOList(list);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(deleteBody));

        return body;


    }
    @Override
    public void getSellerStaffListSucceed(BaseResponse<StaffListBean> bean) {
        if (bean.isSuccess()){
            list.clear();
            // Points the field at the response's list; the adapter is rebuilt below so it shows
            // this new list rather than the old one.
            list = bean.getData();

            adapter = new StaffManageAdapter(this, list);
            recyclerView.setAdapter(adapter);

        }else {
            ToastUitl.showShort(bean.getMessage());

        }

    }

    @Override
    public void deleteSellerStaffSucceed(SingleBaseResponse bean) {
        if (bean.isSuccess()){
            ToastUitl.show("删除成功！",1000);
            // Fetches again so the deleted row drops out of the list.
            mPresenter.getSellerStaffList(token);
        }else {
            ToastUitl.showShort(bean.getMessage());

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so this destroyed activity stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when another screen posts StaffUpdataSuccessEvent, so the list
     * reloads after an edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StaffUpdataSuccessEvent event) {

        mPresenter.getSellerStaffList(token);
    }
}
