/*
 * Wraps one message string, which stays null until setMessage is called.
 */
package com.velmera.seller.app.model.bean;

public class VerificaCodeBean {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
