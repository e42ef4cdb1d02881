/*
 * Groups a customer's profile, default address and tag list, each held in its own nested static
 * class with plain getters and setters. The outer getters return the held objects and list
 * themselves, so a caller that changes them changes this bean. Any of the three stays null until
 * set. Primitive fields read 0 when unset, while boxed ones such as orderCount can be null.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class CustomerDetailBean {

    private CustomerVOBean customerVO;
    private DefaultAddressVOBean defaultAddressVO;
    /**
     * Starts as null, not as an empty list, until the setter or a converter fills it.
     */
    private List<SystemGrouppingVOListBean> systemGrouppingVOList;

    public CustomerVOBean getCustomerVO() {
        return customerVO;
    }

    public void setCustomerVO(CustomerVOBean customerVO) {
        this.customerVO = customerVO;
    }

    public DefaultAddressVOBean getDefaultAddressVO() {
        return defaultAddressVO;
    }

    public void setDefaultAddressVO(DefaultAddressVOBean defaultAddressVO) {
        this.defaultAddressVO = defaultAddressVO;
    }

    public List<SystemGrouppingVOListBean> getSystemGrouppingVOList() {
        return systemGrouppingVOList;
    }

    public void setSystemGrouppingVOList(List<SystemGrouppingVOListBean> systemGrouppingVOList) {
        this.systemGrouppingVOList = systemGrouppingVOList;
    }

    /**
     * buyerUserId and transactionAmount are primitives that default to 0 and 0.0, whereas
     * orderCount is an Integer. An absent order count therefore reads as null, and unboxing it
     * into an int would throw a NullPointerException.
     */
    public static class CustomerVOBean {

        private String cellphoneNumber;
        private String buyerAppkey;
        private int buyerUserId;
        private String face;
        private String name;
        private Integer orderCount;
        private double transactionAmount;

        public String getCellphoneNumber() {
            return cellphoneNumber;
        }

        public void setCellphoneNumber(String cellphoneNumber) {
            this.cellphoneNumber = cellphoneNumber;
        }

        public String getBuyerAppkey() {
            return buyerAppkey;
        }

        public void setBuyerAppkey(String buyerAppkey) {
            this.buyerAppkey = buyerAppkey;
        }

        public int getBuyerUserId() {
            return buyerUserId;
        }

        public void setBuyerUserId(int buyerUserId) {
            this.buyerUserId = buyerUserId;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOrderCount() {
            return orderCount;
        }

        /**
         * Accepts null, which getOrderCount then returns unchanged.
         */
        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public double getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(double transactionAmount) {
            this.transactionAmount = transactionAmount;
        }
    }

    /**
     * Splits the default address into text, phone, numeric id and recipient name. defaultAddressId
     * is an int, so an unset address reports id 0 rather than null.
     */
    public static class DefaultAddressVOBean {

        private String defaultAddress;
        private String defaultAddressCellPhone;
        private int defaultAddressId;
        private String defaultAddressUserName;

        public String getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(String defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public String getDefaultAddressCellPhone() {
            return defaultAddressCellPhone;
        }

        public void setDefaultAddressCellPhone(String defaultAddressCellPhone) {
            this.defaultAddressCellPhone = defaultAddressCellPhone;
        }

        public int getDefaultAddressId() {
            return defaultAddressId;
        }

        public void setDefaultAddressId(int defaultAddressId) {
            this.defaultAddressId = defaultAddressId;
        }

        public String getDefaultAddressUserName() {
            return defaultAddressUserName;
        }

        public void setDefaultAddressUserName(String defaultAddressUserName) {
            this.defaultAddressUserName = defaultAddressUserName;
        }
    }

    /**
     * Pairs one numeric grouping id with its tag name text; the id reads 0 when unset.
     */
    public static class SystemGrouppingVOListBean {

        private int systemGrouppingId;
        private String tagName;

        public int getSystemGrouppingId() {
            return systemGrouppingId;
        }

        public void setSystemGrouppingId(int systemGrouppingId) {
            this.systemGrouppingId = systemGrouppingId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
