/*
 * Base fragment that inflates its layout once, binds views, attaches the presenter, then runs
 * initView and initData. The inflated root is cached in mRootView and reused on later onCreateView
 * calls. Lifecycle events feed RxLifecycle, but only DESTROY is ever emitted.
 */
package com.velmera.seller.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract.BaseView {

    protected P mPresenter;
    private View mRootView;
    /**
     * Only onDestroy pushes an event, so streams bound with bindToLife outlive onDestroyView and
     * end only when the fragment itself is destroyed.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    protected abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();

    public P getPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null) {
            // A pager re-creates the view of a fragment it kept: hand back the bound one, so
            // initView (some tabs register on EventBus there) runs once per fragment.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        // Attached before initView and initData, so both can use the presenter with its view
        // already set.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Emitted before detachView, so bound streams stop before mView becomes null.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY);
    }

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
