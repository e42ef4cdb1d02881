/*
 * A form adds a staff member or edits one. The intent extra "source" picks the mode: 1 means edit,
 * anything else is treated as add. In edit mode the activity subscribes to EventBus so the sticky
 * StaffUpdataEvent from StaffDetailAT fills the fields and staffId. Submit validates the input,
 * builds a StaffAddBody, sends it as JSON through the presenter, and on success posts
 * StaffUpdataSuccessEvent and finishes.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.app.model.body.StaffAddBody;
import com.velmera.seller.app.model.event.StaffUpdataEvent;
import com.velmera.seller.app.model.event.StaffUpdataSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StaffAddContract;
import com.velmera.seller.presenter.presenterImpl.StaffAddImpl;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加员工
 */
public class StaffAddAT extends BaseActivity<StaffAddImpl> implements StaffAddContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_role1)
    RadioButton rbRole1;
    @BindView(R.id.rg_role)
    RadioGroup rgRole;
    @BindView(R.id.et_phone)
    EditText etPhone;
    String token;
    StaffListBean bean;
    /**
     * Non-null only after an edit event has been received.
     */
    Integer staffId;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_staff_add);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        source = getIntent().getIntExtra("source",0);
        if (source==1){
            // Registering triggers delivery of the sticky StaffUpdataEvent that StaffDetailAT
            // posted before starting this screen; add mode never registers.
            EventBus.getDefault().register(this);
            tvTitle.setText("修改信息");
        }else{
            tvTitle.setText("添加员工");
        }
    }

    @Override
    public StaffAddImpl getPresenter() {
        return new StaffAddImpl();
    }
/**
 * Stays 0 for add mode; initView sets it from the intent.
 */
int source = 0;
    @OnClick({R.id.ll_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_submit:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                // Checks run in order (empty name, empty phone, phone format), and the first
                // failure shows a toast and returns without a request.
                if (name.equals("")){
                    ToastUitl.show("姓名不能为空",1000);
                    return;
                }
                if (phone.equals("")){
                    ToastUitl.show("电话不能为空",1000);
                    return;
                }
                if (!RegularUtils.decPhone(phone)){
                    ToastUitl.show("请输入正确的电话号码",1000);
                    return;
                }

                StaffAddBody body = new StaffAddBody();
                body.setStaffName(name);
                body.setCellphoneNumber(phone);

                // Gender is "1" when rb1 is checked and "0" otherwise, matching StaffDetailAT,
                // which shows "0" as 女.
                if (rb1.isChecked()){
                    body.setGender("1");
                }else{
                    body.setGender("0");
                }
                // Role fields are set only when rbRole1 is checked; otherwise the body carries no
                // role.
                if (rbRole1.isChecked()){
                    body.setRoleId(1);
                    body.setRoleName("客服/销售");
                }
                // Only edit mode has a staffId, so add requests are sent without one.
                if (staffId!=null){
                    body.setStaffId(staffId);
                }
                // fastjson serializes the body and it is sent as an application/json request body.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
                mPresenter.saveOrUpdateSellerStaff(token,requestBody);
                break;
        }
    }
    @Override
    public void saveOrUpdateSellerStaffSucceed(SingleBaseResponse bean) {
        // The success toast text follows source: 0 shows the add message and any other value shows
        // the edit message. A failure shows the server message and keeps the form open.
        if (bean.isSuccess()) {
            if (source == 0){
                ToastUitl.show("添加成功！",1000);
            }else{
                ToastUitl.show("修改成功！",1000);
            }

            // StaffDetailAT listens for this event and finishes, so after an edit the user does
            // not return to the detail screen.
            EventBus.getDefault().post(new StaffUpdataSuccessEvent());
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    /**
     * Runs on the main thread because it writes to the form views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StaffUpdataEvent event) {
        bean = event.getBean();
        etName.setText( bean.getStaffName());
        // Any gender other than "1" checks rb2.
        if (bean.getGender().equals("1")){
            rb1.setChecked(true);
        }else{
            rb2.setChecked(true);
        }
        etPhone.setText(bean.getCellphoneNumber());
        staffId = bean.getId();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
