/*
 * One row of a wallet history: an id, an amount, a type string, a creation time kept as text, and
 * the buyer's name. The primitive id and money read 0 when never set, unlike the boxed fields of
 * the refund and withdraw beans.
 */
package com.velmera.seller.app.model.bean;

public class WalletDetailListBean {
    private int id;
    private double money;
    private String type;
    private String createTime;
    private String buyerUserName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuyerUserName() {
        return buyerUserName;
    }

    public void setBuyerUserName(String buyerUserName) {
        this.buyerUserName = buyerUserName;
    }
}
