/*
 * Shows a screen titled role management that loads no data; its only action is the left button,
 * which finishes the activity.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

public class StaffRoleAT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_staff_role);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("角色管理");

    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

}
