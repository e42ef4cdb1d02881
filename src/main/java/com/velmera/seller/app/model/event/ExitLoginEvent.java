/*
 * Holds no state; the event type alone conveys the signal.
 */
package com.velmera.seller.app.model.event;

public class ExitLoginEvent {
    public ExitLoginEvent() {
    }
}
