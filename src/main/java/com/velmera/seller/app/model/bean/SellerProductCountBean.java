/*
 * Holds four product counts as primitive ints behind plain accessors; an unset count reads 0, so a
 * zero count and a missing one look the same.
 */
package com.velmera.seller.app.model.bean;

public class SellerProductCountBean {

    /**
     * The class does not tie allProductCount to the other three counts: values of 5, 2 and 3 in
     * the others need not add up to allProductCount.
     */
    private int allProductCount;
    private int onSaleProductCount;
    private int recommendProductCount;
    private int underCarriageProductCount;


    public int getAllProductCount() {
        return allProductCount;
    }

    public void setAllProductCount(int allProductCount) {
        this.allProductCount = allProductCount;
    }

    public int getOnSaleProductCount() {
        return onSaleProductCount;
    }

    public void setOnSaleProductCount(int onSaleProductCount) {
        this.onSaleProductCount = onSaleProductCount;
    }

    public int getRecommendProductCount() {
        return recommendProductCount;
    }

    public void setRecommendProductCount(int recommendProductCount) {
        this.recommendProductCount = recommendProductCount;
    }

    public int getUnderCarriageProductCount() {
        return underCarriageProductCount;
    }

    public void setUnderCarriageProductCount(int underCarriageProductCount) {
        this.underCarriageProductCount = underCarriageProductCount;
    }
}
