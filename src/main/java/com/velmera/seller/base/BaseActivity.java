/*
 * Base screen that fixes the setup order: layout, view binding, presenter attach, then the
 * subclass's initView and initData. A BehaviorSubject records lifecycle events for RxLifecycle,
 * and only CREATE and DESTROY are ever emitted into it.
 */
package com.velmera.seller.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Screens without a presenter keep getPresenter()'s null; requests composed with bindToLife() are
 * dropped once the activity is destroyed.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {

    protected P mPresenter;
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract void initContentView();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    public P getPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Must run before ButterKnife.bind, which looks up the views the layout has just created.
        initContentView();
        ButterKnife.bind(this);
        // Attached before initView and initData, so their presenter calls already see this view.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Signalled before detachView, so streams bound with bindToLife end before the presenter's
        // view turns null.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    /**
     * These state hooks are empty; subclasses override the states they show.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void showNoNet() {
    }

    @Override
    public void showFaild() {
    }

    @Override
    public void onRetry() {
    }
}
