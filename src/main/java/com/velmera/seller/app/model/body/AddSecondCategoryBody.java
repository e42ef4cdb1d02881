/*
 * Groups second-level category names under a parent given by parentId, with the names carried in a
 * list of one-field beans.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class AddSecondCategoryBody {

    /**
     * A primitive int, so it reads 0 until set, and an unset parent cannot be told from id 0.
     */
    private int parentId;
    private List<ProductSecondCategoryDTOListBean> productSecondCategoryDTOList;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<ProductSecondCategoryDTOListBean> getProductSecondCategoryDTOList() {
        return productSecondCategoryDTOList;
    }

    public void setProductSecondCategoryDTOList(List<ProductSecondCategoryDTOListBean> productSecondCategoryDTOList) {
        this.productSecondCategoryDTOList = productSecondCategoryDTOList;
    }

    /**
     * Same shape as the nested bean in AddProductCategoryBody but a separate type, so the two are
     * not interchangeable.
     */
    public static class ProductSecondCategoryDTOListBean {
        private String secondCategoryName;

        public String getSecondCategoryName() {
            return secondCategoryName;
        }

        public void setSecondCategoryName(String secondCategoryName) {
            this.secondCategoryName = secondCategoryName;
        }
    }
}
