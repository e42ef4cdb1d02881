/*
 * Models a page of orders as a list of ListData rows. Each row has an order id, an item count, the
 * paid amount, status and delivery method as text, the buyer as an
 * OrderDetailBean.BuyerUserVOBean, and a list of ProductVO entries with a photo string and a name.
 * All access goes through plain getters and setters, and nested lists are handed out by reference.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class OrderBean {
    /**
     * Null until setList is called, since no default list is created, so callers iterating it need
     * a null check first.
     */
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    public static class ListData {
        /**
         * Primitive numeric fields default to 0 rather than null. An order whose data lacks them
         * reads as id 0, count 0 and amount 0.0, which looks the same as real zeros.
         */
        private int orderId;
        private int productCount;
        private double actualPaymentAmount;
        /**
         * Status and delivery method are free text, and this class does not limit them to any set
         * of values.
         */
        private String orderStatus;
        private String deliveryMethod;
        private OrderDetailBean.BuyerUserVOBean buyerUserVO;
        /**
         * productCount is a separate field, not derived from this list's size, so the two can
         * disagree. For example, a count of 3 with two ProductVO entries is kept exactly as given.
         */
        private List<ProductVO> productVOList;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public double getActualPaymentAmount() {
            return actualPaymentAmount;
        }

        public void setActualPaymentAmount(double actualPaymentAmount) {
            this.actualPaymentAmount = actualPaymentAmount;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public OrderDetailBean.BuyerUserVOBean getBuyerUserVO() {
            return buyerUserVO;
        }

        public void setBuyerUserVO(OrderDetailBean.BuyerUserVOBean buyerUserVO) {
            this.buyerUserVO = buyerUserVO;
        }

        public List<ProductVO> getProductVOList() {
            return productVOList;
        }

        public void setProductVOList(List<ProductVO> productVOList) {
            this.productVOList = productVOList;
        }

        public static class ProductVO {
            private String productItemPhoto;
            private String productName;

            public String getProductItemPhoto() {
                return productItemPhoto;
            }

            public void setProductItemPhoto(String productItemPhoto) {
                this.productItemPhoto = productItemPhoto;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }
}
