/*
 * Request body pairing a tag, by id and name, with the buyers to put under it. Each buyer is
 * wrapped in its own BuyerUserIdDTOListBean, so every list entry is an object holding buyerUserId
 * rather than a bare number.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class CustomerGroupAddBody {
    /**
     * Boxed, so it can stay null, unlike the int buyerUserId, which defaults to 0.
     */
    private Integer tagId;
    private String tagName;
    private List<BuyerUserIdDTOListBean> buyerUserIdDTOList;

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<BuyerUserIdDTOListBean> getBuyerUserIdDTOList() {
        return buyerUserIdDTOList;
    }

    public void setBuyerUserIdDTOList(List<BuyerUserIdDTOListBean> buyerUserIdDTOList) {
        this.buyerUserIdDTOList = buyerUserIdDTOList;
    }

    public static class BuyerUserIdDTOListBean {
        private int buyerUserId;

        public int getBuyerUserId() {
            return buyerUserId;
        }

        public void setBuyerUserId(int buyerUserId) {
            this.buyerUserId = buyerUserId;
        }
    }
}
