/*
 * Holds five text fields for an about-us page (logo, details, WeChat id, phone and email) with
 * plain getters and setters. Nothing is checked or derived, and each field stays null until it is
 * set.
 */
package com.velmera.seller.app.model.bean;

public class AboutUsBean {
    private String logo;
    private String details;
    private String wechatId;
    private String cellphoneNumber;
    private String email;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
