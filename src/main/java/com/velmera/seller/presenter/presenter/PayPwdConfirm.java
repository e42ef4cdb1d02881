package com.velmera.seller.presenter.presenter;

/**
 * Confirms a payment using the login token and the entered payment password.
 */
public interface PayPwdConfirm {
    void confirmPayment(String token, String payPassword);
}
