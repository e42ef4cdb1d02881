/*
 * Contracts pairing a view that shows loading, success, no-network and failure states with a
 * presenter that is attached to and detached from it.
 */
package com.velmera.seller.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public class BaseContract {

    public interface BaseView {

        void showLoading();

        void showSuccess();

        void showNoNet();

        void showFaild();

        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();
    }

    public interface BasePresenter<T extends BaseView> {

        void attachView(T view);

        void detachView();
    }
}
