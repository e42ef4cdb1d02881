/*
 * Holds refund statistics: an after-sale refund count, a normal order count, and a list of
 * RefundOrderListVOSBean rows. Each row has a system order id, province and city names, a buyer
 * name and an amount as text. The two counts are stored, not computed from the list, so with 5 and
 * 20 stored and 3 rows present, all three are reported as given.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class StatisticsDetailRefundBean {
    private int afterSaleRefundCount;
    private int normalOrderCount;
    /**
     * Null until set, and returned by reference, so sorting the list taken from the getter
     * reorders this bean's own data.
     */
    private List<RefundOrderListVOSBean> refundOrderListVOS;

    public int getAfterSaleRefundCount() {
        return afterSaleRefundCount;
    }

    public void setAfterSaleRefundCount(int afterSaleRefundCount) {
        this.afterSaleRefundCount = afterSaleRefundCount;
    }

    public int getNormalOrderCount() {
        return normalOrderCount;
    }

    public void setNormalOrderCount(int normalOrderCount) {
        this.normalOrderCount = normalOrderCount;
    }

    public List<RefundOrderListVOSBean> getRefundOrderListVOS() {
        return refundOrderListVOS;
    }

    public void setRefundOrderListVOS(List<RefundOrderListVOSBean> refundOrderListVOS) {
        this.refundOrderListVOS = refundOrderListVOS;
    }

    public static class RefundOrderListVOSBean {
        private int systemOrderId;
        private String provinceName;
        private String cityName;
        private String buyerUserName;
        /**
         * The amount is a String, like StatisticsDetailOrderBean.orderAmount, so totals need
         * parsing, and a null or non-numeric value fails that parse.
         */
        private String orderAmount;

        public int getSystemOrderId() {
            return systemOrderId;
        }

        public void setSystemOrderId(int systemOrderId) {
            this.systemOrderId = systemOrderId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBuyerUserName() {
            return buyerUserName;
        }

        public void setBuyerUserName(String buyerUserName) {
            this.buyerUserName = buyerUserName;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }
    }
}
