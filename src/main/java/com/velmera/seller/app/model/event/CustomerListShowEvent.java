/*
 * Carries one CustomerGroupListBean reference, fixed at construction. It has the same shape as
 * CustomerGroupUpdataEvent.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.CustomerGroupListBean;

public class CustomerListShowEvent {
    CustomerGroupListBean bean;

    public CustomerListShowEvent(CustomerGroupListBean bean) {
        this.bean = bean;
    }

    public CustomerGroupListBean getBean() {
        return bean;
    }
}
