/*
 * Shows five store statistics for one date: buyers, paid orders, refunds, visitors and sales
 * amount. initView reads the token and the date argument, then initData sends five presenter
 * requests with that same pair. Each response has its own callback, which writes its number into
 * one TextView and keeps the bean in one field. Tapping a row hands that kept bean to a detail
 * activity, so a row does nothing until its own response has succeeded.
 */
package com.velmera.seller.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerCountBean;
import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.app.model.bean.StatisticsSalesBean;
import com.velmera.seller.app.model.event.StatisticsShowDetailEvent;
import com.velmera.seller.app.model.event.StatisticsShowDetailRefundEvent;
import com.velmera.seller.app.model.event.StatisticsShowDetailVisitorEvent;
import com.velmera.seller.app.model.event.StatisticsShowSalesEvent;
import com.velmera.seller.base.BaseFragment;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StatisticsMainContract;
import com.velmera.seller.presenter.presenterImpl.StatisticsMainImpl;
import com.velmera.seller.ui.activity.StatisticsDetailFinishedAT;
import com.velmera.seller.ui.activity.StatisticsDetailOrderAT;
import com.velmera.seller.ui.activity.StatisticsDetailRefundAT;
import com.velmera.seller.ui.activity.StatisticsDetailVisitorAT;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

public class StatisticsFM extends BaseFragment<StatisticsMainImpl> implements StatisticsMainContract.View {
    @BindView(R.id.tv_buyder)
    TextView tvBuyder;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Both are filled in initView and only read by the requests in initData, so initView has to
     * run first.
     */
    String token;
    Integer date;
    /**
     * Two fields share this type: customerCountBean comes from customerCount and orderCountBean
     * from orderCount. Both open the same detail activity and are told apart by the title sent
     * with the event.
     */
    CustomerCountBean customerCountBean;
    CustomerCountBean orderCountBean;
    StatisticsDetailRefundBean refundbean;
    StatisticsDetailVisitorBean visitorCountBean;
    StatisticsSalesBean salesBean;

    //这是个简单工厂模式，用来实例化Fragment
    public static StatisticsFM newInstance(Integer date) {
        StatisticsFM fragment = new StatisticsFM();
        Bundle args = new Bundle();
        args.putInt("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public StatisticsMainImpl getPresenter() {
        return new StatisticsMainImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_statistics_main;
    }

    @Override
    public void initView() {
        token = (String) SharedPreferencesUtils.getParam(getContext(), "token", "token");
        // getInt returns 0 if the key is absent. getArguments is null for an instance built
        // without newInstance, and this line would then throw.
        date = getArguments().getInt("date");

    }

    @Override
    protected void initData() {
        // The five requests are independent and all use the same token and date. One failing
        // leaves only its own view and field untouched.
        mPresenter.customerCount(token, date);
        mPresenter.orderCount(token, date);
        mPresenter.refundOrder(token, date);
        mPresenter.visitorCount(token, date);
        mPresenter.sellerSales(token, date);
    }


    @OnClick({R.id.ll_buyder, R.id.ll_history, R.id.ll_refund, R.id.ll_pay, R.id.ll_money, R.id.ll_finished})
    public void onViewClicked(View view) {
        // A detail screen gets its data from a sticky event posted just before startActivity. The
        // event stays available until the new activity registers. If the matching response has not
        // arrived or failed, its bean is still null and the click opens nothing.
        switch (view.getId()) {
            case R.id.ll_buyder:
                if (customerCountBean != null) {
                    // The title string is the only thing that makes this the buyer view rather
                    // than the paid-order view in StatisticsDetailOrderAT.
                    EventBus.getDefault().postSticky(new StatisticsShowDetailEvent(customerCountBean, "购买人数"));
                    startActivity(new Intent(getContext(), StatisticsDetailOrderAT.class));
                }

                break;
            case R.id.ll_history:
                if (visitorCountBean != null) {
                    EventBus.getDefault().postSticky(new StatisticsShowDetailVisitorEvent(visitorCountBean));
                    startActivity(new Intent(getContext(), StatisticsDetailVisitorAT.class));
                }

                break;
            case R.id.ll_refund:
                if (refundbean != null) {
                    EventBus.getDefault().postSticky(new StatisticsShowDetailRefundEvent(refundbean));
                    startActivity(new Intent(getContext(), StatisticsDetailRefundAT.class));
                }

                break;
            case R.id.ll_pay:
                if (orderCountBean != null) {
                    EventBus.getDefault().postSticky(new StatisticsShowDetailEvent(orderCountBean, "支付订单"));
                    startActivity(new Intent(getContext(), StatisticsDetailOrderAT.class));
                }

                break;
            case R.id.ll_money:
                if (salesBean != null) {
                    EventBus.getDefault().postSticky(new StatisticsShowSalesEvent(salesBean));
                    startActivity(new Intent(getContext(), StatisticsDetailFinishedAT.class));
                }

                break;
        }
    }

    @Override
    public void customerCountSucceed(SingleBaseResponse<CustomerCountBean> bean) {
        if (bean.isSuccess()) {
            // Appending an empty string turns the count into text. Passing a bare int to setText
            // would make Android treat it as a string resource id.
            tvBuyder.setText(bean.getData().getAllCount() + "");
            // The bean is kept only on success, so a failed response leaves the field null and the
            // row's click opens nothing.
            customerCountBean = bean.getData();

        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void orderCountSucceed(SingleBaseResponse<CustomerCountBean> bean) {
        // Unlike the other callbacks, this one has no else branch, so a failed paid-order response
        // shows no message.
        if (bean.isSuccess()) {
            tvPay.setText(bean.getData().getAllCount() + "");
            orderCountBean = bean.getData();
        }
    }

    @Override
    public void visitorCountSucceed(SingleBaseResponse<StatisticsDetailVisitorBean> bean) {
        if (bean.isSuccess()) {
            tvHistory.setText(bean.getData().getAllCount() + "");
            visitorCountBean = bean.getData();

        } else {
            ToastUitl.showShort(bean.getMessage());
        }

    }

    @Override
    public void refundOrderSucceed(SingleBaseResponse<StatisticsDetailRefundBean> bean) {
        if (bean.isSuccess()) {
            // The refund row shows the bean's after-sale refund count, not a total count like the
            // other rows.
            tvRefund.setText(bean.getData().getAfterSaleRefundCount() + "");

            refundbean = bean.getData();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void sellerSalesSucceed(SingleBaseResponse<StatisticsSalesBean> bean) {
        if (bean.isSuccess()) {
            salesBean = bean.getData();
            // The bean is stored before formatting. The sales value is converted to a double and
            // formatted by PriceUtil before display.
            tvMoney.setText(PriceUtil.priceFormat(salesBean.getSales().doubleValue()));
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
