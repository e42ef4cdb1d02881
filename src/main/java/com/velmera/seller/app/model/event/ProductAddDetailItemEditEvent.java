/*
 * Carries a single int position. Nothing checks its range, so a negative value passes through.
 */
package com.velmera.seller.app.model.event;

public class ProductAddDetailItemEditEvent {
    int position;

    public int getPosition() {
        return position;
    }

    public ProductAddDetailItemEditEvent(int position) {
        this.position = position;
    }
}
