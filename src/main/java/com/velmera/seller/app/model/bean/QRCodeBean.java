/*
 * Carries three strings about one shop behind plain getters and setters that do no checks; each
 * field is null until its setter runs.
 */
package com.velmera.seller.app.model.bean;

/**
 * 二维码Bean
 */

public class QRCodeBean {
    /**
     * shopTitle : 店铺标题
     * sellerShopUrl : 店铺H5地址
     * shopLogoUrl : 店铺头像地址
     */

    private String sellerShopUrl;
    private String shopLogoUrl;
    private String shopTitle;

    /**
     * Returns the stored string as it is, with no trimming or URL check.
     */
    public String getSellerShopUrl() {
        return sellerShopUrl;
    }

    public void setSellerShopUrl(String sellerShopUrl) {
        this.sellerShopUrl = sellerShopUrl;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }
}
