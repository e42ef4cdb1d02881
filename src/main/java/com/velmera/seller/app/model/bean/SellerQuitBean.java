/*
 * Records a seller's quit as plain fields (shop title, address, reason, note, time, status and the
 * seller's info id), and every accessor is a direct read or write.
 */
package com.velmera.seller.app.model.bean;

public class SellerQuitBean {

    private String address;
    private String quitNote;
    private String quitReason;
    /**
     * The time is kept as text and never parsed here, so comparing two times depends on their
     * string format.
     */
    private String quitTime;
    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    private int sellerUserInfoId;
    private String shopTitle;
    /**
     * Status is a free-form string, and the class accepts any value.
     */
    private String status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQuitNote() {
        return quitNote;
    }

    public void setQuitNote(String quitNote) {
        this.quitNote = quitNote;
    }

    public String getQuitReason() {
        return quitReason;
    }

    public void setQuitReason(String quitReason) {
        this.quitReason = quitReason;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public void setQuitTime(String quitTime) {
        this.quitTime = quitTime;
    }

    public int getSellerUserInfoId() {
        return sellerUserInfoId;
    }

    public void setSellerUserInfoId(int sellerUserInfoId) {
        this.sellerUserInfoId = sellerUserInfoId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
