/*
 * Pairs an after-sale id with a refund amount, both primitives that default to 0; the amount is
 * not checked for sign or range here.
 */
package com.velmera.seller.app.model.body;

public class RetrunMoneyBody {

    private int afterSaleId;
    private double refundFee;

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }
}
