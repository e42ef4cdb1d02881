/*
 * Holds a seller's shop profile: id, region ids and names, title, logo, contact person and phone,
 * flags and settings kept as strings, status, address, line of business and description.
 * CircleBean and CommentListBean reuse it for the seller they show. It only stores values through
 * getters and setters, with no validation or conversion.
 */
package com.velmera.seller.app.model.bean;

public class InfoBean {
    /**
     * A primitive int, so an unset id reads as 0.
     */
    private int id;
    /**
     * Boxed Integer, so a missing region id stays null. Assigning null to an int variable throws
     * NullPointerException when it is unboxed.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;
    private String shopTitle;
    private String shopLogo;
    private String principal;
    private String cellphoneNumber;
    private String certificationLevel;
    private String platformService;
    private String paymentAccount;
    /**
     * Held as a string, not a boolean, so code that tests it must compare strings.
     */
    private String onlinePayment;
    private String cashOnDelivery;
    /**
     * A string like the other settings fields; no values are defined here.
     */
    private String invoice;
    /**
     * Free text, with no fixed set of values enforced here.
     */
    private String status;
    private String province;
    private String city;
    private String area;
    private String detailedAddress;
    private String lineBusiness;
    private String shopDescription;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public void setCellphoneNumber(String cellphoneNumber) {
        this.cellphoneNumber = cellphoneNumber;
    }

    public String getCertificationLevel() {
        return certificationLevel;
    }

    public void setCertificationLevel(String certificationLevel) {
        this.certificationLevel = certificationLevel;
    }

    public String getPlatformService() {
        return platformService;
    }

    public void setPlatformService(String platformService) {
        this.platformService = platformService;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public void setPaymentAccount(String paymentAccount) {
        this.paymentAccount = paymentAccount;
    }

    public String getOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(String onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public String getCashOnDelivery() {
        return cashOnDelivery;
    }

    public void setCashOnDelivery(String cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getLineBusiness() {
        return lineBusiness;
    }

    public void setLineBusiness(String lineBusiness) {
        this.lineBusiness = lineBusiness;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }
}
