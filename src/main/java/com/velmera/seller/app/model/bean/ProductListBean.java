/*
 * Models a list of products. Each ProductListData row carries an int id, a nullable Double price,
 * a name, an image string, province and city, category name, onSale and recommend as text, and a
 * checked flag. Rows are plain mutable objects, and the list and its rows are handed out by
 * reference, so edits made through a getter change this bean.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class ProductListBean {
    private List<ProductListData> list;

    public List<ProductListData> getList() {
        return list;
    }

    public void setList(List<ProductListData> list) {
        this.list = list;
    }

    /**
     * Not final, and SellerShopHomeBean extends it, so adding fields or changing accessors here
     * changes that type as well.
     */
    public static class ProductListData {
        private int id;
        /**
         * Boxed, so price is null when unset. Unboxing it, as in price * 2, throws a
         * NullPointerException.
         */
        private Double price;
        private String productName;
        private String originalImg;
        private String province;
        private String city;
        private String categoryName;
        /**
         * onSale and recommend are Strings, not booleans, so tests on them must compare text. This
         * class defines no accepted values.
         */
        private String onSale;
        private String recommend;
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getOnSale() {
            return onSale;
        }

        public void setOnSale(String onSale) {
            this.onSale = onSale;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        /**
         * The boolean accessor is named getChecked rather than isChecked. Bean introspection
         * accepts both forms for a primitive boolean. The flag starts false.
         */
        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
