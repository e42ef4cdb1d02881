package com.velmera.seller.app.model.bean;

/**
 * A product of the shop preview. It is a ProductListBean.ProductListData because SellerShopAllFM
 * casts its adapter items to that type.
 */
public class SellerShopHomeBean extends ProductListBean.ProductListData {
}
