/*
 * Shows the details of one refund entry. The wallet entry id comes from the intent, initData
 * requests the refund bill, and getRefundBillSucceed fills in the avatar, buyer name, trade
 * number, amount, order number and creation time, or shows the server message on failure. As on
 * the receipt screen, the request relies on initView having read the token and id first.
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
import com.velmera.seller.app.model.bean.WalletDetailRefundBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.WalletDetailRefundContract;
import com.velmera.seller.presenter.presenterImpl.WalletDetailRefundImpl;
import com.velmera.seller.ui.view.GlideCircleTransform;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

public class WalletDetailRefundAT extends BaseActivity<WalletDetailRefundImpl> implements WalletDetailRefundContract.View {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;

    /**
     * Id of the wallet entry, read from the intent extra sellerWalletInfoId, and 0 when the extra
     * is absent.
     */
    Integer sellerWalletInfoId;

    String token;
    WalletDetailRefundBean bean;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_wallet_detail_refund);
    }

    @Override
    protected void initData() {
        // Uses token and sellerWalletInfoId, both of which initView must already have set.
        mPresenter.getRefundBill(token, sellerWalletInfoId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing stored token yields the literal string "token".
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        sellerWalletInfoId = getIntent().getIntExtra("sellerWalletInfoId", 0);
    }

    @Override
    public WalletDetailRefundImpl getPresenter() {
        return new WalletDetailRefundImpl();
    }

    @OnClick({R.id.ll_left, R.id.tv_contact_buyer})
    public void onViewClicked(View view) {
        // Only the back button has an action; tv_contact_buyer reaches the default branch.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getRefundBillSucceed(SingleBaseResponse<WalletDetailRefundBean> bean) {
        if (bean.isSuccess()) {
            this.bean = bean.getData();
            // The avatar is centre-cropped and then made circular, with Glide caching both the
            // source and the transformed image on disk.
            Glide.with(this).load(bean.getData().getFace()).transform(new CenterCrop(this), new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ivLogo);
            tvName.setText(bean.getData().getBuyerUserName());
            tvId.setText(bean.getData().getTradeNo());
            // The amount is converted to a double before PriceUtil formats it.
            tvMoney.setText(PriceUtil.priceFormat(bean.getData().getMoney().doubleValue()));
            tvOrderId.setText(bean.getData().getOrderNumber());
            tvTime.setText(bean.getData().getCreateTime());
        } else {
            // On failure only a toast appears, and the fields keep their layout text.
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
