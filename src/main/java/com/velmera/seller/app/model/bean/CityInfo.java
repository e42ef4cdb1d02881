/*
 * Holds just a city's initials string.
 */
package com.velmera.seller.app.model.bean;

public class CityInfo {
    private String initials;

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }
}
