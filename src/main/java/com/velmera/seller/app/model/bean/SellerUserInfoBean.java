/*
 * Carries a seller's registration details for one shop: address parts, licence and ID picture
 * paths, legal person and principal identity, industry, description, and two category name and id
 * pairs. Fields are stored as String and Integer, but the three id accessors take and return a
 * primitive int, so each getter unboxes its field and each setter boxes its argument. An id getter
 * therefore needs its field set first, because unboxing a never-set null field throws
 * NullPointerException. The other accessors read or write one field with no checks.
 */
package com.velmera.seller.app.model.bean;

public class SellerUserInfoBean {

    /**
     * area : 区
     * businessLicensePicUrl : 营业执照照片路径
     * city : 市
     * definiteSystemCategory : 经营类目名称
     * definiteSystemCategoryId : 经营类目id
     * detailedAddress : 详细地址
     * keepIdCardPicUrl : 手持身份证照片路径
     * legalPerson : 法人名字
     * legalPersonIdCard : 法人身份证编号
     * lineBusiness : 所属行业
     * principal : 负责人
     * principalNumber : 负责人身份证编号
     * province : 省
     * sellerUserInfoId : 卖家信息id
     * shopDescription : 店铺描述
     * shopTitle : 店铺名称
     * socialCreditCode : 信用代码
     * systemCategory : 主营经营类目名称
     * systemCategoryId : 主营经营类目id
     */

    private String area;
    private String businessLicensePicUrl;
    private String city;
    private String definiteSystemCategory;
    /**
     * Stored boxed, so it is null until setDefiniteSystemCategoryId runs, yet it is read back
     * through an int getter.
     */
    private Integer definiteSystemCategoryId;
    private String detailedAddress;
    private String keepIdCardPicUrl;
    private String legalPerson;
    private String legalPersonIdCard;
    private String lineBusiness;
    private String principal;
    /**
     * principalNumber and legalPersonIdCard are plain Strings kept as given, with no format check.
     */
    private String principalNumber;
    private String province;
    private Integer sellerUserInfoId;
    private String shopDescription;
    private String shopTitle;
    private String socialCreditCode;
    /**
     * The name and id of each category pair are set separately, and nothing keeps them in step.
     */
    private String systemCategory;
    private Integer systemCategoryId;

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

    public String getDefiniteSystemCategory() {
        return definiteSystemCategory;
    }

    public void setDefiniteSystemCategory(String definiteSystemCategory) {
        this.definiteSystemCategory = definiteSystemCategory;
    }

    /**
     * Auto-unboxes the Integer field, so call it only after the id is set: after
     * setDefiniteSystemCategoryId(12) this returns 12, and before any set it throws
     * NullPointerException.
     */
    public int getDefiniteSystemCategoryId() {
        return definiteSystemCategoryId;
    }

    /**
     * Boxes the int argument, so this setter can never reset the field to null.
     */
    public void setDefiniteSystemCategoryId(int definiteSystemCategoryId) {
        this.definiteSystemCategoryId = definiteSystemCategoryId;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getKeepIdCardPicUrl() {
        return keepIdCardPicUrl;
    }

    public void setKeepIdCardPicUrl(String keepIdCardPicUrl) {
        this.keepIdCardPicUrl = keepIdCardPicUrl;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(String legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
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

    public String getPrincipalNumber() {
        return principalNumber;
    }

    public void setPrincipalNumber(String principalNumber) {
        this.principalNumber = principalNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Unboxes the field the same way as getDefiniteSystemCategoryId, so it throws
     * NullPointerException when sellerUserInfoId was never set.
     */
    public int getSellerUserInfoId() {
        return sellerUserInfoId;
    }

    public void setSellerUserInfoId(int sellerUserInfoId) {
        this.sellerUserInfoId = sellerUserInfoId;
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

    public String getSystemCategory() {
        return systemCategory;
    }

    public void setSystemCategory(String systemCategory) {
        this.systemCategory = systemCategory;
    }

    /**
     * Unboxes systemCategoryId, so set it before calling this, or the call throws
     * NullPointerException.
     */
    public int getSystemCategoryId() {
        return systemCategoryId;
    }

    public void setSystemCategoryId(int systemCategoryId) {
        this.systemCategoryId = systemCategoryId;
    }
}
