/*
 * View contract whose one callback receives the response after a payment password is confirmed.
 */
package com.velmera.seller.view;

import com.velmera.seller.base.BaseView;
import com.velmera.seller.base.SingleBaseResponse;

public interface PayPwdConfirmView extends BaseView {

    void confirmPaymentSucceed(SingleBaseResponse bean);
}
