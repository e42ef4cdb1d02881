/*
 * Bundles text content, a showPrice setting and a list of products, each given by photo, id,
 * amount and serial number. Values pass through the accessors unchanged, and the list is kept by
 * reference.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class PushProductBody {
    private String content;
    /**
     * A String rather than a boolean, so any text is accepted here.
     */
    private String showPrice;
    private List<AddPushProductDTOListBean> addPushProductDTOList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public List<AddPushProductDTOListBean> getAddPushProductDTOList() {
        return addPushProductDTOList;
    }

    public void setAddPushProductDTOList(List<AddPushProductDTOListBean> addPushProductDTOList) {
        this.addPushProductDTOList = addPushProductDTOList;
    }

    public static class AddPushProductDTOListBean {
        private String photoUrl;
        /**
         * Integer and nullable, while productMoney below is a primitive double that reads 0.0 when
         * unset, so an entry can carry a null id but never a null amount.
         */
        private Integer productId;
        private double productMoney;
        /**
         * Kept as free text; no format or uniqueness across the list is checked.
         */
        private String serialNumber;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public double getProductMoney() {
            return productMoney;
        }

        public void setProductMoney(double productMoney) {
            this.productMoney = productMoney;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }
}
