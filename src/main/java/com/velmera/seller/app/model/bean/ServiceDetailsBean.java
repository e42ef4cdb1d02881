/*
 * Models the full record of one after-sale case. It holds an id and type, four time values as
 * strings, a list of photo URL strings, the buyer as an OrderDetailBean.BuyerUserVOBean and the
 * seller as an InfoBean, and an AddressVO for each side. It also holds one LogisticsVO for the
 * buyer's shipment, one for the seller's, and one AfterSaleProductVO for the product involved. The
 * outer class only groups these parts, and each nested type is a plain holder of fields with
 * accessors. Reading a value means walking from this object into the part that holds it, and each
 * part is null until set.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class ServiceDetailsBean {
    /**
     * Primitive, so an unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String type;
    /**
     * The four time fields are Strings, not date types. Ordering them, or computing a span such as
     * createTime to completeTime, needs parsing with a known format, and this class fixes none.
     */
    private String createTime;
    private String closeTime;
    private String restHandleTime;
    private String completeTime;
    /**
     * Null until set, and returned by reference, so a caller adding to the returned list changes
     * this bean.
     */
    private List<String> photoUrlList;
    /**
     * Buyer and seller use different types. The buyer type comes from OrderDetailBean and is also
     * used by OrderBean and ServiceListBean, while the seller is an InfoBean.
     */
    private OrderDetailBean.BuyerUserVOBean buyerUserVO;
    private InfoBean sellerUserVO;
    /**
     * Both sides share AddressVO, so the types do not keep the seller's and buyer's addresses
     * apart, and passing one to the other's setter still compiles.
     */
    private AddressVO sellerAddressVO;
    private AddressVO buyerAddressVO;
    /**
     * One LogisticsVO per direction. Either is null until set, so check it before reading its
     * tracking number.
     */
    private LogisticsVO afterSaleBuyerLogisticsVO;
    private LogisticsVO afterSaleSellerLogisticsVO;
    /**
     * Holds a single AfterSaleProductVO rather than a list, unlike the productVOList in
     * ServiceListBean.AfterSaleVO.
     */
    private AfterSaleProductVO afterSaleProductVO;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getRestHandleTime() {
        return restHandleTime;
    }

    public void setRestHandleTime(String restHandleTime) {
        this.restHandleTime = restHandleTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public List<String> getPhotoUrlList() {
        return photoUrlList;
    }

    public void setPhotoUrlList(List<String> photoUrlList) {
        this.photoUrlList = photoUrlList;
    }

    public OrderDetailBean.BuyerUserVOBean getBuyerUserVO() {
        return buyerUserVO;
    }

    public void setBuyerUserVO(OrderDetailBean.BuyerUserVOBean buyerUserVO) {
        this.buyerUserVO = buyerUserVO;
    }

    public InfoBean getSellerUserVO() {
        return sellerUserVO;
    }

    public void setSellerUserVO(InfoBean sellerUserVO) {
        this.sellerUserVO = sellerUserVO;
    }

    public AddressVO getSellerAddressVO() {
        return sellerAddressVO;
    }

    public void setSellerAddressVO(AddressVO sellerAddressVO) {
        this.sellerAddressVO = sellerAddressVO;
    }

    public AddressVO getBuyerAddressVO() {
        return buyerAddressVO;
    }

    public void setBuyerAddressVO(AddressVO buyerAddressVO) {
        this.buyerAddressVO = buyerAddressVO;
    }

    public LogisticsVO getAfterSaleBuyerLogisticsVO() {
        return afterSaleBuyerLogisticsVO;
    }

    public void setAfterSaleBuyerLogisticsVO(LogisticsVO afterSaleBuyerLogisticsVO) {
        this.afterSaleBuyerLogisticsVO = afterSaleBuyerLogisticsVO;
    }

    public LogisticsVO getAfterSaleSellerLogisticsVO() {
        return afterSaleSellerLogisticsVO;
    }

    public void setAfterSaleSellerLogisticsVO(LogisticsVO afterSaleSellerLogisticsVO) {
        this.afterSaleSellerLogisticsVO = afterSaleSellerLogisticsVO;
    }

    public AfterSaleProductVO getAfterSaleProductVO() {
        return afterSaleProductVO;
    }

    public void setAfterSaleProductVO(AfterSaleProductVO afterSaleProductVO) {
        this.afterSaleProductVO = afterSaleProductVO;
    }

    /**
     * Recipient, phone number and address as three plain strings. The phone number stays text, so
     * its formatting and leading zeros are kept.
     */
    public static class AddressVO {
        private String address;
        private String cellphoneNumber;
        private String recipient;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCellphoneNumber() {
            return cellphoneNumber;
        }

        public void setCellphoneNumber(String cellphoneNumber) {
            this.cellphoneNumber = cellphoneNumber;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }
    }

    /**
     * One shipment leg: delivery method and time, carrier name, tracking number and a memo, all
     * strings and all null until set. It has logisticsCompany and logisticsNumber fields like
     * LogisticInfoBean, but the two types are unrelated in code and nothing converts between them.
     */
    public static class LogisticsVO {
        private String deliveryMethod;
        private String deliveryTime;
        private String logisticsCompany;
        private String logisticsNumber;
        private String memo;

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

    /**
     * id and productId are separate int fields, and both read 0 when unset. The class does not tie
     * them, so code must use the one its lookup expects. productItemCount is likewise 0 when
     * unset.
     */
    public static class AfterSaleProductVO {
        private int id;
        private int productId;
        private int productItemCount;
        /**
         * modifyAmount and productRefundMoney are boxed Doubles and may be null. An expression
         * like modifyAmount + productRefundMoney unboxes both and throws if either is unset, so
         * null-check each first.
         */
        private Double modifyAmount;
        private Double productRefundMoney;
        private String productName;
        private String productItemName;
        private String productItemPhoto;
        /**
         * reason, problemDescription and status are free text with no fixed values defined here.
         */
        private String reason;
        private String problemDescription;
        private String status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getProductItemCount() {
            return productItemCount;
        }

        public void setProductItemCount(int productItemCount) {
            this.productItemCount = productItemCount;
        }

        public Double getModifyAmount() {
            return modifyAmount;
        }

        public void setModifyAmount(Double modifyAmount) {
            this.modifyAmount = modifyAmount;
        }

        public Double getProductRefundMoney() {
            return productRefundMoney;
        }

        public void setProductRefundMoney(Double productRefundMoney) {
            this.productRefundMoney = productRefundMoney;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getProblemDescription() {
            return problemDescription;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
