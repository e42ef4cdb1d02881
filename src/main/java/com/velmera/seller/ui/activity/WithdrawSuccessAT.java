/*
 * Confirmation screen opened by WalletWithdrawAT after a withdrawal is accepted. It shows the
 * masked account, the amount and the time from the intent extras acc, bankName, money and time.
 * Both the back and confirm buttons just close it.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.utils.PriceUtil;

public class WithdrawSuccessAT extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    
    String acc;
    String type;
    String money;
    String time;
    String bankName;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_withdraw_success);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("提交申请");

        // WalletWithdrawAT sets no "type" extra, so type is null when the screen is opened from
        // there.
        type = getIntent().getStringExtra("type");
        bankName = getIntent().getStringExtra("bankName");
        acc = getIntent().getStringExtra("acc");
        // If the money extra is missing or not stored as a double, the 0.00 default is formatted
        // instead.
        money = PriceUtil.priceFormat(getIntent().getDoubleExtra("money",0.00));
        time =  getIntent().getStringExtra("time");

        int l = acc.length();

        // Masks all but the last four characters. For example, acc ending 6789 shows bankName
        // followed by (****6789). acc must be non-null with at least four characters.
        tvAccount.setText(bankName + "(****" + acc.subSequence(l - 4, l) + ")");
        tvMoney.setText("¥ "+money);
        tvTime.setText(time);

    }

    @OnClick({R.id.ll_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
