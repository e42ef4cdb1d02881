/*
 * Collects a search keyword and hands it to OrderSearchListAT under the "keyword" extra, then
 * finishes so that Back from the results skips this input screen. The text is passed exactly as
 * typed, and an empty string is turned into a null filter by the results screen.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;

public class OrderSearchAT extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_order_search);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_submit:
                String keyword = etText.getText().toString();
                startActivity(new Intent(this, OrderSearchListAT.class).putExtra("keyword",keyword));
                finish();
                break;
        }
    }

}
