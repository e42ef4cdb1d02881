/*
 * Carries one StatisticsDetailVisitorBean reference, fixed at construction with no setter.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;

public class StatisticsShowDetailVisitorEvent {
    StatisticsDetailVisitorBean bean;

    public StatisticsShowDetailVisitorEvent(StatisticsDetailVisitorBean bean) {
        this.bean = bean;
    }

    public StatisticsDetailVisitorBean getBean() {
        return bean;
    }
}
