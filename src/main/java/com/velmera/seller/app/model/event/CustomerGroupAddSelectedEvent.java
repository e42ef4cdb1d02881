/*
 * Carries a list of checked buyer-user beans. It has the same shape as the SelectReturn event, so
 * receivers can tell the two apart only by type.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.CustomerGroupAddBody;

import java.util.List;

public class CustomerGroupAddSelectedEvent {
    List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList;


    /**
     * The reference is kept without copying, and a null list is accepted.
     */
    public CustomerGroupAddSelectedEvent(List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList) {
        this.checkedList = checkedList;
    }

    public List<CustomerGroupAddBody.BuyerUserIdDTOListBean> getCheckedList() {
        return checkedList;
    }
}
