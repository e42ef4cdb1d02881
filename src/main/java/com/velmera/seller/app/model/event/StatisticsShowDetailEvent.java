/*
 * Pairs a CustomerCountBean with a String type. The constructor takes the bean first and the type
 * second, which is the reverse of the field order.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.CustomerCountBean;

public class StatisticsShowDetailEvent {
    String type;
    CustomerCountBean bean;

    public String getType() {
        return type;
    }

    public StatisticsShowDetailEvent(CustomerCountBean bean, String type) {
        this.bean = bean;
        this.type = type;
    }

    public CustomerCountBean getBean() {
        return bean;
    }
}
