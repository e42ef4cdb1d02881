/*
 * Carries a chosen LogisticsCompanyBean together with an int source and a String type, all fixed
 * in the constructor. Neither source nor type is checked here, so their meaning depends on the
 * code that posts and reads the event.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.LogisticsCompanyBean;

public class SelectLogisticsCompanyEvent {
    int source;
    String type;
    LogisticsCompanyBean bean;

    public SelectLogisticsCompanyEvent(int source, String type, LogisticsCompanyBean bean) {
        this.source = source;
        this.type = type;
        this.bean = bean;
    }

    public int getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public LogisticsCompanyBean getBean() {
        return bean;
    }
}
