package com.velmera.seller.app.model.bean;

/**
 * What the comment bar answers: type "public" comments on a post, "reply" answers a comment.
 * The positions locate the rows to scroll above the bar.
 */
public class CommentConfig {
    public int circlePosition;
    public int commentPosition;
    private String type;
    private String name;
    private int sellerFriendGroupId;
    private int commentId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
}
