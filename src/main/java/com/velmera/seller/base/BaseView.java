/*
 * Minimal view contract through which a failed request reports its message.
 */
package com.velmera.seller.base;

public interface  BaseView {
    void requstFail(String msg);
}
