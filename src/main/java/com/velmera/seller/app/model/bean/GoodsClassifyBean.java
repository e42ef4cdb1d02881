/*
 * Models a two-level product category tree. The top list holds parent categories, each with an id,
 * a name and a list of second-level categories. Every second-level category carries an id, a name
 * and a product count. Only getters and setters; any list not set is null.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class GoodsClassifyBean {
    private List<ParentCategoryVOListBean> parentCategoryVOList;

    public List<ParentCategoryVOListBean> getParentCategoryVOList() {
        return parentCategoryVOList;
    }

    public void setParentCategoryVOList(List<ParentCategoryVOListBean> parentCategoryVOList) {
        this.parentCategoryVOList = parentCategoryVOList;
    }

    /**
     * A parent category. Its secondCategoryVOList may be null, so iterating it needs a check.
     */
    public static class ParentCategoryVOListBean {
        private int parentCategoryId;
        private String parentCategoryName;
        private List<SecondCategoryVOListBean> secondCategoryVOList;

        public int getParentCategoryId() {
            return parentCategoryId;
        }

        public void setParentCategoryId(int parentCategoryId) {
            this.parentCategoryId = parentCategoryId;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        public void setParentCategoryName(String parentCategoryName) {
            this.parentCategoryName = parentCategoryName;
        }

        public List<SecondCategoryVOListBean> getSecondCategoryVOList() {
            return secondCategoryVOList;
        }

        public void setSecondCategoryVOList(List<SecondCategoryVOListBean> secondCategoryVOList) {
            this.secondCategoryVOList = secondCategoryVOList;
        }

        /**
         * A second-level category.
         */
        public static class SecondCategoryVOListBean {
            private int secondCategoryId;
            /**
             * An int, so a count never set reads as 0.
             */
            private int productCount;
            private String secondCategoryName;

            public int getSecondCategoryId() {
                return secondCategoryId;
            }

            public void setSecondCategoryId(int secondCategoryId) {
                this.secondCategoryId = secondCategoryId;
            }

            public int getProductCount() {
                return productCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public String getSecondCategoryName() {
                return secondCategoryName;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }
        }
    }
}
