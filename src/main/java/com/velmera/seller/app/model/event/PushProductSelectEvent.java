/*
 * Wraps a list of push-product beans. Its shape matches the two other push events, so listeners
 * tell them apart by type.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.PushProductBody;

import java.util.List;

public class PushProductSelectEvent {
    List<PushProductBody.AddPushProductDTOListBean> list;

    public PushProductSelectEvent(List<PushProductBody.AddPushProductDTOListBean> list) {
        this.list = list;
    }

    public List<PushProductBody.AddPushProductDTOListBean> getList() {
        return list;
    }
}
