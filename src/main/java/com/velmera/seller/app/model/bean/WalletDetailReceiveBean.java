package com.velmera.seller.app.model.bean;

/** An order receipt: a refund's fields plus how it was paid and for what. */
public class WalletDetailReceiveBean extends WalletDetailRefundBean {
    private String paymentType;
    private String productName;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
