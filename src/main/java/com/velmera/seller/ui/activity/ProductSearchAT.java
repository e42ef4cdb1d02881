/*
 * Search entry screen: ll_left closes it, and tv_right opens ProductSearchListAT with the text
 * typed in et_content as the "keyword" extra.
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

public class ProductSearchAT extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_search);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                // The text is passed as typed, with no trimming, and an empty field still opens
                // the result list.
                Intent intent=new Intent(this,ProductSearchListAT.class);
                intent.putExtra("keyword",etContent.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
