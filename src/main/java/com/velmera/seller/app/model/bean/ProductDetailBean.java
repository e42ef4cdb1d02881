/*
 * Holds one block of a product description: a type label, a data string, and photo width and
 * height. The width and height are Strings, so an aspect ratio such as 800 by 600 giving 1.33
 * needs both parsed first, and a null or non-numeric value fails that parse.
 */
package com.velmera.seller.app.model.bean;

public class ProductDetailBean {
    private String type;
    private String data;
    private String photoWidth;
    private String photoHeight;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(String photoWidth) {
        this.photoWidth = photoWidth;
    }

    public String getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(String photoHeight) {
        this.photoHeight = photoHeight;
    }
}
