package com.velmera.seller.ui.view;

import android.app.Activity;

import com.velmera.seller.presenter.contract.OrderDetailContract;

/**
 * Notice shown before shipping a deposit order. 继续发货 hands back to the order screen through
 * depositReturn; either button closes it.
 */
public class PopupDepositTrip extends TextPopup {

    public PopupDepositTrip(Activity context, final OrderDetailContract.View view) {
        super(context, "定金订单", "该订单为定金订单，买家只支付了定金，请确认已与买家约定好尾款的支付后再发货。", "取消", "继续发货");
        setOncheckPopupListener(new OnClickPopupListener() {
            @Override
            public void left() {
            }

            @Override
            public void right() {
                view.depositReturn();
            }
        });
    }
}
