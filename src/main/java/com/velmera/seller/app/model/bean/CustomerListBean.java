/*
 * Holds one customer row: the buyer's id, order count, transaction total, name, face, sort letters
 * and a checked flag. It only stores values; nothing here computes the sort letters or the totals.
 */
package com.velmera.seller.app.model.bean;

public class CustomerListBean {
    private int buyerUserId;
    private int orderCount;
    /**
     * A double, so it defaults to 0.0 when unset.
     */
    private double transactionAmount;
    private String name;
    private String face;
    private String sortLetters;
    /**
     * A primitive boolean, so each new row starts unchecked.
     */
    private boolean checked;

    public int getBuyerUserId() {
        return buyerUserId;
    }

    public void setBuyerUserId(int buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
