/*
 * Holds a refund amount as a boxed Double that stays null until set.
 */
package com.velmera.seller.app.model.bean;

public class CancelOrderStepBean {

    private Double refund;

    public Double getRefund() {
        return refund;
    }

    public void setRefund(Double refund) {
        this.refund = refund;
    }
}
