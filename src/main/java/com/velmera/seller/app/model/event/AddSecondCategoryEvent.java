/*
 * Pairs a parent id with the name of a second-level category. Both are set once in the
 * constructor, with no setters. parentId is a boxed Integer and may be null.
 */
package com.velmera.seller.app.model.event;

public class AddSecondCategoryEvent {

    Integer parentId;
    String secondCategoryName;

    public AddSecondCategoryEvent(Integer parentId, String secondCategoryName) {
        this.parentId = parentId;
        this.secondCategoryName = secondCategoryName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }
}
