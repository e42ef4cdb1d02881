/*
 * Holds one amount as a boxed Double, so it stays null until set.
 */
package com.velmera.seller.app.model.bean;

public class OpenServiceBean {
    private Double money;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
