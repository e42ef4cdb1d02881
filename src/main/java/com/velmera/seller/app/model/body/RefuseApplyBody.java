/*
 * Carries only an after-sale id, a primitive int that reads 0 until set.
 */
package com.velmera.seller.app.model.body;

public class RefuseApplyBody {

    private int afterSaleId;

    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }
}
