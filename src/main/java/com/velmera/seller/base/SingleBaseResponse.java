/*
 * Envelope like BaseResponse but with a single T as data instead of a list; success starts false
 * and data null, so callers check isSuccess before reading data.
 */
package com.velmera.seller.base;

/**
 * {"success":true,"message":"...","data":{...}}
 */
public class SingleBaseResponse<T> {

    private boolean success;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
