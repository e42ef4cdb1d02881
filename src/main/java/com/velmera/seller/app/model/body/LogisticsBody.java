/*
 * Request body describing how an order ships: the order, by both its numeric id and its number
 * string, then the delivery method and the carrier's name, code and tracking number. Every field
 * is nullable, so unset ones stay null rather than 0.
 */
package com.velmera.seller.app.model.body;

public class LogisticsBody {
    private Integer systemOrderId;
    private String deliveryMethod;
    private String systemOrderNumber;
    private String logisticsNumber;
    private String logisticsCompany;
    /**
     * Carries the carrier's code alongside the name in logisticsCompany; the class does not check
     * that the two match.
     */
    private String logisticsCompanyCode;

    public Integer getSystemOrderId() {
        return systemOrderId;
    }

    public void setSystemOrderId(Integer systemOrderId) {
        this.systemOrderId = systemOrderId;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getSystemOrderNumber() {
        return systemOrderNumber;
    }

    public void setSystemOrderNumber(String systemOrderNumber) {
        this.systemOrderNumber = systemOrderNumber;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsCompanyCode() {
        return logisticsCompanyCode;
    }

    public void setLogisticsCompanyCode(String logisticsCompanyCode) {
        this.logisticsCompanyCode = logisticsCompanyCode;
    }
}
