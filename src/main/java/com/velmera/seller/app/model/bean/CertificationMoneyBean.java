/*
 * Holds three amounts as doubles, named first, second and third level. Each defaults to 0.0 when
 * unset, and nothing orders or checks them against each other.
 */
package com.velmera.seller.app.model.bean;

public class CertificationMoneyBean {
    private double firstLevel;
    private double secondLevel;
    private double thirdLevel;

    public double getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(double firstLevel) {
        this.firstLevel = firstLevel;
    }

    public double getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(double secondLevel) {
        this.secondLevel = secondLevel;
    }

    public double getThirdLevel() {
        return thirdLevel;
    }

    public void setThirdLevel(double thirdLevel) {
        this.thirdLevel = thirdLevel;
    }
}
