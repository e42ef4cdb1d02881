/*
 * Wraps one store InfoBean reference, set at construction, with no setter.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.InfoBean;

public class SellerShopEvent {

    InfoBean bean;

    public SellerShopEvent(InfoBean bean) {
        this.bean = bean;
    }

    public InfoBean getBean() {
        return bean;
    }
}
