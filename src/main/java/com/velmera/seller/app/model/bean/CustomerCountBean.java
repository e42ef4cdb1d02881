/*
 * Holds a total count and a list of nested order-id records. allCount is stored on its own, so
 * nothing here keeps it equal to the list's size.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class CustomerCountBean {

    private int allCount;
    private List<OrderIdVOSBean> orderIdVOS;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<OrderIdVOSBean> getOrderIdVOS() {
        return orderIdVOS;
    }

    public void setOrderIdVOS(List<OrderIdVOSBean> orderIdVOS) {
        this.orderIdVOS = orderIdVOS;
    }

    /**
     * Wraps one system order id as an int, which reads 0 when unset.
     */
    public static class OrderIdVOSBean {

        private int systemOrderId;

        public int getSystemOrderId() {
            return systemOrderId;
        }

        public void setSystemOrderId(int systemOrderId) {
            this.systemOrderId = systemOrderId;
        }
    }
}
