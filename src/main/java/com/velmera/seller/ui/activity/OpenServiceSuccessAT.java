/*
 * Confirmation screen for opening the platform service; leaving it posts OpenServiceSuccessEvent
 * so a subscribed OpenServiceAT also closes, then finishes itself.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.OpenServiceSuccessEvent;
import com.velmera.seller.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class OpenServiceSuccessAT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_open_service_success);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("开启平台服务");
    }


    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // Posted before finish so subscribers such as OpenServiceAT receive it on the main
                // thread and close as well.
                EventBus.getDefault().post(new OpenServiceSuccessEvent());
                finish();
                break;
        }
    }
}
