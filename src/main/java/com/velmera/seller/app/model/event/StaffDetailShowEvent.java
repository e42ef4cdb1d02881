/*
 * Carries one StaffListBean reference, fixed in the constructor and read through getBean.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.StaffListBean;

public class StaffDetailShowEvent {

    StaffListBean bean;

    public StaffDetailShowEvent(StaffListBean bean) {
        this.bean = bean;
    }

    public StaffListBean getBean() {
        return bean;
    }
}
