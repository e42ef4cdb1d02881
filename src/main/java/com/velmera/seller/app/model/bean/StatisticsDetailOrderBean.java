/*
 * Holds one order row of a statistics detail: buyer id, the isOldCustomer flag, order number,
 * address, buyer name and amount. orderAmount is a String, so summing rows such as "12.50" and
 * "7.50" into 20.00 means parsing each value first.
 */
package com.velmera.seller.app.model.bean;

public class StatisticsDetailOrderBean {
    private int buyerUserId;
    private boolean isOldCustomer;
    private String orderNumber;
    private String address;
    private String buyerUserName;
    private String orderAmount;

    public int getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(int buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    /**
     * The accessors are named isIsOldCustomer and setIsOldCustomer. Bean introspection strips the
     * prefix and decapitalizes IsOldCustomer to isOldCustomer, so the property name matches the
     * field.
     */
    public boolean isIsOldCustomer() {
        return isOldCustomer;
    }

    public void setIsOldCustomer(boolean isOldCustomer) {
        this.isOldCustomer = isOldCustomer;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
