/*
 * Holds the attached view; mView is null before attachView and after detachView.
 */
package com.velmera.seller.base;

public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
