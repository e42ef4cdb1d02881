/*
 * Pairs a bank card number with a token, both Strings that stay null until set and are never
 * checked or changed here.
 */
package com.velmera.seller.app.model.body;

public class BankMatchBody {
    private String bankCardNumber;
    private String token;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
