/*
 * Holds a comment id and two counters as primitive ints. These read 0 when never set, so a missing
 * value can't be told from a real zero.
 */
package com.velmera.seller.app.model.bean;

public class CircleComentBean {

    private int commentId;
    private int commentaryCount;
    private int lookCount;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentaryCount() {
        return commentaryCount;
    }

    public void setCommentaryCount(int commentaryCount) {
        this.commentaryCount = commentaryCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }
}
