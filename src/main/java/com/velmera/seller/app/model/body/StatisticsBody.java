/*
 * Request body holding a list of order ids; the list is stored as given, not copied, and stays
 * null until set.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class StatisticsBody {
    private List<Integer> systemOrderIdList;

    public List<Integer> getSystemOrderIdList() {
        return systemOrderIdList;
    }

    public void setSystemOrderIdList(List<Integer> systemOrderIdList) {
        this.systemOrderIdList = systemOrderIdList;
    }
}
