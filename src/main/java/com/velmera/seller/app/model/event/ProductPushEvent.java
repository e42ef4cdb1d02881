/*
 * Wraps a list of push-product beans. The caller's list reference is kept without copying, and
 * there is no setter.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.PushProductBody;

import java.util.List;

public class ProductPushEvent {
    List<PushProductBody.AddPushProductDTOListBean> list;

    public ProductPushEvent(List<PushProductBody.AddPushProductDTOListBean> list) {
        this.list = list;
    }

    public List<PushProductBody.AddPushProductDTOListBean> getList() {
        return list;
    }
}
