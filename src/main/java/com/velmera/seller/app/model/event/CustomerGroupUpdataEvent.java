/*
 * Wraps one CustomerGroupListBean reference set in the constructor and read back through getBean.
 * It has no setter.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.CustomerGroupListBean;

public class CustomerGroupUpdataEvent {
    CustomerGroupListBean bean;

    public CustomerGroupUpdataEvent(CustomerGroupListBean bean) {
        this.bean = bean;
    }

    public CustomerGroupListBean getBean() {
        return bean;
    }
}
