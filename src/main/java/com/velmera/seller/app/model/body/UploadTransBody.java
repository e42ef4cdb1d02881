/*
 * Request body recording a shipment for an after-sale case: the case id, delivery method, carrier,
 * tracking number and a memo. afterSaleId is a primitive int, so a body built without setting it
 * sends 0, while the string fields stay null until set.
 */
package com.velmera.seller.app.model.body;

public class UploadTransBody {
    private int afterSaleId;
    private String deliveryMethod;
    private String logisticsCompany;
    private String logisticsNumber;
    private String memo;

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
