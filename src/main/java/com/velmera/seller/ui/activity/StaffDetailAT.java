/*
 * A read-only staff detail screen is filled from a sticky StaffDetailShowEvent. Its edit button,
 * for role 0 only, forwards the same bean as a sticky StaffUpdataEvent and opens StaffAddAT in
 * edit mode (source 1). When StaffAddAT reports a successful save through StaffUpdataSuccessEvent,
 * this screen finishes itself.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.app.model.event.StaffDetailShowEvent;
import com.velmera.seller.app.model.event.StaffUpdataEvent;
import com.velmera.seller.app.model.event.StaffUpdataSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工详情
 */
public class StaffDetailAT extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    Integer roleId;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_staff_detail);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("员工详情");
        tvRight.setText("修改");
        // Registering delivers the sticky StaffDetailShowEvent at once; its handler writes to the
        // bound text views.
        EventBus.getDefault().register(this);
        roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The -1 role default means only accounts with a stored role of 0 reach the edit
                // form.
                if (roleId == 0){
                    // Sticky so StaffAddAT receives the bean when it registers in its own
                    // initView.
                    EventBus.getDefault().postSticky(new StaffUpdataEvent(bean));
                    Intent intent = new Intent(getApplicationContext(), StaffAddAT.class);
                    intent.putExtra("source",1);
                    startActivity(intent);
                }else{
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                }

                break;
        }
    }
    /**
     * Set only by the StaffDetailShowEvent handler; passed on to the edit screen.
     */
    StaffListBean bean;
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StaffDetailShowEvent event) {
        bean = event.getBean();
        tvName.setText(bean.getStaffName());
        // "0" shows 女; any other gender value shows 男.
        if (bean.getGender().equals("0")){
            tvSex.setText("女");
        }else{
            tvSex.setText("男");
        }
        tvPhone.setText(bean.getCellphoneNumber());
    }

    /**
     * Non-sticky: only a save that happens while this screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(StaffUpdataSuccessEvent event) {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
