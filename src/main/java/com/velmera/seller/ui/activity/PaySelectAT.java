/*
 * Online payment screen that charges an amount passed in the intent, either for the platform
 * service (source 0) or for merchant certification (source 1). Pressing pay takes alipay or
 * wechatPay from the radio buttons and asks the presenter to create the order for that source. A
 * platform-service order is paid through the Alipay SDK on a worker thread, whose result map
 * returns to mHandler on the main thread. A certification order opens WebPayAT instead. On Alipay
 * status 9000 the screen finishes, after opening OpenServiceSuccessAT or posting
 * StoreAuthSuccessEvent.
 */
package com.velmera.seller.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CertifyingBean;
import com.velmera.seller.app.model.event.StoreAuthSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.component.PayResult;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.PaySelectContract;
import com.velmera.seller.presenter.presenterImpl.PaySelectImpl;
import com.velmera.seller.utils.ToastUitl;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：在线支付页面
 */
public class PaySelectAT extends BaseActivity<PaySelectImpl> implements PaySelectContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rg)
    RadioGroup rg;

    String token;
    //    0 购买平台服务
//    1  商家资质认证
    int source;
    /**
     * Intent amount, 0.00 if absent. It is shown as raw double text, so 99 appears as 99.0, and a
     * zero amount makes the pay button send nothing.
     */
    double money;
    String certificationLevel;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_select_pay);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("在线支付");
        source = getIntent().getIntExtra("source", 0);
        money = getIntent().getDoubleExtra("money", 0.00);
        tvPayMoney.setText(money + "");
        // Only used for source 1, where it is passed to sellerCertifying.
        certificationLevel = getIntent().getStringExtra("certificationLevel");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @Override
    public PaySelectImpl getPresenter() {
        return new PaySelectImpl();
    }

    @OnClick({R.id.ll_left, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_pay:
                String paymentMethod;
                if (rbAlipay.isChecked()) {
//                    阿里支付
                    paymentMethod = "alipay";
                } else {
//                   微信支付
                    paymentMethod = "wechatPay";

                }
                // Both order calls receive a null client ip.
                String ip = null;
                // A source other than 0 or 1 falls through without any request.
                if (money != 0) {
                    if (source == 0) {
                        mPresenter.openPlatformService(token, ip, money, paymentMethod);
                    } else if (source == 1) {
                        mPresenter.sellerCertifying(token, certificationLevel, money, paymentMethod, ip);
                    }
                }
                break;
        }
    }


    @Override
    public void openPlatformServiceSucceed(SingleBaseResponse<CertifyingBean> bean) {
        if (!bean.isSuccess()) {
            ToastUitl.showShort(bean.getMessage());
            return;
        }
//        阿里支付
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySelectAT.this);
                // The order string passed to Alipay is the response's getPayAmount value. payV2
                // blocks until the Alipay flow returns, which is why it runs on its own thread.
                Map<String, String> result = alipay.payV2(bean.getData().getPayAmount(), false);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created on the main thread, so the toast, navigation and finish in
                // handleMessage run there.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void sellerCertifyingSucceed(SingleBaseResponse<CertifyingBean> bean) {
        if (bean.isSuccess()) {
            // Certification payment goes on in WebPayAT with the amount and virtual number from
            // the response, and this screen stays open.
            startActivity(new Intent(this, WebPayAT.class).putExtra("payAmount", bean.getData().getPayAmount()).putExtra("virtualNumber", bean.getData().getVirtualNumber()));
        } else {
            ToastUitl.showShort(bean.getMessage());
        }

    }


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                ToastUitl.showShort("支付成功");
                if (source == 0) {
                    startActivity(new Intent(getApplicationContext(), OpenServiceSuccessAT.class));
                    finish();
                } else if (source == 1) {
                    // Success for certification is reported by event instead of a new screen, and
                    // the screen then closes.
                    EventBus.getDefault().post(new StoreAuthSuccessEvent());
                    finish();
                }

            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                ToastUitl.showShort("支付失败");
            }
        }
    };


}
