/*
 * Passes comment actions straight to the view, which decides what publishing a public comment or a
 * reply actually does.
 */
package com.velmera.seller.presenter.presenter;

import com.velmera.seller.presenter.contract.CommentCicleContract;

public class CirclePresenter {
    private CommentCicleContract.View circleView;

    public CirclePresenter(CommentCicleContract.View circleView) {
        this.circleView = circleView;
    }

    /**
     * 发表公共评论
     */
    public void addPublicComment(String content, String fromname, int circleId, int commentCount) {
        circleView.getPublicComment(content, fromname, circleId, commentCount);
    }


    /**
     * 发表特定评论
     */
    public void addReplyComment(String content, String fromname, int circleId, String targetname,  int commentCount) {
        // This works like the public case, but also passes the name of the person being replied
        // to.
        circleView.getReplyComment(content, fromname, circleId, targetname, commentCount);
    }
}
