/*
 * Carries a comment's content along with the ids of the comment and its group. Both ids are
 * primitive ints, so a body sent without setting them carries 0 rather than a missing value.
 */
package com.velmera.seller.app.model.body;

public class CircleComentIdBody {
    private int sellerFriendGroupId;
    private int commentId;
    private String content;

    public int getSellerFriendGroupId() {
        return sellerFriendGroupId;
    }

    public void setSellerFriendGroupId(int sellerFriendGroupId) {
        this.sellerFriendGroupId = sellerFriendGroupId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
