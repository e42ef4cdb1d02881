/*
 * Holds a login reply: a role id as an int, which reads 0 if unset, plus shop status and token
 * strings that stay null until set.
 */
package com.velmera.seller.app.model.bean;

public class LoginBean {

    private int roleId;
    private String shopStatus;
    private String token;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
