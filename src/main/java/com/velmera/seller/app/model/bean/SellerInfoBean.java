/*
 * Holds a single status string, null until set, with no fixed values defined here.
 */
package com.velmera.seller.app.model.bean;

public class SellerInfoBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
