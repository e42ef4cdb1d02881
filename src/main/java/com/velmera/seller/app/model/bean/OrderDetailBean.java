/*
 * Holds the detail of one order as a mutable data holder: a top-level object with order-wide
 * values, plus nested static holder classes for deposit, invoice, logistics, address, zhangqi,
 * product lines, seller info and buyer info. Each nested object is reached through one field of
 * the outer object. No method computes or validates anything: each getter returns its field and
 * each setter overwrites it, so any agreement between related values such as totals, counts and
 * flags depends on whoever fills the object. Nested objects and the product list are held by
 * reference, so changing a returned object changes this order too. Setters may be called in any
 * order, and unset fields keep Java defaults: null for objects and wrappers, 0.0, 0 or false for
 * primitives.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

/**
 * The class relies on the implicit no-argument constructor, so a new instance starts with every
 * reference field null. Callers must null-check a nested object before reading through it:
 * getLogisticsVO().getLogisticsNumber() throws NullPointerException when no logistics object was
 * set. The class overrides neither equals nor hashCode, so two instances holding identical values
 * compare unequal and hash by identity.
 */
public class OrderDetailBean {

    /**
     * Free-form text with no fixed set of allowed values enforced here, so any comparison against
     * expected codes happens in calling code, where a typo or a case difference silently fails to
     * match.
     */
    private String orderType;
    /**
     * Wrapper type, so null means never set; unboxing it into an int while it is null throws
     * NullPointerException.
     */
    private Integer afterSaleId;
    private String buyerMessage;
    /**
     * Kept as text with no parsing or format check. Date arithmetic needs the caller to parse it,
     * and plain string comparison only orders these values chronologically if every value shares
     * one fixed-width layout.
     */
    private String createTime;
    private String deliveryMethod;
    private DepositVOBean depositVO;
    private InvoiceVOBean invoiceVO;
    private LogisticsVOBean logisticsVO;
    /**
     * Primitive double, so an unset value reads as 0.0 and cannot be told apart from an explicit
     * zero; unlike the Integer fields, it has no null state.
     */
    private double modifyDeliveryMethodMoney;
    private String modifyOrderContent;
    private String modifyOrderTime;
    /**
     * Kept apart from paymentAmountAddDeliveryMoney; no method here adds, subtracts or syncs the
     * two, so updating one leaves the other as it was.
     */
    private double modifyPaymentAmount;
    private OrderAddressVOBean orderAddressVO;
    private String orderNumber;
    private String orderStatus;
    /**
     * Stored as given, not derived from the product lines: after a line's productItemPrice changes
     * from 100.0 to 80.0, this total still reports its old figure until the setter is called
     * again.
     */
    private double paymentAmountAddDeliveryMoney;
    private String paymentMethod;
    private String paymentStatus;
    private String paymentTime;
    /**
     * Not tied to orderDetailsProductVOList. A list of 3 lines alongside a productCount of 5 is
     * accepted as is, because nothing here recomputes it from the list size or from the lines'
     * productItemCount values.
     */
    private Integer productCount;
    private Integer systemOrderId;
    /**
     * Null unless set, and independent of depositVO; both may be set at once, since nothing here
     * makes them exclusive.
     */
    private ZhangqiVOBean zhangqiVO;
    /**
     * Null until set. The setter keeps the caller's list reference, so later adds or removes on
     * that list by either side show up here.
     */
    private List<OrderDetailsProductVOListBean> orderDetailsProductVOList;
    private SellerUserInfoVOBean sellerUserInfoVO;
    private BuyerUserVOBean buyerUserVO;
    private String arrivalMethod;
    /**
     * Plain text like the other time fields; nothing here relates it to paymentTime or counts it
     * down.
     */
    private String paymentTimeRest;

    public String getArrivalMethod() {
        return arrivalMethod;
    }

    public void setArrivalMethod(String arrivalMethod) {
        this.arrivalMethod = arrivalMethod;
    }

    public BuyerUserVOBean getBuyerUserVO() {
        return buyerUserVO;
    }

