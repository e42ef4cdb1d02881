/*
 * Carries one product detail bean. The reference is stored, not copied, so a receiver sees the
 * same object the poster held.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.AddProductBody;

public class ProductAddDetailItemDeleteEvent {
    AddProductBody.ProductDetailsDTOListBean bean;

    public ProductAddDetailItemDeleteEvent(AddProductBody.ProductDetailsDTOListBean bean) {
        this.bean = bean;
    }

    public AddProductBody.ProductDetailsDTOListBean getBean() {
        return bean;
    }
}
