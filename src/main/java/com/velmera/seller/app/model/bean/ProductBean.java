/*
 * Holds one product as a plain mutable record: location text and ids, payment and delivery
 * settings, a category, one nested pay-method record, and three lists of nested records for detail
 * blocks, item variants and media. Nothing here computes or checks anything, and every accessor
 * reads or writes a single field, so callers can fill a ProductBean through its setters in any
 * order and read it back through its getters. The primitive double fields read 0.0 when never set,
 * while Double and Integer fields read null, so callers must null-check the boxed ones before
 * unboxing them. The four nested classes are static, so each can be built without a ProductBean
 * instance.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class ProductBean {

    private String address;
    private String area;
    private String areaId;
    /**
     * Primitive, so an unset rate cannot be told apart from a real rate of 0.0; depositRate, by
     * contrast, is boxed and reads null when unset.
     */
    private double balancePaymentRate;
    private String city;
    private String cityId;
    /**
     * Boxed, unlike balancePaymentRate, so null means no value was stored; using it in arithmetic
     * such as depositRate * price unboxes it and throws NullPointerException when it is null.
     */
    private Double depositRate;
    /**
     * The delivery options are strings rather than booleans, each paired with a primitive freight
     * amount; the class does not link an option to its freight, so a freight can be nonzero while
     * its option string is null.
     */
    private String expressDelivery;
    private double expressDeliveryFreight;
    /**
     * fullPayment and staging are strings as well, and the class does not interpret their
     * contents.
     */
    private String fullPayment;
    /**
     * Boxed id, which stays null for a product that was never given one.
     */
    private Integer id;
    private String localDelivery;
    private double localDeliveryFreight;
    private String logistics;
    private double logisticsFreight;
    /**
     * A height held as text, not a number; callers that need arithmetic must parse it and handle a
     * null or non-numeric value.
     */
    private String photoHeight;
    private String productName;
    private String province;
    private String provinceId;
    private String sellerAppkey;
    /**
     * The category id and name are set separately, and nothing keeps them in step.
     */
    private Integer sellerProductCategoryId;
    private String sellerProductCategoryName;
    private String staging;
    private String canAfterSale;
    private String userSinceMention;
    private String originalImg;
    /**
     * The single nested pay-method record, which stays null until setProductPayMethodVO is called.
     */
    private ProductPayMethodVOBean productPayMethodVO;
    /**
     * The three lists are null, not empty, until their setters run; each setter keeps the caller's
     * list object itself and each getter hands that same object back, so a change made through
     * either side is seen by the other.
     */
    private List<ProductDetailVOListBean> productDetailVOList;
    private List<ProductItemVOListBean> productItemVOList;
    private List<ProductMultimediaVOListBean> productMultimediaVOList;

    public String getCanAfterSale() {
        return canAfterSale;
    }

    public void setCanAfterSale(String canAfterSale) {
        this.canAfterSale = canAfterSale;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public double getBalancePaymentRate() {
        return balancePaymentRate;
    }

    public void setBalancePaymentRate(double balancePaymentRate) {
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

    public Double getDepositRate() {
        return depositRate;
    }

    public void setDepositRate(Double depositRate) {
        this.depositRate = depositRate;
    }

    public String getExpressDelivery() {
        return expressDelivery;
    }

    public void setExpressDelivery(String expressDelivery) {
        this.expressDelivery = expressDelivery;
    }

    public double getExpressDeliveryFreight() {
        return expressDeliveryFreight;
    }

    public void setExpressDeliveryFreight(double expressDeliveryFreight) {
        this.expressDeliveryFreight = expressDeliveryFreight;
    }

    public String getFullPayment() {
        return fullPayment;
    }

    public void setFullPayment(String fullPayment) {
        this.fullPayment = fullPayment;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLocalDelivery() {
        return localDelivery;
    }

    public void setLocalDelivery(String localDelivery) {
        this.localDelivery = localDelivery;
    }

    public double getLocalDeliveryFreight() {
        return localDeliveryFreight;
    }

    public void setLocalDeliveryFreight(double localDeliveryFreight) {
        this.localDeliveryFreight = localDeliveryFreight;
    }

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public double getLogisticsFreight() {
        return logisticsFreight;
    }

    public void setLogisticsFreight(double logisticsFreight) {
        this.logisticsFreight = logisticsFreight;
    }

    public String getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(String photoHeight) {
        this.photoHeight = photoHeight;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the stored reference, so changes to the returned object alter this product's pay
     * methods directly.
     */
    public ProductPayMethodVOBean getProductPayMethodVO() {
        return productPayMethodVO;
    }

    public void setProductPayMethodVO(ProductPayMethodVOBean productPayMethodVO) {
        this.productPayMethodVO = productPayMethodVO;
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

    public String getSellerAppkey() {
        return sellerAppkey;
    }

    public void setSellerAppkey(String sellerAppkey) {
        this.sellerAppkey = sellerAppkey;
    }

    public Integer getSellerProductCategoryId() {
        return sellerProductCategoryId;
    }

    public void setSellerProductCategoryId(Integer sellerProductCategoryId) {
        this.sellerProductCategoryId = sellerProductCategoryId;
    }

    public String getSellerProductCategoryName() {
        return sellerProductCategoryName;
    }

    public void setSellerProductCategoryName(String sellerProductCategoryName) {
        this.sellerProductCategoryName = sellerProductCategoryName;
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
     * Returns null when no detail list was set, so check before iterating.
     */
    public List<ProductDetailVOListBean> getProductDetailVOList() {
        return productDetailVOList;
    }

    /**
     * Stores the list without copying it, so items the caller adds later also appear here.
     */
    public void setProductDetailVOList(List<ProductDetailVOListBean> productDetailVOList) {
        this.productDetailVOList = productDetailVOList;
    }

    public List<ProductItemVOListBean> getProductItemVOList() {
        return productItemVOList;
    }

    public void setProductItemVOList(List<ProductItemVOListBean> productItemVOList) {
        this.productItemVOList = productItemVOList;
    }

    public List<ProductMultimediaVOListBean> getProductMultimediaVOList() {
        return productMultimediaVOList;
    }

    public void setProductMultimediaVOList(List<ProductMultimediaVOListBean> productMultimediaVOList) {
        this.productMultimediaVOList = productMultimediaVOList;
    }

    /**
     * Holds two pay-method settings as strings; the class neither reads nor validates them.
     */
    public static class ProductPayMethodVOBean {

        private String cashOnDelivery;
        private String onlinePayment;

        public String getCashOnDelivery() {
            return cashOnDelivery;
        }

        public void setCashOnDelivery(String cashOnDelivery) {
            this.cashOnDelivery = cashOnDelivery;
        }

        public String getOnlinePayment() {
            return onlinePayment;
        }

        public void setOnlinePayment(String onlinePayment) {
            this.onlinePayment = onlinePayment;
        }
    }

    /**
     * One entry of the detail list, carrying its own photo size and a reference to its product by
     * productId.
     */
    public static class ProductDetailVOListBean {

        private String data;
        /**
         * Boxed position number; the class never sorts the list by it, so list order and dataNo
         * order can differ.
         */
        private Integer dataNo;
        private String photoHeight;
        /**
         * Both size fields are text, so a numeric use such as width divided by height needs both
         * parsed first: "750" and "1000" give 0.75, and a null value fails.
         */
        private String photoWidth;
        /**
         * The class does not check that this matches the id of the owning ProductBean.
         */
        private Integer productId;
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

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One item variant with its own prices, stock and weight.
     */
    public static class ProductItemVOListBean {

        /**
         * Both id and productItemId are kept, and the class does not relate them.
         */
        private Integer id;
        private Integer productItemId;
        private String productItemName;
        private String productItemNumber;
        /**
         * Prices are primitive double, so a missing price reads 0.0; because they are binary
         * floating point, a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
         */
        private double productItemOriginalPrice;
        private String productItemPhoto;
        private double productItemPrice;
        /**
         * Stock and weight are boxed Integer and read null when unset, unlike the prices above, so
         * unbox them only after a null check.
         */
        private Integer productItemStockAmount;
        private Integer productItemWeight;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getProductItemId() {
            return productItemId;
        }

        public void setProductItemId(Integer productItemId) {
            this.productItemId = productItemId;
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

        public String getProductItemNumber() {
            return productItemNumber;
        }

        public void setProductItemNumber(String productItemNumber) {
            this.productItemNumber = productItemNumber;
        }

        public double getProductItemOriginalPrice() {
            return productItemOriginalPrice;
        }

        public void setProductItemOriginalPrice(double productItemOriginalPrice) {
            this.productItemOriginalPrice = productItemOriginalPrice;
        }

        public double getProductItemPrice() {
            return productItemPrice;
        }

        public void setProductItemPrice(double productItemPrice) {
            this.productItemPrice = productItemPrice;
        }

        public Integer getProductItemStockAmount() {
            return productItemStockAmount;
        }

        public void setProductItemStockAmount(Integer productItemStockAmount) {
            this.productItemStockAmount = productItemStockAmount;
        }

        public Integer getProductItemWeight() {
            return productItemWeight;
        }

        public void setProductItemWeight(Integer productItemWeight) {
            this.productItemWeight = productItemWeight;
        }
    }

    /**
     * One media entry whose content is addressed by a URL string.
     */
    public static class ProductMultimediaVOListBean {

        private Integer id;
        private String multimediaUrl;
        private String photoHeight;
        /**
         * The serial number is text, so sorting entries by it compares characters and puts "10"
         * before "9".
         */
        private String serialNumber;
        private String type;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMultimediaUrl() {
            return multimediaUrl;
        }

        public void setMultimediaUrl(String multimediaUrl) {
            this.multimediaUrl = multimediaUrl;
        }

        public String getPhotoHeight() {
            return photoHeight;
        }

        public void setPhotoHeight(String photoHeight) {
            this.photoHeight = photoHeight;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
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
