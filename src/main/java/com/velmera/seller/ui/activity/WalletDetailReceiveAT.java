/*
 * Shows the details of one received payment. The wallet entry id arrives in the intent, initData
 * asks the presenter for the order bill, and getOrderBillSucceed fills in the buyer's avatar,
 * name, amount, order number, payment method, product, time and trade number. initData depends on
 * initView having already set token and sellerWalletInfoId.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.WalletDetailReceiveBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletDetailReceiveContract;
import com.velmera.seller.presenter.presenterImpl.WalletDetailReceiveImpl;
import com.velmera.seller.ui.view.GlideCircleTransform;
import com.velmera.seller.utils.PriceUtil;

public class WalletDetailReceiveAT extends BaseActivity<WalletDetailReceiveImpl> implements WalletDetailReceiveContract.View {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_wallet_id)
    TextView tvWalletId;
    /**
     * Keeps the last successfully loaded bill.
     */
    WalletDetailReceiveBean bean;

    String token;
    Integer sellerWalletInfoId;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_wallet_detail_receive);
    }

    @Override
    protected void initData() {
        // Sends the token and id that initView read, so it needs initView to have run first.
        mPresenter.getOrderBill(token, sellerWalletInfoId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing stored token yields the literal string "token", and a missing intent extra
        // gives an id of 0.
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        sellerWalletInfoId = getIntent().getIntExtra("sellerWalletInfoId", 0);
    }

    @Override
    public WalletDetailReceiveImpl getPresenter() {
        return new WalletDetailReceiveImpl();
    }

    @OnClick({R.id.ll_left, R.id.tv_contact_buyer})
    public void onViewClicked(View view) {
        // Only the back button acts; tv_contact_buyer is bound here but reaches the default
        // branch.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getOrderBillSucceed(SingleBaseResponse<WalletDetailReceiveBean> bean) {
        // A failed response leaves the screen unchanged.
        if (bean.isSuccess()) {
            this.bean = bean.getData();
            // Loads the buyer's face image centre-cropped and then cut to a circle, with Glide
            // caching both the source and the transformed image on disk.
            Glide.with(this).load(bean.getData().getFace()).transform(new CenterCrop(this), new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ivLogo);
            tvName.setText(bean.getData().getBuyerUserName());
            // The amount is converted to a double before PriceUtil formats it.
            tvMoney.setText(PriceUtil.priceFormat(bean.getData().getMoney().doubleValue()));
            tvOrderId.setText(bean.getData().getOrderNumber());
            // Maps wechat and alipay to their display labels; any other value leaves tvPayType as
            // it was.
            switch (bean.getData().getPaymentType()) {
                case "wechat":
                    tvPayType.setText("微信支付");
                    break;
                case "alipay":
                    tvPayType.setText("支付宝支付");
                    break;
            }
            tvProduct.setText(bean.getData().getProductName());
            tvTime.setText(bean.getData().getCreateTime());
            tvWalletId.setText(bean.getData().getTradeNo());
        }
    }
}
