/*
 * Holds one withdrawal request: account number, bank name, creation time kept as text, and the
 * amount as a double. It only stores values; nothing is parsed or validated.
 */
package com.velmera.seller.app.model.bean;

public class ApplyForWithdrawBean {
    private String accountNumber;
    private String bankName;
    private String createTime;
    /**
     * A double, so it defaults to 0.0 when never set.
     */
    private double withdrawMoney;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(double withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
