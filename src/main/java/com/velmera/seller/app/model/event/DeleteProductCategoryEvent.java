/*
 * Carries one product category id as a String rather than a number, set in the constructor.
 */
package com.velmera.seller.app.model.event;

public class DeleteProductCategoryEvent {
    String productCategoryId;

    public DeleteProductCategoryEvent(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }
}
