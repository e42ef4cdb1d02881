/*
 * Wraps one StaffListBean, set once. It has the same shape as StaffDetailShowEvent.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.StaffListBean;

public class StaffUpdataEvent {

    StaffListBean bean;

    public StaffUpdataEvent(StaffListBean bean) {
        this.bean = bean;
    }

    public StaffListBean getBean() {
        return bean;
    }
}
