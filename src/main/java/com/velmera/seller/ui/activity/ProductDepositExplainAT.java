/*
 * Shows the deposit explanation text from a string resource under a fixed title. Both the back
 * area and the finished button close the screen.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

public class ProductDepositExplainAT extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("定金说明");
        tvContent.setText(getResources().getString(R.string.ProductDepositExplain));
    }

    @OnClick({R.id.ll_left, R.id.tv_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finished:
            case R.id.ll_left:
                finish();
                break;
        }
    }

}
