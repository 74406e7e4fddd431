/*
 * Ties one Presenter to the activity's lifecycle. The presenter is created by createPresenter and
 * bound with attachView on whichever comes first, onDoCreate or getPresenter. It then receives
 * onResume and onPause forwards, and is detached and dropped in onDestroy, where every Disposable
 * registered through addDisposable is also disposed. Subclasses that override these lifecycle
 * methods must call super, as @CallSuper marks.
 */
package com.evtedor.app.facade.mvp;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.facade.common.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import mvp.MvpView;
import mvp.Presenter;

/**
 * mvp点就近原则 Activity持有Presenter的引用 因此也控制了Presenter的生命周期
 */
public abstract class BaseMvpActivity extends
        BaseActivity implements MvpView {

    private Presenter presenter;
    /**
     * Disposed in onDestroy; RxJava disposes anything added to an already disposed
     * CompositeDisposable at once, so subscriptions added after destroy do not keep running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching before nulling stops the presenter from referring to the destroyed
            // activity; clearing the field means a later getPresenter call creates and attaches a
            // fresh presenter.
            presenter.detachView();
            presenter = null;
        }

        disposables.dispose();
    }

    @NonNull
    protected abstract Presenter createPresenter();

    @CallSuper
    @Override
    protected void onDoCreate(@Nullable Bundle savedInstanceState) {
        super.onDoCreate(savedInstanceState);

        // The null check keeps creation to once, even when getPresenter already ran before
        // onDoCreate.
        if (presenter == null) {
            // (1)创建Presenter对象
            presenter = createPresenter();
            // (2)拿我自己的View引用给presenter作绑定
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Final so subclasses cannot skip the lazy creation; if createPresenter returns null, nothing
     * is attached and null is returned.
     */
    protected final Presenter getPresenter() {
        // (1)创建Presenter对象
        if (presenter == null) {
            presenter = createPresenter();
            // (2)拿我自己的View引用给presenter作绑定
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }
}
