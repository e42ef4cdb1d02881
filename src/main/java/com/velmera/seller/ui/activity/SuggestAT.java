/*
 * Collects complaint and suggestion text and submits it with device details. Submit trims the text
 * and rejects it when empty; otherwise it passes the presenter the token, app version, text, the
 * literal "android", device brand, model and system version. The reply arrives in suggestSucceed,
 * which closes the screen on success or shows the server message.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.emchat.utils.SharedPreferencesUtils;
import com.velmera.seller.presenter.contract.SuggestContract;
import com.velmera.seller.presenter.presenterImpl.SuggestImpl;
import com.velmera.seller.utils.SystemUtils;
import com.velmera.seller.utils.ToastUitl;
import com.velmera.seller.utils.VersionUtils;

public class SuggestAT extends BaseActivity<SuggestImpl> implements SuggestContract.View {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from preferences in initView, with "token" as the fallback value.
     */
    String token;

    @Override
    public void initContentView() {
        setContentView(R.layout.at_suggest);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("投诉与建议");
        token = (String) SharedPreferencesUtils.getParam(this, "token", "token");
    }

    @Override
    public SuggestImpl getPresenter() {
        return new SuggestImpl();
    }

    @Override
    public void suggestSucceed(SingleBaseResponse bean) {
        // On failure the screen stays open with the text kept, so the user can send it again.
        if (bean.isSuccess()) {
            ToastUitl.showShort("您的意见已提交，我们将尽快处理！");
            finish();
        } else {
            ToastUitl.showShort(bean.getMessage());
        }
    }

    @OnClick({R.id.ll_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_submit:
                // Trimmed before the check, so text of only whitespace counts as empty and is not
                // sent.
                String content = etContent.getText().toString().trim();
                if (content.equals("")) {
                    ToastUitl.showShort("反馈内容不能为空！");
                } else {
                    mPresenter.suggest(token, VersionUtils.getVersion(this), content,
                            "android", SystemUtils.getDeviceBrand(), SystemUtils.getSystemModel(), SystemUtils.getSystemVersion());
                }
                break;
        }
    }
}
