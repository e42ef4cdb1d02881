/*
 * Holds either a ProductBean or an AddProductBody, depending on which constructor ran. The other
 * field stays null, so receivers must check which getter returns a non-null value.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.body.AddProductBody;

public class ProductDetailShowEvent {
    ProductBean bean;
    AddProductBody body = null;

    public ProductDetailShowEvent(ProductBean bean) {
        this.bean = bean;
    }

    public ProductDetailShowEvent(AddProductBody body) {
        this.body = body;
    }

    public ProductBean getBean() {
        return bean;
    }

    public AddProductBody getBody() {
        return body;
    }
}
