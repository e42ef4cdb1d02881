/*
 * Carries a certification request of three String fields (level, ip and payMoney), read and
 * written through plain getters and setters with no validation.
 */
package com.velmera.seller.app.model.body;

public class SellerCertifyingBody {

    /**
     * certificationLevel : 1
     * payMoney : 0
     */

    private String certificationLevel;
    private String ip;
    /**
     * Stored as a String, so this class does no numeric parsing, rounding or range check on the
     * amount.
     */
    private String payMoney;

    public String getCertificationLevel() {
        return certificationLevel;
    }

    public void setCertificationLevel(String certificationLevel) {
        this.certificationLevel = certificationLevel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
