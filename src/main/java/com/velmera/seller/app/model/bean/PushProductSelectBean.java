/*
 * Models a list of products offered for selection. Each PushProductSelectData row holds an id, a
 * primitive double price, a name, an image string and a checked flag that starts false and changes
 * through setChecked. Unlike ProductListBean.ProductListData, the price here reads 0.0 when unset
 * rather than null.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class PushProductSelectBean {
    private List<PushProductSelectData> list;

    public List<PushProductSelectData> getList() {
        return list;
    }

    public void setList(List<PushProductSelectData> list) {
        this.list = list;
    }

    public static class PushProductSelectData {
        private int id;
        private double price;
        private String productName;
        private String originalImg;
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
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

        /**
         * Uses the isChecked form, so code moving between this row type and ProductListData must
         * switch accessor names.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
