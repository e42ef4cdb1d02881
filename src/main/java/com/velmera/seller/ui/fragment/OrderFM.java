/*
 * Order management home screen showing a count per order status and opening the order list
 * filtered to a status. initData and each pull-to-refresh ask the presenter for the counts.
 * addOrderCountInfo then maps each returned category code to its label and stops the refresh
 * spinner. Status rows open OrderListManageAT with a tab index, while the return-goods row opens
 * ServiceListAT.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.OrderCountBean;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.OrderCountContract;
import com.velmera.seller.presenter.presenterImpl.OrderCountImpl;
import com.velmera.seller.ui.activity.OrderListManageAT;
import com.velmera.seller.ui.activity.ServiceListAT;

public class OrderFM extends BaseFragment<OrderCountImpl> implements OrderCountContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_wait_send)
    TextView tvWaitSend;
    @BindView(R.id.tv_wait_get)
    TextView tvWaitGet;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_return_goods)
    TextView tvReturnGoods;
    String token;

    public static OrderFM newInstance() {

        Bundle args = new Bundle();

        OrderFM fragment = new OrderFM();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fm_order;
    }

    @Override
    public OrderCountImpl getPresenter() {
        return new OrderCountImpl();
    }

    @Override
    public void initView() {
        // The left icon is hidden and the title set here, since this screen has no other setup for
        // its header.
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("订单管理");
        srl.setColorSchemeColors(Color.BLUE,
                Color.RED, Color.YELLOW, Color.GREEN);
        srl.setOnRefreshListener(this);
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
    }

    @Override
    protected void initData() {
        mPresenter.orderCount(token);
    }

    /**
     * Each status row passes its tab index 0 to 4 as "tag" to OrderListManageAT; the return-goods
     * row opens a separate service list and passes no tag.
     */
    @OnClick({R.id.ll_all_order, R.id.ll_wait_pay, R.id.ll_wait_send, R.id.ll_wait_get, R.id.ll_finished, R.id.ll_return_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_order:
                startActivity(new Intent(getContext(), OrderListManageAT.class)
                        .putExtra("tag", 0));
                break;
            case R.id.ll_wait_pay:
                startActivity(new Intent(getContext(), OrderListManageAT.class)
                        .putExtra("tag", 1));
                break;
            case R.id.ll_wait_send:
                startActivity(new Intent(getContext(), OrderListManageAT.class)
                        .putExtra("tag", 2));
                break;
            case R.id.ll_wait_get:
                startActivity(new Intent(getContext(), OrderListManageAT.class)
                        .putExtra("tag", 3));
                break;
            case R.id.ll_finished:
                startActivity(new Intent(getContext(), OrderListManageAT.class)
                        .putExtra("tag", 4));
                break;
            case R.id.ll_return_goods:
                startActivity(new Intent(getContext(), ServiceListAT.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Only requests the counts again; the spinner started by the pull is stopped in
        // addOrderCountInfo.
        mPresenter.orderCount(token);
    }

    @Override
    public void addOrderCountInfo(BaseResponse<OrderCountBean> bean) {
        if (bean.isSuccess()) {

            // Category codes "0" to "5" map to all, wait pay, wait send, wait get, finished and
            // return goods. Unknown codes are skipped, and a label whose category is absent from
            // the response keeps its previous text.
            for (int i = 0; i < bean.getData().size(); i++) {
                switch (bean.getData().get(i).getOrderCategory()) {
                    case "0":
                        // A zero count clears the label.
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            // E.g. a count of 3 shows "(3)" next to its row label.
                            tvAllOrder.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvAllOrder.setText("");
                        }
                        break;
                    case "1":
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            tvWaitPay.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvWaitPay.setText("");
                        }
                        break;
                    case "2":
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            tvWaitSend.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvWaitSend.setText("");
                        }
                        break;
                    case "3":
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            tvWaitGet.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvWaitGet.setText("");
                        }
                        break;
                    case "4":
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            tvFinished.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvFinished.setText("");
                        }
                        break;
                    case "5":
                        if (bean.getData().get(i).getOrderCount() != 0) {
                            tvReturnGoods.setText("(" + bean.getData().get(i).getOrderCount() + ")");
                        } else {
                            tvReturnGoods.setText("");
                        }
                        break;
                }
            }


        } else {

            srl.setRefreshing(false);
        }
        // The spinner is stopped after both success and failure, so a failed request does not
        // leave it running.
        srl.setRefreshing(false);
    }

}
