/*
 * Holds visitor statistics: a total count, new and old customer counts, and a list of
 * VisitorAddressVOSBean rows pairing a name with an address. allCount is stored, not computed, so
 * nothing makes it equal the sum of the other two. With 10, 4 and 5 stored, the getters return
 * exactly those values.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class StatisticsDetailVisitorBean {
    private int allCount;
    private int newCustomerCount;
    private int oldCustomerCount;
    private List<VisitorAddressVOSBean> visitorAddressVOS;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getNewCustomerCount() {
        return newCustomerCount;
    }

    public void setNewCustomerCount(int newCustomerCount) {
        this.newCustomerCount = newCustomerCount;
    }

    public int getOldCustomerCount() {
        return oldCustomerCount;
    }

    public void setOldCustomerCount(int oldCustomerCount) {
        this.oldCustomerCount = oldCustomerCount;
    }

    public List<VisitorAddressVOSBean> getVisitorAddressVOS() {
        return visitorAddressVOS;
    }

    public void setVisitorAddressVOS(List<VisitorAddressVOSBean> visitorAddressVOS) {
        this.visitorAddressVOS = visitorAddressVOS;
    }

    /**
     * Both strings are null until set, and the list holding these rows is itself null until
     * setVisitorAddressVOS runs.
     */
    public static class VisitorAddressVOSBean {
        private String address;
        private String name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
