/*
 * Carries a wallet snapshot made of several money amounts, a phone number and a payment-password
 * flag, each stored and returned unchanged by its accessor pair. The Double amounts stay null
 * until set, and no accessor compares one amount with another.
 */
package com.velmera.seller.app.model.bean;

public class WalletBean {
    /**
     * Held apart from minWithdrawMoney, and nothing here checks that this value reaches that
     * minimum.
     */
    private Double canWithdrawMoney;
    private Double frozenFunds;
    private String cellphoneNumber;
    /**
     * A primitive boolean, so it reads false until set; its getter takes the JavaBeans "is"
     * prefix, giving isHasPaymentPassword.
     */
    private boolean hasPaymentPassword;
    private Double minWithdrawMoney;
    private Double money;
    private Double offlineFunds;

    public Double getCanWithdrawMoney() {
        return canWithdrawMoney;
    }

    public void setCanWithdrawMoney(Double canWithdrawMoney) {
        this.canWithdrawMoney = canWithdrawMoney;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public Double getFrozenFunds() {
        return frozenFunds;
    }

    public void setFrozenFunds(Double frozenFunds) {
        this.frozenFunds = frozenFunds;
    }

    public boolean isHasPaymentPassword() {
        return hasPaymentPassword;
    }

    public void setHasPaymentPassword(boolean hasPaymentPassword) {
        this.hasPaymentPassword = hasPaymentPassword;
    }

    public Double getMinWithdrawMoney() {
        return minWithdrawMoney;
    }

    public void setMinWithdrawMoney(Double minWithdrawMoney) {
        this.minWithdrawMoney = minWithdrawMoney;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Double getOfflineFunds() {
        return offlineFunds;
    }

    public void setOfflineFunds(Double offlineFunds) {
        this.offlineFunds = offlineFunds;
    }
}
