/*
 * Holds one image URL string, null until set.
 */
package com.velmera.seller.app.model.bean;

public class SingleImageBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
