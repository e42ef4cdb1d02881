/*
 * Pairs one group id with a list of buyer ids, each wrapped in a one-field bean.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class CustomerRemoveBody {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int systemGrouppingId;
    /**
     * Stored by reference and null until set; duplicates or an empty list are kept as given.
     */
    private List<BuyerUserIdDTOListBean> buyerUserIdDTOList;

    public int getSystemGrouppingId() {
        return systemGrouppingId;
    }

    public void setSystemGrouppingId(int systemGrouppingId) {
        this.systemGrouppingId = systemGrouppingId;
    }

    public List<BuyerUserIdDTOListBean> getBuyerUserIdDTOList() {
        return buyerUserIdDTOList;
    }

    public void setBuyerUserIdDTOList(List<BuyerUserIdDTOListBean> buyerUserIdDTOList) {
        this.buyerUserIdDTOList = buyerUserIdDTOList;
    }

    public static class BuyerUserIdDTOListBean {
        /**
         * A primitive int, so a bean created without a setter call carries buyer id 0.
         */
        private int buyerUserId;

        public int getBuyerUserId() {
            return buyerUserId;
        }

        public void setBuyerUserId(int buyerUserId) {
            this.buyerUserId = buyerUserId;
        }
    }
}
