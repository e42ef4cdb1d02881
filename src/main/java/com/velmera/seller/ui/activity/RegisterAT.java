/*
 * Second registration step. It takes the phone number verified by RegisterSmsAT from the intent
 * and checks the password pair. It then RSA-encodes both values with RSAUtils and sends them with
 * the phone to the presenter. On success it posts RegisterEvent and finishes.
 */
package com.velmera.seller.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmera.seller.R;
import com.velmera.seller.app.model.event.RegisterEvent;
import com.velmera.seller.base.BaseActivity;
import com.velmera.seller.base.SingleBaseResponse;
import com.velmera.seller.presenter.contract.RegisterContract;
import com.velmera.seller.presenter.presenterImpl.RegisterImpl;
import com.velmera.seller.utils.RSAUtils;
import com.velmera.seller.utils.RegularUtils;
import com.velmera.seller.utils.ToastUitl;

import org.greenrobot.eventbus.EventBus;

public class RegisterAT extends BaseActivity<RegisterImpl> implements RegisterContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @Override
    public void initContentView() {
        setContentView(R.layout.at_register);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("注册");
        // RegisterSmsAT puts this under the "phone" extra after the SMS code passes step one.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public RegisterImpl getPresenter() {
        return new RegisterImpl();
    }



    String phone = "";
    String pwd = "";

    @OnClick({ R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
               pwd = etPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();
                // The checks run in this order and stop at the first failure. For example, "abc12"
                // passes the empty check but fails the six-character minimum, and "abc123" against
                // "abc124" fails the match check.
                if(pwd.equals("")||confirmPwd.equals("")){
                    ToastUitl.showToastWithImg("密码不能为空！", R.mipmap.ic_warm);
                }else if(pwd.length()<6||confirmPwd.length()<6){
                    ToastUitl.showToastWithImg("长度不能少于6位！", R.mipmap.ic_warm);
                }else if(!pwd.equals(confirmPwd)){
                    ToastUitl.showToastWithImg("两次输入的密码不同！", R.mipmap.ic_warm);
                }else if(!RegularUtils.decPwd(pwd)){
                    ToastUitl.showToastWithImg("密码要由字母和数字组成！", R.mipmap.ic_warm);
                }else {
                    // Each field is encrypted and sent separately, though the two are equal by
                    // this point.
                    String rsapwd = RSAUtils.pwdRsaBase64(pwd, this.getBaseContext());
                    String rsaconfirmPwd = RSAUtils.pwdRsaBase64(confirmPwd, this.getBaseContext());
                    mPresenter.registeredStep2(phone, rsapwd, rsaconfirmPwd);
                }


                break;
        }
    }


    @Override
    public void registeredStep2Succeed(SingleBaseResponse bean) {
        if (bean.isSuccess()) {
            // RegisterSmsAT subscribes to this event and finishes, so both registration screens
            // close.
            EventBus.getDefault().post(new RegisterEvent());
            finish();
        } else {
            ToastUitl.showToastWithImg(bean.getMessage(), R.mipmap.ic_warm);
        }
    }
}
