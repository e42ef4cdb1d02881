/*
 * Wraps one StatisticsSalesBean, set once in the constructor.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.StatisticsSalesBean;

public class StatisticsShowSalesEvent {
    StatisticsSalesBean bean;

    public StatisticsSalesBean getBean() {
        return bean;
    }

    public StatisticsShowSalesEvent(StatisticsSalesBean bean) {
        this.bean = bean;
    }
}
