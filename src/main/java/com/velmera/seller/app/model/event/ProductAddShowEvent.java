/*
 * Bundles an AddProductBody with the store's InfoBean, both set in the constructor and exposed
 * only through getters. Either may be null, because neither argument is checked.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.body.AddProductBody;

public class ProductAddShowEvent {

    AddProductBody body;
    InfoBean storeInfo;
    public ProductAddShowEvent(AddProductBody body, InfoBean storeInfo) {
        this.body = body;
        this.storeInfo = storeInfo;
    }

    public InfoBean getStoreInfo() {
        return storeInfo;
    }

    public AddProductBody getBody() {
        return body;
    }
}
