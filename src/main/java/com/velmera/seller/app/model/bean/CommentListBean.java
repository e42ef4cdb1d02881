/*
 * Models a list of comment entries. Each entry holds the comment id, time, the comment's text and
 * source, the seller as InfoBean, the buyer, and a summary of the post it belongs to. Plain
 * getters and setters only; lists are null unless set.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class CommentListBean {
    private List<CommentListVO> list;

    public List<CommentListVO> getList() {
        return list;
    }

    public void setList(List<CommentListVO> list) {
        this.list = list;
    }

    /**
     * One comment entry; commentId is an int and reads 0 when unset.
     */
    public static class CommentListVO {
        private int commentId;
        private String createTime;
        private CommentVO commentVO;
        private InfoBean sellerUserVO;
        /**
         * Reuses a type nested in OrderDetailBean for the buyer.
         */
        private OrderDetailBean.BuyerUserVOBean buyerUserVO;
        private MerchantCircleBaseInfoVO merchantCircleBaseInfoVO;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public CommentVO getCommentVO() {
            return commentVO;
        }

        public void setCommentVO(CommentVO commentVO) {
            this.commentVO = commentVO;
        }

        public InfoBean getSellerUserVO() {
            return sellerUserVO;
        }

        public void setSellerUserVO(InfoBean sellerUserVO) {
            this.sellerUserVO = sellerUserVO;
        }

        public OrderDetailBean.BuyerUserVOBean getBuyerUserVO() {
            return buyerUserVO;
        }

        public void setBuyerUserVO(OrderDetailBean.BuyerUserVOBean buyerUserVO) {
            this.buyerUserVO = buyerUserVO;
        }

        public MerchantCircleBaseInfoVO getMerchantCircleBaseInfoVO() {
            return merchantCircleBaseInfoVO;
        }

        public void setMerchantCircleBaseInfoVO(MerchantCircleBaseInfoVO merchantCircleBaseInfoVO) {
            this.merchantCircleBaseInfoVO = merchantCircleBaseInfoVO;
        }

        /**
         * The comment body: its text and the value of fromSource, both strings.
         */
        public static class CommentVO {
            private String content;
            private String fromSource;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFromSource() {
                return fromSource;
            }

            public void setFromSource(String fromSource) {
                this.fromSource = fromSource;
            }
        }

        /**
         * A summary of the post: id, text, release time and its media items.
         */
        public static class MerchantCircleBaseInfoVO {
            private int id;
            private String content;
            private String releaseTime;
            /**
             * Each element is MerchantCircleMultimediaVO, so it carries exactly the fields of
             * CircleBean's media class.
             */
            private List<MerchantCircleMultimediaVO> merchantCircleMultimediaVOList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public List<MerchantCircleMultimediaVO> getMerchantCircleMultimediaVOList() {
                return merchantCircleMultimediaVOList;
            }

            public void setMerchantCircleMultimediaVOList(List<MerchantCircleMultimediaVO> merchantCircleMultimediaVOList) {
                this.merchantCircleMultimediaVOList = merchantCircleMultimediaVOList;
            }

            /**
             * Adds nothing to its parent, so it has only productId, originalImg and videoUrl.
             */
            public static class MerchantCircleMultimediaVO extends CircleBean.ListData.MerchantCircleMultimediaVOList {
            }
        }
    }
}