    public void setBuyerUserVO(BuyerUserVOBean buyerUserVO) {
        this.buyerUserVO = buyerUserVO;
    }

    public Integer getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(Integer afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public DepositVOBean getDepositVO() {
        return depositVO;
    }

    public void setDepositVO(DepositVOBean depositVO) {
        this.depositVO = depositVO;
    }

    public InvoiceVOBean getInvoiceVO() {
        return invoiceVO;
    }

    public void setInvoiceVO(InvoiceVOBean invoiceVO) {
        this.invoiceVO = invoiceVO;
    }

    public LogisticsVOBean getLogisticsVO() {
        return logisticsVO;
    }

    public void setLogisticsVO(LogisticsVOBean logisticsVO) {
        this.logisticsVO = logisticsVO;
    }

    public double getModifyDeliveryMethodMoney() {
        return modifyDeliveryMethodMoney;
    }

    public void setModifyDeliveryMethodMoney(double modifyDeliveryMethodMoney) {
        this.modifyDeliveryMethodMoney = modifyDeliveryMethodMoney;
    }

    public String getModifyOrderContent() {
        return modifyOrderContent;
    }

    public void setModifyOrderContent(String modifyOrderContent) {
        this.modifyOrderContent = modifyOrderContent;
    }

    public String getModifyOrderTime() {
        return modifyOrderTime;
    }

    public void setModifyOrderTime(String modifyOrderTime) {
        this.modifyOrderTime = modifyOrderTime;
    }

    public double getModifyPaymentAmount() {
        return modifyPaymentAmount;
    }

    public void setModifyPaymentAmount(double modifyPaymentAmount) {
        this.modifyPaymentAmount = modifyPaymentAmount;
    }

    public OrderAddressVOBean getOrderAddressVO() {
        return orderAddressVO;
    }

    public void setOrderAddressVO(OrderAddressVOBean orderAddressVO) {
        this.orderAddressVO = orderAddressVO;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    public double getPaymentAmountAddDeliveryMoney() {
        return paymentAmountAddDeliveryMoney;
    }

    public void setPaymentAmountAddDeliveryMoney(double paymentAmountAddDeliveryMoney) {
        this.paymentAmountAddDeliveryMoney = paymentAmountAddDeliveryMoney;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentTimeRest() {
        return paymentTimeRest;
    }

    public void setPaymentTimeRest(String paymentTimeRest) {
        this.paymentTimeRest = paymentTimeRest;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public Integer getSystemOrderId() {
        return systemOrderId;
    }

    public void setSystemOrderId(Integer systemOrderId) {
        this.systemOrderId = systemOrderId;
    }

    public ZhangqiVOBean getZhangqiVO() {
        return zhangqiVO;
    }

    public void setZhangqiVO(ZhangqiVOBean zhangqiVO) {
        this.zhangqiVO = zhangqiVO;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that removes a line from it removes
     * it from this order.
     */
    public List<OrderDetailsProductVOListBean> getOrderDetailsProductVOList() {
        return orderDetailsProductVOList;
    }

    /**
     * Stores the reference without copying. Passing null clears the lines, after which callers
     * iterating getOrderDetailsProductVOList() must null-check first.
     */
    public void setOrderDetailsProductVOList(List<OrderDetailsProductVOListBean> orderDetailsProductVOList) {
        this.orderDetailsProductVOList = orderDetailsProductVOList;
    }

    public SellerUserInfoVOBean getSellerUserInfoVO() {
        return sellerUserInfoVO;
    }

    public void setSellerUserInfoVO(SellerUserInfoVOBean sellerUserInfoVO) {
        this.sellerUserInfoVO = sellerUserInfoVO;
    }

    /**
     * Records a payment made in two stages, each with its own money, status and time. Nothing here
     * sums the two amounts or checks them against the order total. Its firstPaymentMoney is a
     * separate field from the ZhangqiVOBean field of the same name.
     */
    public static class DepositVOBean {

        /**
         * Primitive double, so an unpaid or unset stage reads as 0.0, the same as a stage of zero.
         */
        private double firstPaymentMoney;
        private String firstPaymentStatus;
        private String firstPaymentTime;
        /**
         * Wrapper id that stays null until set, unlike the primitive money fields beside it.
         */
        private Integer id;
        private double secondPaymentMoney;
        private String secondPaymentStatus;
        private String secondPaymentTime;
        /**
         * Text, not a boolean, so callers must compare it against whatever values the producer
         * uses; nothing here limits those values.
         */
        private String offlinePayment;


        public String getOfflinePayment() {
            return offlinePayment;
        }

        public void setOfflinePayment(String offlinePayment) {
            this.offlinePayment = offlinePayment;
        }

        public double getFirstPaymentMoney() {
            return firstPaymentMoney;
        }

        public void setFirstPaymentMoney(double firstPaymentMoney) {
            this.firstPaymentMoney = firstPaymentMoney;
        }

        public String getFirstPaymentStatus() {
            return firstPaymentStatus;
        }

        public void setFirstPaymentStatus(String firstPaymentStatus) {
            this.firstPaymentStatus = firstPaymentStatus;
        }

        public String getFirstPaymentTime() {
            return firstPaymentTime;
        }

        public void setFirstPaymentTime(String firstPaymentTime) {
            this.firstPaymentTime = firstPaymentTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public double getSecondPaymentMoney() {
            return secondPaymentMoney;
        }

        public void setSecondPaymentMoney(double secondPaymentMoney) {
            this.secondPaymentMoney = secondPaymentMoney;
        }

        public String getSecondPaymentStatus() {
            return secondPaymentStatus;
        }

        public void setSecondPaymentStatus(String secondPaymentStatus) {
            this.secondPaymentStatus = secondPaymentStatus;
        }

        public String getSecondPaymentTime() {
            return secondPaymentTime;
        }

        public void setSecondPaymentTime(String secondPaymentTime) {
            this.secondPaymentTime = secondPaymentTime;
        }
    }

    /**
     * Enterprise fields and personalName sit side by side. Nothing here clears one group when
     * invoiceTitleType changes, so values from the other title type can remain and be read back.
     */
    public static class InvoiceVOBean {

        private String enterpriseName;
        private String invoiceContent;
        private String invoiceTitleType;
        private String invoiceType;
        private String personalName;
        /**
         * Kept as a string, so leading zeros and letters in the identifier are preserved exactly
         * as given.
         */
        private String enterpriseTaxId;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public void setInvoiceTitleType(String invoiceTitleType) {
            this.invoiceTitleType = invoiceTitleType;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getPersonalName() {
            return personalName;
        }

        public void setPersonalName(String personalName) {
            this.personalName = personalName;
        }

        public String getEnterpriseTaxId() {
            return enterpriseTaxId;
        }

        public void setEnterpriseTaxId(String enterpriseTaxId) {
            this.enterpriseTaxId = enterpriseTaxId;
        }
    }

    /**
     * Every field is text. The two times are not parsed or compared, so nothing stops
     * confirmReceiptTime from holding a value earlier than deliveryTime.
     */
    public static class LogisticsVOBean {

        private String confirmReceiptTime;
        private String deliveryTime;
        private String logisticsCompany;
        private String logisticsNumber;

        public String getConfirmReceiptTime() {
            return confirmReceiptTime;
        }

        public void setConfirmReceiptTime(String confirmReceiptTime) {
            this.confirmReceiptTime = confirmReceiptTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public void setLogisticsCompany(String logisticsCompany) {
            this.logisticsCompany = logisticsCompany;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public void setLogisticsNumber(String logisticsNumber) {
            this.logisticsNumber = logisticsNumber;
        }
    }

    /**
     * The address arrives as one pre-assembled string with no separate province or city parts.
     * Callers needing those parts must split the text themselves.
     */
    public static class OrderAddressVOBean {

        private String buyerShoppingAddressCompleteAddress;
        private Integer buyerShoppingAddressId;
        private String buyerShoppingAddressUserName;
        /**
         * A string rather than a number, so a leading zero or plus sign survives. A numeric type
         * would drop them: 0123 would become 123.
         */
        private String buyerShoppingAddressUserPhone;

        public String getBuyerShoppingAddressCompleteAddress() {
            return buyerShoppingAddressCompleteAddress;
        }

        public void setBuyerShoppingAddressCompleteAddress(String buyerShoppingAddressCompleteAddress) {
            this.buyerShoppingAddressCompleteAddress = buyerShoppingAddressCompleteAddress;
        }

        public Integer getBuyerShoppingAddressId() {
            return buyerShoppingAddressId;
        }

        public void setBuyerShoppingAddressId(Integer buyerShoppingAddressId) {
            this.buyerShoppingAddressId = buyerShoppingAddressId;
        }

        public String getBuyerShoppingAddressUserName() {
            return buyerShoppingAddressUserName;
        }

        public void setBuyerShoppingAddressUserName(String buyerShoppingAddressUserName) {
            this.buyerShoppingAddressUserName = buyerShoppingAddressUserName;
        }

        public String getBuyerShoppingAddressUserPhone() {
            return buyerShoppingAddressUserPhone;
        }

        public void setBuyerShoppingAddressUserPhone(String buyerShoppingAddressUserPhone) {
            this.buyerShoppingAddressUserPhone = buyerShoppingAddressUserPhone;
        }
    }

    /**
     * Amounts here use three different types: balancePaymentMoney is a String, firstPaymentMoney
     * and productPriceAddDeliveryMoney are double, and zhangqiMoney is an Integer. Arithmetic
     * across them needs conversion by the caller first.
     */
    public static class ZhangqiVOBean {

        /**
         * Text, not a number. Adding it to firstPaymentMoney needs parsing:
         * Double.parseDouble("12.50") + 7.5 gives 20.0. A blank or non-numeric string throws
         * NumberFormatException.
         */
        private String balancePaymentMoney;
        private String balancePaymentStatus;
        private String balancePaymentTime;
        /**
         * Independent of the outer order's createTime; setting one never changes the other.
         */
        private String createTime;
        private double firstPaymentMoney;
        private String firstPaymentStatus;
        private String firstPaymentTime;
        private Integer id;
        /**
         * Separate from the outer paymentAmountAddDeliveryMoney; the two can hold different
         * values, since nothing here copies between them.
         */
        private double productPriceAddDeliveryMoney;
        private String status;
        /**
         * Not linked to zhangqiExpireTime: changing the day count from 30 to 60 leaves the expire
         * time string as it was, and nothing recomputes it.
         */
        private Integer zhangqiDay;
        private String zhangqiExpireTime;
        /**
         * An Integer holds whole numbers only, so an amount such as 99.5 cannot be stored without
         * the caller first rounding or truncating it. It is null until set.
         */
        private Integer zhangqiMoney;

        public String getBalancePaymentMoney() {
            return balancePaymentMoney;
        }

        public void setBalancePaymentMoney(String balancePaymentMoney) {
            this.balancePaymentMoney = balancePaymentMoney;
        }

        public String getBalancePaymentStatus() {
            return balancePaymentStatus;
        }

        public void setBalancePaymentStatus(String balancePaymentStatus) {
            this.balancePaymentStatus = balancePaymentStatus;
        }

        public String getBalancePaymentTime() {
            return balancePaymentTime;
        }

        public void setBalancePaymentTime(String balancePaymentTime) {
            this.balancePaymentTime = balancePaymentTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getFirstPaymentMoney() {
            return firstPaymentMoney;
        }

        public void setFirstPaymentMoney(double firstPaymentMoney) {
            this.firstPaymentMoney = firstPaymentMoney;
        }

        public String getFirstPaymentStatus() {
            return firstPaymentStatus;
        }

        public void setFirstPaymentStatus(String firstPaymentStatus) {
            this.firstPaymentStatus = firstPaymentStatus;
        }

        public String getFirstPaymentTime() {
            return firstPaymentTime;
        }

        public void setFirstPaymentTime(String firstPaymentTime) {
            this.firstPaymentTime = firstPaymentTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public double getProductPriceAddDeliveryMoney() {
            return productPriceAddDeliveryMoney;
        }

        public void setProductPriceAddDeliveryMoney(double productPriceAddDeliveryMoney) {
            this.productPriceAddDeliveryMoney = productPriceAddDeliveryMoney;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getZhangqiDay() {
            return zhangqiDay;
        }

        public void setZhangqiDay(Integer zhangqiDay) {
            this.zhangqiDay = zhangqiDay;
        }

        public String getZhangqiExpireTime() {
            return zhangqiExpireTime;
        }

        public void setZhangqiExpireTime(String zhangqiExpireTime) {
            this.zhangqiExpireTime = zhangqiExpireTime;
        }

        public Integer getZhangqiMoney() {
            return zhangqiMoney;
        }

        public void setZhangqiMoney(Integer zhangqiMoney) {
            this.zhangqiMoney = zhangqiMoney;
        }
    }

    /**
     * One product line of the order. It keeps the original values and the edit state side by side:
     * productItemPrice beside editProductItemPrice with its flag, and depositAmount beside
     * editDepositAmount. None of these fields is derived from another inside this class.
     */
    public static class OrderDetailsProductVOListBean {

        private Integer productId;
        private Integer productItemCount;
        private Integer productItemId;
        private String productItemPhoto;
        private String productItemName;
        /**
         * The price as delivered. Editing a line writes editProductItemPrice instead, so this
         * value is kept unless a caller overwrites it directly.
         */
        private double productItemPrice;
        private String productName;
        private String productStatus;
        private String productUrl;
        /**
         * A Double wrapper that is null when unset. So `double d = line.getModifyAmount();` throws
         * NullPointerException on an untouched line, while the primitive depositRate reads 0.0.
         */
        private Double modifyAmount;
        /**
         * Flag only; setting it true does not copy productItemPrice into editProductItemPrice, so
         * the edited price stays 0.0 until set.
         */
        private boolean isEditProductItemPrice;
        private Double editDepositAmount;
        /**
         * Nothing here multiplies it by a price. With a rate of 0.3 and a price of 100.0,
         * depositAmount still stays null until the caller stores 30.0 itself.
         */
        private double depositRate;
        /**
         * A primitive boolean, so a line reads as unchecked (false) until the setter is called.
         */
        private boolean ischeckedDeposit;
        private Double depositAmount;
        private double editProductItemPrice;
        private String originalImg;


        public String getOriginalImg() {
            return originalImg;
        }

        public void setOriginalImg(String originalImg) {
            this.originalImg = originalImg;
        }

        public Double getModifyAmount() {
            return modifyAmount;
        }

        public void setModifyAmount(Double modifyAmount) {
            this.modifyAmount = modifyAmount;
        }

        public boolean isEditProductItemPrice() {
            return isEditProductItemPrice;
        }

        /**
         * Shares its name with the double overload further down, and Java picks one by argument
         * type. setEditProductItemPrice(true) sets the flag, while setEditProductItemPrice(5)
         * widens the int to double and sets the edited price instead.
         */
        public void setEditProductItemPrice(boolean editProductItemPrice) {
            // No `this.` is needed because the field name carries the is-prefix and so differs
            // from the parameter name.
            isEditProductItemPrice = editProductItemPrice;
        }

        public Double getEditDepositAmount() {
            return editDepositAmount;
        }

        public double getDepositRate() {
            return depositRate;
        }

        public void setDepositRate(double depositRate) {
            this.depositRate = depositRate;
        }

        /**
         * Stores the edited deposit without touching depositAmount or depositRate; the edited and
         * original deposits stay independent.
         */
        public void setEditDepositAmount(Double editDepositAmount) {
            this.editDepositAmount = editDepositAmount;
        }


        public boolean ischeckedDeposit() {
            return ischeckedDeposit;
        }

        public void setIscheckedDeposit(boolean ischeckedDeposit) {
            this.ischeckedDeposit = ischeckedDeposit;
        }

        public double getEditProductItemPrice() {
            return editProductItemPrice;
        }

        /**
         * Overload taking double; it writes the edited price, not the flag. Calls passing a
         * boolean resolve to the other overload.
         */
        public void setEditProductItemPrice(double editProductItemPrice) {
            this.editProductItemPrice = editProductItemPrice;
        }

        /**
         * Null until set, so unboxing an unset value throws NullPointerException.
         */
        public Double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(Double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }

        public String getProductItemName() {
            return productItemName;
        }

        public void setProductItemName(String productItemName) {
            this.productItemName = productItemName;
        }

        public Integer getProductItemCount() {
            return productItemCount;
        }

        public void setProductItemCount(Integer productItemCount) {
            this.productItemCount = productItemCount;
        }

        public Integer getProductItemId() {
            return productItemId;
        }

        public void setProductItemId(Integer productItemId) {
            this.productItemId = productItemId;
        }

        public String getProductItemPhoto() {
            return productItemPhoto;
        }

        public void setProductItemPhoto(String productItemPhoto) {
            this.productItemPhoto = productItemPhoto;
        }

        public double getProductItemPrice() {
            return productItemPrice;
        }

        public void setProductItemPrice(double productItemPrice) {
            this.productItemPrice = productItemPrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(String productStatus) {
            this.productStatus = productStatus;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }
    }

    /**
     * A flat seller profile: text fields plus three Integer ids. Each category name is kept beside
     * its id, and nothing here keeps a name matching its id.
     */
    public static class SellerUserInfoVOBean {

        private String area;
        private String businessLicensePicUrl;
        private String city;
        private String definiteSystemCategory;
        /**
         * Wrapper id, null until set; changing definiteSystemCategory does not update it, and the
         * reverse holds too.
         */
        private Integer definiteSystemCategoryId;
        private String detailedAddress;
        /**
         * Plain text with no link to any status field in this class, so it may remain set after
         * other fields change.
         */
        private String failureReason;
        private String keepIdCardPicUrl;
        private String legalPerson;
        private String legalPersonIdCard;
        private String lineBusiness;
        private String principal;
        private String province;
        /**
         * Null until set, like the other wrapper ids in this class.
         */
        private Integer sellerUserInfoId;
        private String shopDescription;
        private String shopTitle;
        private String socialCreditCode;
        private String systemCategory;
        /**
         * Paired with systemCategory only by convention. Setting one leaves the other unchanged,
         * so a caller changing the category must set both.
         */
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

        public Integer getDefiniteSystemCategoryId() {
            return definiteSystemCategoryId;
        }

        public void setDefiniteSystemCategoryId(Integer definiteSystemCategoryId) {
            this.definiteSystemCategoryId = definiteSystemCategoryId;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Integer getSellerUserInfoId() {
            return sellerUserInfoId;
        }

        public void setSellerUserInfoId(Integer sellerUserInfoId) {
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

        public Integer getSystemCategoryId() {
            return systemCategoryId;
        }

        public void setSystemCategoryId(Integer systemCategoryId) {
            this.systemCategoryId = systemCategoryId;
        }

    }

    /**
     * Buyer identity attached to the order. Unlike the other holders, its id is a primitive int.
     */
    public static class BuyerUserVOBean {

        private String buyerAppkey;
        private String buyerName;
        /**
         * A primitive int, so an unset buyer id reads as 0, not null. A caller cannot tell "no id"
         * from id 0 through this field.
         */
        private int buyerUserId;
        private String face;

        public String getBuyerAppkey() {
            return buyerAppkey;
        }

        public void setBuyerAppkey(String buyerAppkey) {
            this.buyerAppkey = buyerAppkey;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        /**
         * Returns 0 on a fresh instance, where the Integer ids in the other holders would return
         * null.
         */
        public int getBuyerUserId() {
            return buyerUserId;
        }

        public void setBuyerUserId(int buyerUserId) {
            this.buyerUserId = buyerUserId;
        }

        /**
         * Plain text with no check on its content; it is null until set.
         */
        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
