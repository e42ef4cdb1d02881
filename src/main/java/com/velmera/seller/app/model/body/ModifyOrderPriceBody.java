/*
 * Describes price changes for one order: new amounts for delivery and payment, a deposit flag, and
 * a list of per-item changes keyed by productItemId. All numbers are primitives, so unset amounts
 * read 0.0 and an unset orderId reads 0, indistinguishable from values set to zero on purpose.
 * Nothing here sums the item amounts or checks them against modifyPaymentAmount.
 */
package com.velmera.seller.app.model.body;

import java.util.List;

public class ModifyOrderPriceBody {

    private double modifyDeliveryMethodMoney;
    private double modifyPaymentAmount;
    private int orderId;
    /**
     * The field name already starts with "is", so the accessors are isIsDeposit and setIsDeposit,
     * and under JavaBeans rules the property is named isDeposit. Renaming either the field or the
     * accessors changes that name.
     */
    private boolean isDeposit;
    private List<ModifyProductPriceDTOListBean> modifyProductPriceDTOList;

    public double getModifyDeliveryMethodMoney() {
        return modifyDeliveryMethodMoney;
    }

    public void setModifyDeliveryMethodMoney(double modifyDeliveryMethodMoney) {
        this.modifyDeliveryMethodMoney = modifyDeliveryMethodMoney;
    }

    public double getModifyPaymentAmount() {
        return modifyPaymentAmount;
    }

    public void setModifyPaymentAmount(double modifyPaymentAmount) {
        this.modifyPaymentAmount = modifyPaymentAmount;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public boolean isIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(boolean isDeposit) {
        this.isDeposit = isDeposit;
    }

    public List<ModifyProductPriceDTOListBean> getModifyProductPriceDTOList() {
        return modifyProductPriceDTOList;
    }

    public void setModifyProductPriceDTOList(List<ModifyProductPriceDTOListBean> modifyProductPriceDTOList) {
        this.modifyProductPriceDTOList = modifyProductPriceDTOList;
    }

    public static class ModifyProductPriceDTOListBean {
        /**
         * depositAmount and modifyAmount are separate values with no check relating them; for
         * example, a deposit larger than the amount is kept as set.
         */
        private double depositAmount;
        private double modifyAmount;
        private int productItemId;

        public double getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public double getModifyAmount() {
            return modifyAmount;
        }

        public void setModifyAmount(double modifyAmount) {
            this.modifyAmount = modifyAmount;
        }

        public int getProductItemId() {
            return productItemId;
        }

        public void setProductItemId(int productItemId) {
            this.productItemId = productItemId;
        }
    }
}
