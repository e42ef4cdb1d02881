/*
 * Holds one shipment's tracking data: a carrier name, a tracking number and a list of
 * LogisticsContextVOListBean entries. Fields are set and read through plain accessors. The list is
 * stored and returned by reference, so every caller works on the same list.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class LogisticInfoBean {
    private String logisticsCompany;
    private String logisticsNumber;
    private List<LogisticsContextVOListBean> logisticsContextVOList;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public List<LogisticsContextVOListBean> getLogisticsContextVOList() {
        return logisticsContextVOList;
    }

    public void setLogisticsContextVOList(List<LogisticsContextVOListBean> logisticsContextVOList) {
        this.logisticsContextVOList = logisticsContextVOList;
    }

    /**
     * Each entry pairs a context message with its time, both kept as strings. Entries stay in the
     * order the setter received them, because nothing here sorts them.
     */
    public static class LogisticsContextVOListBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
