/*
 * Shows shipping tracking for one order. initView reads the saved token and the "orderId" extra
 * and sets up the list; initData sends both to the presenter, so it expects them already filled.
 * logisticsInfoSucceed then shows the carrier, tracking number and steps, or a not-found view.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.LogisticInfoBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.LogisticInfoContract;
import com.velmera.seller.presenter.presenterImpl.LogisticInfoImpl;
import com.velmera.seller.ui.adapter.LogisticInfoAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LogisticInfoAT extends BaseActivity<LogisticInfoImpl> implements LogisticInfoContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear_header)
    LinearLayout linear_header;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_no_exist)
    LinearLayout ll_no_exist;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    String token;
    Integer orderId;
    LogisticInfoAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_logistics_info);
    }

    @Override
    protected void initData() {
        mPresenter.logisticsInfo(token, orderId);
    }

    @Override
    public LogisticInfoImpl getPresenter() {
        return new LogisticInfoImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("物流详情");
        // Falls back to the text "token" when no token is saved.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Becomes 0 when the intent has no "orderId".
        orderId = getIntent().getIntExtra("orderId", 0);
        adapter = new LogisticInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void logisticsInfoSucceed(SingleBaseResponse<LogisticInfoBean> bean) {
        // On success the header is shown and the steps appended with addAll; on failure the header
        // and results are hidden and the not-found layout shown.
        if (bean.isSuccess()) {
            linear_header.setVisibility(View.VISIBLE);
            tv_name.setText("快递公司：" + bean.getData().getLogisticsCompany());
            tv_code.setText("运单编号：" + bean.getData().getLogisticsNumber());
            adapter.addAll(bean.getData().getLogisticsContextVOList());
        } else {
            linear_header.setVisibility(View.GONE);
            ll_result.setVisibility(View.GONE);
            ll_no_exist.setVisibility(View.VISIBLE);
        }
    }
}
