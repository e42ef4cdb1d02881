/*
 * Listener for password-entry events: cancel, forgotten password, correct password, completed
 * input.
 */
package com.velmera.seller.alipaydialog;

public interface Callback {
    //关闭界面
    void onCancel();
//    忘记密码
    void onForgetPassword();
//    密码正确
    void onPasswordCorrectly();
//    输入密码完成
    void onInputCompleted(CharSequence password);
}
