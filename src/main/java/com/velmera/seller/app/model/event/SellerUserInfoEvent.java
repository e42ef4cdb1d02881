/*
 * Passes along the whole SingleBaseResponse wrapper rather than the unwrapped SellerUserInfo.
 * Receivers must take the seller data out of the response themselves.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.base.SingleBaseResponse;

public class SellerUserInfoEvent {

    SingleBaseResponse<SellerUserInfo> sellerUserInfo;

    public SellerUserInfoEvent(SingleBaseResponse<SellerUserInfo> sellerUserInfo) {
        this.sellerUserInfo = sellerUserInfo;
    }

    public SingleBaseResponse<SellerUserInfo> getSellerUserInfo() {
        return sellerUserInfo;
    }
}
