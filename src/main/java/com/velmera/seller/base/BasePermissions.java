/*
 * Abstract RxJava observer base that subclasses complete with the observer callbacks.
 */
package com.velmera.seller.base;

import io.reactivex.Observer;

public abstract class BasePermissions<T> implements Observer {
}
