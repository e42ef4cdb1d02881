/*
 * Models a page of after-sale cases in summary form. Each AfterSaleVO has an id, a type string,
 * the buyer as an OrderDetailBean.BuyerUserVOBean, and a list of ProductVO rows with a count, a
 * photo string and a status. ServiceDetailsBean has id and type fields of the same names and
 * types.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class ServiceListBean {
    private List<AfterSaleVO> list;

    public List<AfterSaleVO> getList() {
        return list;
    }

    public void setList(List<AfterSaleVO> list) {
        this.list = list;
    }

    public static class AfterSaleVO {
        private int id;
        private String type;
        private OrderDetailBean.BuyerUserVOBean buyerUserVO;
        /**
         * Null until set, so a caller checking size must first tell a missing list from an empty
         * one.
         */
        private List<ProductVO> productVOList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public OrderDetailBean.BuyerUserVOBean getBuyerUserVO() {
            return buyerUserVO;
        }

        public void setBuyerUserVO(OrderDetailBean.BuyerUserVOBean buyerUserVO) {
            this.buyerUserVO = buyerUserVO;
        }

        public List<ProductVO> getProductVOList() {
            return productVOList;
        }

        public void setProductVOList(List<ProductVO> productVOList) {
            this.productVOList = productVOList;
        }

        /**
         * Status sits on each ProductVO rather than on AfterSaleVO, so one case can list products
         * with different statuses. count is an int that reads 0 when unset.
         */
        public static class ProductVO {
            private int count;
            private String productItemPhoto;
            private String status;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getProductItemPhoto() {
                return productItemPhoto;
            }

            public void setProductItemPhoto(String productItemPhoto) {
                this.productItemPhoto = productItemPhoto;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
