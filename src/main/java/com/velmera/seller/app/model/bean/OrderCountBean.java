/*
 * Pairs a category label with its order count. The count is a primitive int, so an unset count
 * reads as 0.
 */
package com.velmera.seller.app.model.bean;

public class OrderCountBean {
    private String orderCategory;
    private int orderCount;

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
