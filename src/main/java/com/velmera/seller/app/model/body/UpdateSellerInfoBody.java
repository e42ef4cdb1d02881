/*
 * Request body carrying a shop's profile: location, person in charge, payment and invoice
 * settings, address, business line, description and a suspend setting. The location appears twice,
 * as boxed ids and as province, city and area names, so a body can carry either form or both.
 * Every field is nullable and reads null until set.
 */
package com.velmera.seller.app.model.body;

public class UpdateSellerInfoBody {
    /**
     * Boxed Integer ids let an unset location stay null instead of becoming 0.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer areaId;
    private String principal;
    /**
     * onlinePayment, cashOnDelivery, invoice and suspendBusiness are strings rather than booleans,
     * so whatever values the caller sets pass through unchanged.
     */
    private String onlinePayment;
    private String cashOnDelivery;
    private String invoice;
    private String detailedAddress;
    private String lineBusiness;
    private String shopDescription;
    private String suspendBusiness;
    /**
     * These names mirror provinceId, cityId and areaId; the class stores them separately and does
     * not check that a name matches its id.
     */
    private String province;
    private String city;
    private String area;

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

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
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

    public String getSuspendBusiness() {
        return suspendBusiness;
    }

    public void setSuspendBusiness(String suspendBusiness) {
        this.suspendBusiness = suspendBusiness;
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
}
