/*
 * Shows one buyer's profile to the seller and offers chat and phone actions. initView reads the
 * token and the buyerUserId intent extra, and initData sends both to the presenter, so initData
 * relies on initView having run first. customerDetailsSucceed fills the views and keeps the
 * response in bean, which the click handler reads for the chat and dial actions.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CustomerDetailBean;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.ChatActivity;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.CustomerDetailContract;
import com.velmera.seller.presenter.presenterImpl.CustomerDetailImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import java.util.List;

public class CustomerDetailAT extends BaseActivity<CustomerDetailImpl> implements CustomerDetailContract.View {


    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String token;
    Integer buyerUserId;
    /**
     * Replaced only by a successful response; both button handlers check getData() before using
     * it.
     */
    SingleBaseResponse<CustomerDetailBean> bean = new SingleBaseResponse<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.at_customer_detail);
    }

    @Override
    protected void initData() {
        mPresenter.customerDetails(token, buyerUserId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("详细资料");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // Becomes 0 when the launching intent has no buyerUserId extra.
        buyerUserId = getIntent().getIntExtra("buyerUserId", 0);
    }

    @Override
    public CustomerDetailImpl getPresenter() {
        return new CustomerDetailImpl();
    }


    @OnClick({R.id.ll_left, R.id.iv_face, R.id.tv_name, R.id.iv_phone, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                if (bean == null || bean.getData() == null) break;
                Intent intent = new Intent(CustomerDetailAT.this, ChatActivity.class);
                intent.putExtra("chatType", "item_robots");
                intent.putExtra("objectHeadImageUrl", bean.getData().getCustomerVO().getFace() == null ?
                        "" : bean.getData().getCustomerVO().getFace());
                intent.putExtra("objectUserName", bean.getData().getCustomerVO().getName());
                // The chat target is the buyer's app key, not buyerUserId.
                intent.putExtra("userId", bean.getData().getCustomerVO().getBuyerAppkey());
                startActivity(intent);
                break;
            case R.id.iv_phone:
                if (bean != null && bean.getData() != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + bean.getData().getCustomerVO().getCellphoneNumber()));
                    startActivity(phoneIntent);
                }
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void customerDetailsSucceed(SingleBaseResponse<CustomerDetailBean> bean) {
        if (bean.isSuccess()) {
            // Kept only on success, so a failed reload leaves the earlier data for the click
            // handler.
            this.bean = bean;
            CustomerDetailBean.CustomerVOBean infoBean = bean.getData().getCustomerVO();
            tvName.setText(infoBean.getName());
            Glide.with(this).load(infoBean.getFace()).into(ivFace);
            CustomerDetailBean.DefaultAddressVOBean addressVOBean = bean.getData().getDefaultAddressVO();
            if (addressVOBean != null) {
                tvAddress.setText(addressVOBean.getDefaultAddress());
            }
            // Left unchanged when the server gives no order count.
            if (infoBean.getOrderCount() != null) {
                tvOrderNum.setText(infoBean.getOrderCount() + "");
            }
            tvPhone.setText(bean.getData().getCustomerVO().getCellphoneNumber());
            tvMoney.setText("¥ " + PriceUtil.priceFormat(infoBean.getTransactionAmount()));
            List<CustomerDetailBean.SystemGrouppingVOListBean> tagList = bean.getData().getSystemGrouppingVOList();
            String tagListStr = "";
            // Renames the two default tags to short labels, keeps other tags as they are, and
            // follows each with a full-width comma. Example: default member tag then "VIP" gives
            // "会员客户，VIP，".
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).getTagName().equals("【默认】会员客户")){
                    tagListStr = tagListStr +"会员客户，";
                }else if (tagList.get(i).getTagName().equals("【默认】普通客户")){
                    tagListStr = tagListStr +"普通客户，";
                }else {
                    tagListStr = tagListStr + tagList.get(i).getTagName() + "，";
                }
            }
            // Drops the trailing comma, giving "会员客户，VIP"; skipped for an empty tag list, which
            // has no comma to drop.
            if (tagList.size() !=0) {
                tagListStr = tagListStr.substring(0, tagListStr.length() - 1);
            }
            tvTag.setText(tagListStr);
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }
}
