/*
 * Holds sales statistics as three order counts and three sales amounts, each read and written
 * through a plain getter and setter with no checks or derived values. The int counts start at 0
 * and the Double amounts start as null, so a caller reading an unset amount must handle null.
 */
package com.velmera.seller.app.model.bean;

public class StatisticsSalesBean {
    private int newCustomerOrderCount;
    private int oldCustomerOrderCount;
    /**
     * Not computed from the two counts above: setting 3 new and 2 old orders leaves this at 0
     * until setOrderCount is called.
     */
    private int orderCount;
    private Double newCustomerSales;
    private Double oldCustomerSales;
    /**
     * Likewise independent of newCustomerSales and oldCustomerSales, and null until set.
     */
    private Double sales;

    public int getNewCustomerOrderCount() {
        return newCustomerOrderCount;
    }

    public void setNewCustomerOrderCount(int newCustomerOrderCount) {
        this.newCustomerOrderCount = newCustomerOrderCount;
    }

    public int getOldCustomerOrderCount() {
        return oldCustomerOrderCount;
    }

    public void setOldCustomerOrderCount(int oldCustomerOrderCount) {
        this.oldCustomerOrderCount = oldCustomerOrderCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public Double getNewCustomerSales() {
        return newCustomerSales;
    }

    public void setNewCustomerSales(Double newCustomerSales) {
        this.newCustomerSales = newCustomerSales;
    }

    public Double getOldCustomerSales() {
        return oldCustomerSales;
    }

    public void setOldCustomerSales(Double oldCustomerSales) {
        this.oldCustomerSales = oldCustomerSales;
    }

    public Double getSales() {
        return sales;
    }

    public void setSales(Double sales) {
        this.sales = sales;
    }
}
