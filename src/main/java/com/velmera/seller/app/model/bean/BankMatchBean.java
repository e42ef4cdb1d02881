/*
 * Holds a bank's name and the text of its logo reference, both null until set.
 */
package com.velmera.seller.app.model.bean;

public class BankMatchBean {
    private String bankName;
    private String bankLogo;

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
