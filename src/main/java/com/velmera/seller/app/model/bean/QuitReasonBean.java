/*
 * Pairs a reason text with a boxed Integer id, so a missing id reads as null rather than 0.
 */
package com.velmera.seller.app.model.bean;

public class QuitReasonBean {
    private Integer id;
    private String reason;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
