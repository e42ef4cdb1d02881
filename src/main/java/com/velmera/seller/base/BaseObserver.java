/*
 * RxJava observer that narrows the callbacks to two: each onNext item goes to onSucceed and any
 * error to onFail.
 */
package com.velmera.seller.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Ignores the Disposable, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSucceed(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSucceed(T t);

    protected abstract void onFail(Throwable e);
}
