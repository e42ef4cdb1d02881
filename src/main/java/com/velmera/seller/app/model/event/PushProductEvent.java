/*
 * Carries a push-product bean list. It has the same shape as ProductPushEvent, so only the type
 * tells them apart.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.PushProductBody;

import java.util.List;

public class PushProductEvent {
    List<PushProductBody.AddPushProductDTOListBean> list;

    public PushProductEvent(List<PushProductBody.AddPushProductDTOListBean> list) {
        this.list = list;
    }

    public List<PushProductBody.AddPushProductDTOListBean> getList() {
        return list;
    }
}
