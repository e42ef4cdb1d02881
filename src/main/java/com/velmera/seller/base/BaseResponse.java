/*
 * Envelope for list replies: a success flag, a message and a list of T. data stays null until set,
 * and success defaults to false, so a reply that never set it reads as a failure.
 */
package com.velmera.seller.base;

import java.util.List;

/**
 * {"success":true,"message":"...","data":[...]}
 */
public class BaseResponse<T> {

    private boolean success;
    private String message;
    private List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
