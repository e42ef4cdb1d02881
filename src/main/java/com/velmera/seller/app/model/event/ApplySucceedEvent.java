/*
 * Has no fields; the class type itself is the entire message.
 */
package com.velmera.seller.app.model.event;

public class ApplySucceedEvent {
    public ApplySucceedEvent() {
    }

}
