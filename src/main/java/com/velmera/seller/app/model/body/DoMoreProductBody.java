/*
 * Request body listing products to act on together. Each id sits in its own ProductIdDTOListBean,
 * so the list holds objects with a productId field, and an unset productId stays null rather than
 * 0.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class DoMoreProductBody {
    private List<ProductIdDTOListBean> productIdDTOList;

    public List<ProductIdDTOListBean> getProductIdDTOList() {
        return productIdDTOList;
    }

    public void setProductIdDTOList(List<ProductIdDTOListBean> productIdDTOList) {
        this.productIdDTOList = productIdDTOList;
    }

    public static class ProductIdDTOListBean {
        private Integer productId;

        public Integer getProductId() {
            return productId;
        }

        public void setProductId(Integer productId) {
            this.productId = productId;
        }
    }
}
