/*
 * Carries a pay amount and a virtual number, both as Strings, so any numeric use needs parsing by
 * the caller; either stays null until set.
 */
package com.velmera.seller.app.model.bean;

public class CertifyingBean {

    private String payAmount;
    private String virtualNumber;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getVirtualNumber() {
        return virtualNumber;
    }

    public void setVirtualNumber(String virtualNumber) {
        this.virtualNumber = virtualNumber;
    }
}
