/*
 * Holds a seller's registration record: shop title and description, address parts, legal person
 * and principal, a business licence picture, a shop photo, a recommend code, category ids and
 * names, and a failure reason. Every accessor reads or writes one field with no checks, so values
 * come back exactly as stored. The two ids are primitive ints that read 0 when unset, and every
 * other field is a String that reads null. It shares many fields with SellerUserInfoBean but
 * differs in names and types: legalPersonName here versus legalPerson there, systemCategoryName
 * versus systemCategory, int ids here versus Integer there. SellerUserInfoBean has
 * keepIdCardPicUrl, principalNumber and a definite-category id, which are absent here, while
 * failureReason, realShopPhoto and recommendCode exist only here.
 */
package com.velmera.seller.app.model.bean;

/**
 * 认证失败从服务端获取的卖家信息
 */

public class SellerUserInfo {

    private String area;
    /**
     * The picture fields hold text only; no image is loaded or checked here.
     */
    private String businessLicensePicUrl;
    private String city;
    private String definiteSystemCategoryName;
    private String detailedAddress;
    /**
     * Plain text with no fixed set of values.
     */
    private String failureReason;
    /**
     * Identity data is kept as a plain String with no format check, so the getter returns the full
     * stored value unchanged.
     */
    private String legalPersonIdCard;
    private String legalPersonName;
    private String lineBusiness;
    private String principal;
    private String province;
    private String realShopPhoto;
    private String recommendCode;
    /**
     * Primitive int, so 0 stands both for an unset id and for a real id of 0.
     */
    private int sellerUserInfoId;
    private String shopDescription;
    private String shopTitle;
    private String socialCreditCode;
    /**
     * Only the main category has an id here; definiteSystemCategoryName has no matching id field,
     * unlike in SellerUserInfoBean.
     */
    private int systemCategoryId;
    private String systemCategoryName;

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

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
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

    public int getSellerUserInfoId() {
        return sellerUserInfoId;
    }

    public void setSellerUserInfoId(int sellerUserInfoId) {
        this.sellerUserInfoId = sellerUserInfoId;
    }

    public int getSystemCategoryId() {
        return systemCategoryId;
    }

    public void setSystemCategoryId(int systemCategoryId) {
        this.systemCategoryId = systemCategoryId;
    }

    public String getSystemCategoryName() {
        return systemCategoryName;
    }

    public void setSystemCategoryName(String systemCategoryName) {
        this.systemCategoryName = systemCategoryName;
    }
}
