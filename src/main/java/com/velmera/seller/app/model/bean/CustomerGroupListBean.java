/*
 * Describes one customer group by a member count, an id, an int modify value, a tag name and the
 * member user ids. buyerUserCount is stored apart from buyerUserIds, so nothing here keeps it
 * equal to the list's size. The getter returns the same list instance, and the int fields read 0
 * when unset.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class CustomerGroupListBean {

    private int buyerUserCount;
    private int id;
    private int modify;
    private String tagName;
    private List<Integer> buyerUserIds;

    public int getBuyerUserCount() {
        return buyerUserCount;
    }

    public void setBuyerUserCount(int buyerUserCount) {
        this.buyerUserCount = buyerUserCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<Integer> getBuyerUserIds() {
        return buyerUserIds;
    }

    public void setBuyerUserIds(List<Integer> buyerUserIds) {
        this.buyerUserIds = buyerUserIds;
    }
}
