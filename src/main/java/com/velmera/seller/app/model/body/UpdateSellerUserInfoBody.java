/*
 * Holds the seller details sent to update an existing record: the same fifteen String fields and
 * int category id as SaveOrUpdateSellerUserInfoBody, plus a sellerUserInfoId. All of them are
 * plain getter and setter pairs with no checks or conversions, so callers must set every value
 * they need before reading it back.
 */
package com.velmera.seller.app.model.body;

public class UpdateSellerUserInfoBody  {

    /**
     * String fields default to null, and their setters store values as given, with no trimming or
     * validation.
     */
    private String area;
    private String businessLicensePicUrl;
    private String city;
    private String definiteSystemCategoryName;
    private String detailedAddress;
    private String legalPersonIdCard;
    private String legalPersonName;
    private String lineBusiness;
    private String principal;
    private String province;
    private String realShopPhoto;
    private String recommendCode;
    /**
     * A primitive int, so if setSellerUserInfoId is never called the value read back is 0, not
     * null.
     */
    private int sellerUserInfoId;
    private String shopDescription;
    private String shopTitle;
    private String socialCreditCode;
    /**
     * Also a primitive int that defaults to 0, and it is set apart from
     * definiteSystemCategoryName, with no check that the two match.
     */
    private int systemCategoryId;

    public int getSellerUserInfoId() {
        return sellerUserInfoId;
    }

    /**
     * Accepts any int, including 0 and negatives. This class does no lookup or range check.
     */
    public void setSellerUserInfoId(int sellerUserInfoId) {
        this.sellerUserInfoId = sellerUserInfoId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusinessLicensePicUrl() {
        return businessLicensePicUrl;
    }

    public void setBusinessLicensePicUrl(String businessLicensePicUrl) {
        this.businessLicensePicUrl = businessLicensePicUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDefiniteSystemCategoryName() {
        return definiteSystemCategoryName;
    }

    public void setDefiniteSystemCategoryName(String definiteSystemCategoryName) {
        this.definiteSystemCategoryName = definiteSystemCategoryName;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLineBusiness() {
        return lineBusiness;
    }

    public void setLineBusiness(String lineBusiness) {
        this.lineBusiness = lineBusiness;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRealShopPhoto() {
        return realShopPhoto;
    }

    public void setRealShopPhoto(String realShopPhoto) {
        this.realShopPhoto = realShopPhoto;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public int getSystemCategoryId() {
        return systemCategoryId;
    }

    public void setSystemCategoryId(int systemCategoryId) {
        this.systemCategoryId = systemCategoryId;
    }
}
