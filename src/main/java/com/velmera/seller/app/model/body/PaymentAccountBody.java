/*
 * Request body for a payment account: its type, holder name and number, bank details, and a phone
 * number with a verification code, all as plain strings. Each field reads null until set, and none
 * is checked or reformatted here, so the text goes out exactly as the caller set it.
 */
package com.velmera.seller.app.model.body;

public class PaymentAccountBody {
    private String accountType;
    private String accountName;
    private String accountNumber;
    private String bankLogo;
    private String cellphoneNumber;
    /**
     * Travels in the same body as the account data, so a single request carries both the account
     * and the code.
     */
    private String verificationCode;
    /**
     * Opening-bank city and name sit next to bankName as three separate strings; nothing here
     * keeps them consistent.
     */
    private String openingBankCity;
    private String openingBankName;
    private String bankName;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getOpeningBankCity() {
        return openingBankCity;
    }

    public void setOpeningBankCity(String openingBankCity) {
        this.openingBankCity = openingBankCity;
    }

    public String getOpeningBankName() {
        return openingBankName;
    }

    public void setOpeningBankName(String openingBankName) {
        this.openingBankName = openingBankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
