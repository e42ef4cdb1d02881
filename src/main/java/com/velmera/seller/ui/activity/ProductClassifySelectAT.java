/*
 * Lists every second-level category for the saved token and returns the one the user taps to the
 * calling activity. The tapped item's secondCategoryId and secondCategoryName are set as extras
 * with result code 1001. Tapping the left button closes the screen without setting a result.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.ProductClassifySelectContract;
import com.velmera.seller.presenter.presenterImpl.ProductClassifySelectImpl;
import com.velmera.seller.ui.adapter.CommonAdapter;
import com.velmera.seller.ui.viewholder.ViewHolder;
import com.velmera.seller.utils.ToastUitl;

public class ProductClassifySelectAT extends BaseActivity<ProductClassifySelectImpl> implements ProductClassifySelectContract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.listView)
    ListView listView;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_product_classify_select);
    }

    @Override
    protected void initData() {
        // Uses the token read in initView.
        mPresenter.getAllSecondCategory(token);
    }

    @Override
    public ProductClassifySelectImpl getPresenter() {
        return new ProductClassifySelectImpl();
    }

    private String token;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("选择分类");
        ivLeft.setVisibility(View.GONE);
        tvLeft.setText("取消");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                // No result is set here, so the caller receives Android's default cancelled result
                // rather than 1001.
                finish();
                break;
        }
    }

    @Override
    public void getAllSecondCategorySucceed(final BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean> list) {
        if (list.isSuccess()) {
            // The adapter and the click handler below share the same list.getData() list, so a
            // clicked position maps straight to its category.
            listView.setAdapter(new CommonAdapter<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>(this, list.getData(), R.layout.item_product_classify_select) {
                @Override
                public void convert(ViewHolder viewHolder, GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean item, int position) {
                    viewHolder.setText(R.id.text, item.getSecondCategoryName());
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("secondCategoryId", list.getData().get(position).getSecondCategoryId());
                    intent.putExtra("secondCategoryName", list.getData().get(position).getSecondCategoryName());
                    // Callers recognise a completed selection by result code 1001.
                    setResult(1001, intent);
                    finish();
                }
            });
        } else ToastUitl.showShort(list.getMessage());
    }


}
