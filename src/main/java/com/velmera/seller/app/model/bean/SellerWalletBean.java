/*
 * Holds a seller's wallet figures behind plain accessors; the money fields are boxed Double and
 * read null when unset, while hasPaymentPassword is a primitive boolean that reads false.
 */
package com.velmera.seller.app.model.bean;

public class SellerWalletBean {
    /**
     * The class keeps no relation between the amounts: canWithdrawMoney is stored as given, not
     * computed from money and frozenFunds.
     */
    private Double canWithdrawMoney;
    private String cellphoneNumber;
    private Double frozenFunds;
    private boolean hasPaymentPassword;
    /**
     * Comparing a requested amount with this value needs a null check first, since unboxing null
     * throws NullPointerException; doubles also carry rounding error, so 0.1 + 0.2 comes out
     * slightly above 0.3.
     */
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
