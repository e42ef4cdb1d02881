/*
 * Pairs a display name with a code for one carrier. Both are nullable strings, read and written
 * through plain accessors with no checks.
 */
package com.velmera.seller.app.model.bean;

public class LogisticsCompanyBean {
    private String companyName;
    private String companyCode;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
