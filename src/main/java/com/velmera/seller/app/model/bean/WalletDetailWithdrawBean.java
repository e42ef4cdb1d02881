/*
 * A withdrawal record: its id, the amount, the target account's type, bank and number, and when it
 * was made. Every field is boxed or a String, so each reads null until set, and unboxing a null
 * withdrawId or money into int or double throws NullPointerException. createTime is kept as text,
 * not parsed.
 */
package com.velmera.seller.app.model.bean;

public class WalletDetailWithdrawBean {
    private Integer withdrawId;
    private Double money;
    private String accountType;
    private String bankName;
    private String accountNumber;
    private String createTime;

    public Integer getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(Integer withdrawId) {
        this.withdrawId = withdrawId;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
