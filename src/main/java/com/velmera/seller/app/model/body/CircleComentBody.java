/*
 * Holds comment text and an int group id; the id reads 0 if never set, while content reads null.
 */
package com.velmera.seller.app.model.body;

public class CircleComentBody {

    private String content;
    private int sellerFriendGroupId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSellerFriendGroupId() {
        return sellerFriendGroupId;
    }

    public void setSellerFriendGroupId(int sellerFriendGroupId) {
        this.sellerFriendGroupId = sellerFriendGroupId;
    }
}
