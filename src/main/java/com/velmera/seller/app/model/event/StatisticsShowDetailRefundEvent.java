/*
 * Wraps one StatisticsDetailRefundBean reference, set in the constructor and exposed only through
 * getBean.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;

public class StatisticsShowDetailRefundEvent {
    StatisticsDetailRefundBean bean;

    public StatisticsShowDetailRefundEvent(StatisticsDetailRefundBean bean) {
        this.bean = bean;
    }

    public StatisticsDetailRefundBean getBean() {
        return bean;
    }
}
