/*
 * Describes one first-level category name together with a list of second-level names, each wrapped
 * in its own small bean. Both values are stored as given, and the list is kept by reference and is
 * null until set.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class AddProductCategoryBody {


    private String firstCategoryName;

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    private List<SecondCategoryNameDTOListBean> secondCategoryNameDTOList;

    public List<SecondCategoryNameDTOListBean> getSecondCategoryNameDTOList() {
        return secondCategoryNameDTOList;
    }

    public void setSecondCategoryNameDTOList(List<SecondCategoryNameDTOListBean> secondCategoryNameDTOList) {
        this.secondCategoryNameDTOList = secondCategoryNameDTOList;
    }

    /**
     * Wraps a single name; nothing here rejects null, empty or duplicate names across the list.
     */
    public static class SecondCategoryNameDTOListBean {
        private String secondCategoryName;

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }
    }
}
