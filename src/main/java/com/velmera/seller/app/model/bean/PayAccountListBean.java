/*
 * Describes one payout account: an int id, the account number, the bank name and a bank logo
 * string. The account number is a String, so leading zeros and long digit runs stay intact. The id
 * reads 0 when unset.
 */
package com.velmera.seller.app.model.bean;

public class PayAccountListBean {
    private int id;
    private String accountNumber;
    private String bankName;
    private String bankLogo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
