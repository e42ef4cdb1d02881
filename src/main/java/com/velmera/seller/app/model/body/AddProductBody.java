/*
 * Gathers the data describing one product: name, image, location, delivery options with their
 * freights, payment options and categories. It also holds three lists of nested beans for detail
 * blocks, purchasable items and media. Callers fill it through setters and read it back through
 * getters, and no method validates, converts or copies anything. Boxed Integer and Double fields
 * start as null, so a missing number can be told apart from zero. The lists are stored and
 * returned by reference, so changes made to a list after setting it show through the getter.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class AddProductBody {
    /**
     * Option flags such as this one, fullPayment, staging, expressDelivery, localDelivery,
     * logistics and userSinceMention are typed as String, so the bean puts no limit on the values
     * they hold.
     */
    private String canAfterSale;
    /**
     * Integer rather than int, so it can be left null; nothing here ties it to the other fields.
     */
    private Integer productId;
    private String sellerUserCategoryName;
    private String address;
    /**
     * Each freight amount is kept apart from its matching delivery flag: setting a freight leaves
     * expressDelivery, localDelivery or logistics unchanged, and setting a flag leaves the freight
     * unchanged.
     */
    private Double expressDeliveryFreight;
    private Double localDeliveryFreight;
    private Double logisticsFreight;
    /**
     * The location comes as name and id pairs for province, city and area, all Strings. Each half
     * is set separately, so the bean does not keep a name matched to its id.
     */
    private String area;
    private String areaId;
    /**
     * Both rates are nullable Integers with no range check, and the bean does not relate
     * balancePaymentRate to depositRate or to fullPayment and staging.
     */
    private Integer balancePaymentRate;
    private String city;
    private String cityId;
    private Integer depositRate;
    private String expressDelivery;
    private String fullPayment;
    private String localDelivery;
    private String logistics;
    private String originalImg;
    private String productName;
    private String province;
    private String provinceId;
    /**
     * A numeric id, whereas sellerUserCategoryName above is free text; the two are stored
     * independently.
     */
    private Integer sellerProductCategoryId;
    private String staging;
    private String userSinceMention;
    /**
     * Each of these three lists is null until its setter runs, and an empty list and a null one
     * are kept as given.
     */
    private List<ProductDetailsDTOListBean> productDetailsDTOList;
    private List<ProductItemDTOListBean> productItemDTOList;
    private List<ProductMultimediaDTOListBean> productMultimediaDTOList;

    public String getCanAfterSale() {
        return canAfterSale;
    }

    public void setCanAfterSale(String canAfterSale) {
        this.canAfterSale = canAfterSale;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getSellerUserCategoryName() {
        return sellerUserCategoryName;
    }

    public void setSellerUserCategoryName(String sellerUserCategoryName) {
        this.sellerUserCategoryName = sellerUserCategoryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getExpressDeliveryFreight() {
        return expressDeliveryFreight;
    }

    public void setExpressDeliveryFreight(Double expressDeliveryFreight) {
        this.expressDeliveryFreight = expressDeliveryFreight;
    }

    public Double getLocalDeliveryFreight() {
        return localDeliveryFreight;
    }

    public void setLocalDeliveryFreight(Double localDeliveryFreight) {
        this.localDeliveryFreight = localDeliveryFreight;
    }

    public Double getLogisticsFreight() {
        return logisticsFreight;
    }

    public void setLogisticsFreight(Double logisticsFreight) {
        this.logisticsFreight = logisticsFreight;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Integer getBalancePaymentRate() {
        return balancePaymentRate;
    }

    public void setBalancePaymentRate(Integer balancePaymentRate) {
        this.balancePaymentRate = balancePaymentRate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Integer getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(Integer depositRate) {
        this.depositRate = depositRate;
    }

    public String getExpressDelivery() {
        return expressDelivery;
    }

    public void setExpressDelivery(String expressDelivery) {
        this.expressDelivery = expressDelivery;
    }

    public String getFullPayment() {
        return fullPayment;
    }

    public void setFullPayment(String fullPayment) {
        this.fullPayment = fullPayment;
    }

    public String getLocalDelivery() {
        return localDelivery;
    }

    public void setLocalDelivery(String localDelivery) {
        this.localDelivery = localDelivery;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getSellerProductCategoryId() {
        return sellerProductCategoryId;
    }

    public void setSellerProductCategoryId(Integer sellerProductCategoryId) {
        this.sellerProductCategoryId = sellerProductCategoryId;
    }

    public String getStaging() {
        return staging;
    }

    public void setStaging(String staging) {
        this.staging = staging;
    }

    public String getUserSinceMention() {
        return userSinceMention;
    }

    public void setUserSinceMention(String userSinceMention) {
        this.userSinceMention = userSinceMention;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ProductDetailsDTOListBean> getProductDetailsDTOList() {
        return productDetailsDTOList;
    }

    public void setProductDetailsDTOList(List<ProductDetailsDTOListBean> productDetailsDTOList) {
        this.productDetailsDTOList = productDetailsDTOList;
    }

    public List<ProductItemDTOListBean> getProductItemDTOList() {
        return productItemDTOList;
    }

    public void setProductItemDTOList(List<ProductItemDTOListBean> productItemDTOList) {
        this.productItemDTOList = productItemDTOList;
    }

    public List<ProductMultimediaDTOListBean> getProductMultimediaDTOList() {
        return productMultimediaDTOList;
    }

    public void setProductMultimediaDTOList(List<ProductMultimediaDTOListBean> productMultimediaDTOList) {
        this.productMultimediaDTOList = productMultimediaDTOList;
    }

    /**
     * One detail block of the product; its fields are declared below its first accessors, which
     * Java allows.
     */
    public static class ProductDetailsDTOListBean {
        /**
         * photoHeight and photoWidth are Strings, so no numeric check or unit is applied to them
         * here.
         */
        public String getPhotoHeight() {
            return photoHeight;
        }

        public void setPhotoHeight(String photoHeight) {
            this.photoHeight = photoHeight;
        }

        public String getPhotoWidth() {
            return photoWidth;
        }

        public void setPhotoWidth(String photoWidth) {
            this.photoWidth = photoWidth;
        }

        private String photoHeight;
        private String photoWidth;
        private String data;
        /**
         * A nullable Integer; nothing here checks it for order or for duplicates among the blocks
         * in the list.
         */
        private Integer dataNo;
        private String type;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public Integer getDataNo() {
            return dataNo;
        }

        public void setDataNo(Integer dataNo) {
            this.dataNo = dataNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One purchasable item of the product, with its own name, photo, stock and prices.
     */
    public static class ProductItemDTOListBean {
        /**
         * Nullable, so an item can be sent without an id; the bean gives it no default.
         */
        private Integer id;
        private String productItemName;
        private String productItemPhoto;
        /**
         * Stock is a nullable Integer with no lower bound checked here, so negative or null values
         * pass through unchanged.
         */
        private Integer productItemStockAmount;
        /**
         * The original price and the current price are held separately and never compared, so a
         * current price above the original is kept as set.
         */
        private Double productItemOriginalPrice;
        private Double productItemPrice;
        /**
         * A nullable Double with no unit or range applied here.
         */
        private Double productItemWeight;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getProductItemName() {
            return productItemName;
        }

        public void setProductItemName(String productItemName) {
            this.productItemName = productItemName;
        }

        public String getProductItemPhoto() {
            return productItemPhoto;
        }

        public void setProductItemPhoto(String productItemPhoto) {
            this.productItemPhoto = productItemPhoto;
        }

        public Integer getProductItemStockAmount() {
            return productItemStockAmount;
        }

        public void setProductItemStockAmount(Integer productItemStockAmount) {
            this.productItemStockAmount = productItemStockAmount;
        }

        public Double getProductItemOriginalPrice() {
            return productItemOriginalPrice;
        }

        public void setProductItemOriginalPrice(Double productItemOriginalPrice) {
            this.productItemOriginalPrice = productItemOriginalPrice;
        }

        public Double getProductItemPrice() {
            return productItemPrice;
        }

        public void setProductItemPrice(Double productItemPrice) {
            this.productItemPrice = productItemPrice;
        }

        public Double getProductItemWeight() {
            return productItemWeight;
        }

        public void setProductItemWeight(Double productItemWeight) {
            this.productItemWeight = productItemWeight;
        }
    }

    /**
     * One media entry of the product, given by URL, order number and type.
     */
    public static class ProductMultimediaDTOListBean {
        private String multimediaUrl;
        /**
         * An Integer here, whereas the serialNumber in PushProductBody's nested bean is a String.
         */
        private Integer serialNumber;
        /**
         * Free text, as is type in ProductDetailsDTOListBean; neither is checked.
         */
        private String type;

        public String getMultimediaUrl() {
            return multimediaUrl;
        }

        public void setMultimediaUrl(String multimediaUrl) {
            this.multimediaUrl = multimediaUrl;
        }

        public Integer getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(Integer serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
