/*
 * Screen where a merchant picks one of three certification tiers, sees its price and starts
 * payment for it. The token and roleId come from shared preferences. A chain of presenter calls
 * runs from here: tier prices are fetched first, and once they are stored the user's info is
 * fetched, which marks the current tier and sets the submit button text. Tapping a tier row
 * changes the selection and the button text. Submit sends the chosen level and price, and a
 * successful reply opens WebPayAT. A StoreAuthSuccessEvent runs the price-then-info chain again.
 */
package com.velmera.seller.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.bean.CertificationMoneyBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.SellerCertifyingBean;
import com.velmera.seller.app.model.body.SellerCertifyingBody;
import com.velmera.seller.app.model.event.StoreAuthSuccessEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.StoreAuthContract;
import com.velmera.seller.presenter.presenterImpl.StoreAuthImpl;
import com.velmera.seller.utils.PriceUtil;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商户认证
 */
public class StoreAuthAT extends BaseActivity<StoreAuthImpl> implements StoreAuthContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.checkbox_vip1)
    ImageView checkbox_vip1;
    @BindView(R.id.checkbox_vip2)
    ImageView checkbox_vip2;
    @BindView(R.id.checkbox_vip3)
    ImageView checkbox_vip3;
    @BindView(R.id.linear_vip1)
    LinearLayout linear_vip1;
    @BindView(R.id.linear_vip2)
    LinearLayout linear_vip2;
    @BindView(R.id.linear_vip3)
    LinearLayout linear_vip3;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Selected tier row, "1" to "3", or null until a row is tapped or addMyInfo marks the current
     * tier. Submit maps it to a level one lower, so "1" becomes "0".
     */
    private String label = null;
    private String token;
    /**
     * Tier prices are set only by addCertificationMoneyInfo and stay 0.0 until that response
     * succeeds.
     */
    private double firstLevel, secondLevel, thirdLevel;
    private String certificationLevel;//0一次认证，1二次认证，2三次认证

    private Integer roleId;//0是商户


    @Override
    public void initContentView() {
        setContentView(R.layout.at_store_auth);
    }

    @Override
    protected void initData() {
        // Starts the chain with prices only. User info is requested from
        // addCertificationMoneyInfo, so addMyInfo can format real prices rather than zeros.
        mPresenter.getCertificationMoney(token);
    }

    @Override
    public StoreAuthImpl getPresenter() {
        return new StoreAuthImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText("商户认证");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
        // The default of -1 makes a missing role fail the roleId == 0 check on submit.
        roleId = (Integer) SharedPreferencesUtils.getParam(this, "roleId", -1);
    }

    @OnClick({R.id.ll_left, R.id.tv_submit, R.id.linear_vip1, R.id.linear_vip2, R.id.linear_vip3})
    public void onViewClicked(View view) {
        // Each tier row clears all checkboxes, checks its own, shows its price and sets label. The
        // button text compares the row to certificationLevel: rows at or below the current level
        // read "已认证" and higher rows read "立即升级". For example, level "0" with row 3 tapped gives
        // "立即升级". An empty level string matches no case, so the button keeps its previous text.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.linear_vip1:
                reset();
                checkbox_vip1.setImageResource(R.mipmap.icon_checbox_on);
                tvMoney.setText("¥ " + PriceUtil.priceFormat(firstLevel));
                label = "1";
                // Null means no certification yet, so every tier is offered as a first
                // certification.
                if (certificationLevel == null) {
                    tvSubmit.setText("立即认证");
                } else {
                    switch (certificationLevel) {
                        case "0":
                            tvSubmit.setText("已认证");
                            break;
                        case "1":
                            tvSubmit.setText("已认证");
                            break;
                        case "2":
                            tvSubmit.setText("已认证");
                            break;
                    }
                }
                break;
            case R.id.linear_vip2:
                reset();
                checkbox_vip2.setImageResource(R.mipmap.icon_checbox_on);
                tvMoney.setText("¥ " + PriceUtil.priceFormat(secondLevel));
                label = "2";
                if (certificationLevel == null) {
                    tvSubmit.setText("立即认证");
                } else {
                    switch (certificationLevel) {
                        case "0":
                            tvSubmit.setText("立即升级");
                            break;
                        case "1":
                            tvSubmit.setText("已认证");
                            break;
                        case "2":
                            tvSubmit.setText("已认证");
                            break;
                    }
                }
                break;
            case R.id.linear_vip3:
                reset();
                checkbox_vip3.setImageResource(R.mipmap.icon_checbox_on);
                tvMoney.setText("¥ " + PriceUtil.priceFormat(thirdLevel));
                label = "3";
                if (certificationLevel == null) {
                    tvSubmit.setText("立即认证");
                } else {
                    switch (certificationLevel) {
                        case "0":
                            tvSubmit.setText("立即升级");
                            break;
                        case "1":
                            tvSubmit.setText("立即升级");
                            break;
                        case "2":
                            tvSubmit.setText("已认证");
                            break;
                    }
                }
                break;
            case R.id.tv_submit:
                // The button text is the only gate. Only the two action labels pass, so a tier
                // already held cannot be submitted again.
                if (!tvSubmit.getText().toString().equals("立即认证") && !tvSubmit.getText().toString().equals("立即升级")) {//不是立即认证或者升级的，其他按钮禁止点击
                    return;
                }
                double money = 0;
                String level = "";
                // Maps the row to the server level and its price. For example, label "2" sends
                // level "1" with secondLevel.
                if (label == null) {
                    ToastUitl.showShort("请选择认证方式");
                    return;
                } else if (label.equals("1")) {
                    level = "0";
                    money = firstLevel;
                } else if (label.equals("2")) {
                    level = "1";
                    money = secondLevel;
                } else if (label.equals("3")) {
                    level = "2";
                    money = thirdLevel;
                }
                // Money stays 0 when prices never arrived or label held none of the three values.
                if (money == 0) {
                    ToastUitl.showShort("网路连接异常！");
                }
                // Only role 0 may submit. The Integer is unboxed for this comparison.
                if (roleId == 0) {
                    SellerCertifyingBody body = new SellerCertifyingBody();
                    body.setCertificationLevel(level);
                    // The price goes out as a string built by PriceUtil, and the IP field is left
                    // null.
                    body.setPayMoney(PriceUtil.getDoubleString(money));
                    body.setIp(null);
                    // The reply arrives in addSellerCertifyingInfo.
                    mPresenter.loadSellerCertifying(token, body);
                } else {
                    ToastUitl.showShort("账号没有该权限，请使用商户账号进行此操作！");
                }
                break;

        }
    }

    /**
     * Clearing all three boxes before a row checks its own keeps exactly one tier marked after a
     * tap.
     */
    private void reset() {
        checkbox_vip1.setImageResource(R.mipmap.icon_checbox);
        checkbox_vip2.setImageResource(R.mipmap.icon_checbox);
        checkbox_vip3.setImageResource(R.mipmap.icon_checbox);
    }

    @Override
    public void addMyInfo(SingleBaseResponse<InfoBean> bean) {
        // On success this stores the current level. A null or empty level means no certification:
        // the price shows ¥ 0.00 and the button reads "立即认证". Any other level checks the matching
        // row, shows that tier's price and fills label, so submit has a selection without a tap.
        // The button then reads "已认证". Other boxes are not cleared here.
        if (bean.isSuccess()) {
            // Level strings run "0" to "2", one below the row labels "1" to "3".
            certificationLevel = bean.getData().getCertificationLevel();
            if (certificationLevel == null || certificationLevel.equals("")) {//没有认证
                tvMoney.setText("¥ 0.00");
                tvSubmit.setText("立即认证");
            } else {
                switch (bean.getData().getCertificationLevel()) {
                    case "0":
                        checkbox_vip1.setImageResource(R.mipmap.icon_checbox_on);
                        tvMoney.setText("¥ " + PriceUtil.priceFormat(firstLevel));
                        label = "1";
                        break;
                    case "1":
                        checkbox_vip2.setImageResource(R.mipmap.icon_checbox_on);
                        tvMoney.setText("¥ " + PriceUtil.priceFormat(secondLevel));
                        label = "2";
                        break;
                    case "2":
                        checkbox_vip3.setImageResource(R.mipmap.icon_checbox_on);
                        tvMoney.setText("¥ " + PriceUtil.priceFormat(thirdLevel));
                        label = "3";
                        break;
                }
                tvSubmit.setText("已认证");
            }
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addCertificationMoneyInfo(SingleBaseResponse<CertificationMoneyBean> bean) {
        if (bean.isSuccess()) {
            firstLevel = bean.getData().getFirstLevel();
            secondLevel = bean.getData().getSecondLevel();
            thirdLevel = bean.getData().getThirdLevel();
            // User info is requested only after the three prices are stored, which gives addMyInfo
            // the real values to display.
            mPresenter.loadMyinfo(token);
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Override
    public void addSellerCertifyingInfo(SingleBaseResponse<SellerCertifyingBean> bean) {
        if (bean.isSuccess()) {
            // Hands the server's payAmount and virtualNumber to the payment screen, not the
            // locally chosen price.
            startActivity(new Intent(this, WebPayAT.class)
                    .putExtra("payAmount", bean.getData().getPayAmount())
                    .putExtra("virtualNumber", bean.getData().getVirtualNumber()));
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceive(final StoreAuthSuccessEvent event) {
        // Runs the chain again from prices, so addMyInfo refreshes the level and button text after
        // a certification succeeds.
        mPresenter.getCertificationMoney(token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
