/*
 * Holds two strings, a number and an amount, behind plain accessors that do no parsing.
 */
package com.velmera.seller.app.model.bean;

/**
 * 卖家认证中付款金额的bean
 */

public class SellerCertifyingBean {

    private String virtualNumber;
    /**
     * The amount is text, so callers must parse it, and a null or malformed value fails at that
     * point rather than here.
     */
    private String payAmount;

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
