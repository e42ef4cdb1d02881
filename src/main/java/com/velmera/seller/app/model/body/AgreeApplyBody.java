/*
 * Holds an after-sale id together with an address, recipient and phone number, each kept as given
 * by its accessor pair.
 */
package com.velmera.seller.app.model.body;

public class AgreeApplyBody {

    private String address;
    /**
     * A primitive int that defaults to 0 when never set, unlike the String fields, which default
     * to null.
     */
    private int afterSaleId;
    private String cellphoneNumber;
    private String recipient;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }
}
