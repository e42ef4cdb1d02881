/*
 * Carries only one int id, which reads 0 until set.
 */
package com.velmera.seller.app.model.body;

public class CircleFavortBody {

    private int sellerFriendGroupId;

    public int getSellerFriendGroupId() {
        return sellerFriendGroupId;
    }

    public void setSellerFriendGroupId(int sellerFriendGroupId) {
        this.sellerFriendGroupId = sellerFriendGroupId;
    }
}
