/*
 * Gathers a user's login details, each written through its own setter; the boxed Integer fields
 * stay null until set, while the primitive date and remember_pwd start at 0 and false.
 */
package com.velmera.seller.app.model.bean;

public class UserInfo {
    private String cellphoneNumber;
    private Integer loginWay;
    private byte[] pwd;
    private boolean remember_pwd;
    private Integer roleId;
    private String logined;
    private long date;
    private String shopStatus;
    private String token;

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public void setLoginWay(Integer loginWay) {
        this.loginWay = loginWay;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show up here.
     */
    public void setPwd(byte[] pwd) {
        this.pwd = pwd;
    }

    public void setRemember_pwd(boolean remember_pwd) {
        this.remember_pwd = remember_pwd;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
