/*
 * Event carrying a product category's id and its new name, both fixed by the constructor since
 * only getters follow; the id is boxed and may be null.
 */
package com.velmera.seller.app.model.event;

public class UpdateProductCategoryNameEvent {

    private Integer productCategoryId;
    private String productCategoryName;

    public UpdateProductCategoryNameEvent(Integer productCategoryId, String productCategoryName) {
        this.productCategoryId = productCategoryId;
        this.productCategoryName = productCategoryName;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }
}
