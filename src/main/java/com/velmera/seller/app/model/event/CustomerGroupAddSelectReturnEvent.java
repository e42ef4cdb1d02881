/*
 * Returns a list of checked buyer-user beans. The constructor stores the caller's list reference,
 * not a copy.
 */
package com.velmera.seller.app.model.event;

import com.velmera.seller.app.model.body.CustomerGroupAddBody;

import java.util.List;

public class CustomerGroupAddSelectReturnEvent {
    List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList;


    /**
     * The same list object is kept, so later changes by the poster show through getCheckedList.
     */
    public CustomerGroupAddSelectReturnEvent(List<CustomerGroupAddBody.BuyerUserIdDTOListBean> checkedList) {
        this.checkedList = checkedList;
    }

    public List<CustomerGroupAddBody.BuyerUserIdDTOListBean> getCheckedList() {
        return checkedList;
    }
}
