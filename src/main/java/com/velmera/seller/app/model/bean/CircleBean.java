/*
 * Models a feed of circle posts: a list of ListData entries, each with counters, a like flag,
 * text, release time, the seller's InfoBean, its comments and its media items. Every class here
 * only stores values through getters and setters. Lists are null unless set, and int counters
 * default to 0.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class CircleBean {
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    /**
     * One post. The counters are ints, so a value never set reads as 0 rather than missing.
     */
    public static class ListData {
        private int id;
        private int viewCount;
        private int likeCount;
        private int commentaryCount;
        /**
         * A primitive boolean, so an unset value reads as false.
         */
        private boolean like;
        private String content;
        /**
         * Kept as text; nothing here parses it.
         */
        private String releaseTime;
        /**
         * Reuses the shop profile type InfoBean for the post's author.
         */
        private InfoBean sellerInfoVO;
        /**
         * Null unless set, so callers must check it before iterating.
         */
        private List<CommentVOList> commentVOList;
        private List<MerchantCircleMultimediaVOList> merchantCircleMultimediaVOList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentaryCount() {
            return commentaryCount;
        }

        public void setCommentaryCount(int commentaryCount) {
            this.commentaryCount = commentaryCount;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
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

        public InfoBean getSellerInfoVO() {
            return sellerInfoVO;
        }

        public void setSellerInfoVO(InfoBean sellerInfoVO) {
            this.sellerInfoVO = sellerInfoVO;
        }

        public List<CommentVOList> getCommentVOList() {
            return commentVOList;
        }

        public void setCommentVOList(List<CommentVOList> commentVOList) {
            this.commentVOList = commentVOList;
        }

        public List<MerchantCircleMultimediaVOList> getMerchantCircleMultimediaVOList() {
            return merchantCircleMultimediaVOList;
        }

        public void setMerchantCircleMultimediaVOList(List<MerchantCircleMultimediaVOList> merchantCircleMultimediaVOList) {
            this.merchantCircleMultimediaVOList = merchantCircleMultimediaVOList;
        }

        /**
         * One comment on a post, with its id, text, and the names of the commenter and the person
         * it answers; targetName is a plain field that may be null.
         */
        public static class CommentVOList {
            private int id;
            private String content;
            private String fromName;
            private String targetName;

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

            public String getFromName() {
                return fromName;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public String getTargetName() {
                return targetName;
            }

            public void setTargetName(String targetName) {
                this.targetName = targetName;
            }
        }

        /**
         * One media item on a post. CommentListBean's MerchantCircleMultimediaVO extends this
         * class without adding fields, so any change here changes that type too.
         */
        public static class MerchantCircleMultimediaVOList {
            private int productId;
            private String originalImg;
            private String videoUrl;

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getOriginalImg() {
                return originalImg;
            }

            public void setOriginalImg(String originalImg) {
                this.originalImg = originalImg;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
