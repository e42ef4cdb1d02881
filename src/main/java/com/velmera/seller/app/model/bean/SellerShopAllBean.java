/*
 * Holds the shop's product list. Each item is a SellerShopHomeBean, so it carries every
 * ProductListData field.
 */
package com.velmera.seller.app.model.bean;

import java.util.List;

public class SellerShopAllBean {
    private List<SellerShopHomeBean> list;

    public List<SellerShopHomeBean> getList() {
        return list;
    }

    public void setList(List<SellerShopHomeBean> list) {
        this.list = list;
    }
}
