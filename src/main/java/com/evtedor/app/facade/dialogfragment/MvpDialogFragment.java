/*
 * DialogFragment base that owns one presenter. The presenter is created and attached the first
 * time it is needed, in onCreate or getPresenter, and receives pause and resume. onDestroy
 * detaches and clears it and disposes the disposables container. getService resolves dependencies
 * through ServiceLocator.
 */
package com.evtedor.app.facade.dialogfragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.locator.ServiceLocator;
import mvp.MvpView;
import mvp.Presenter;

public abstract class MvpDialogFragment<V extends MvpView, P extends Presenter<V>> extends DialogFragment implements MvpView {

    private P presenter;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public <T> T getService(Class<T> serviceClz) {
        return ServiceLocator.get(serviceClz);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                // The cast is unchecked, so a subclass must itself implement V for the presenter
                // to get a usable view.
                presenter.attachView((V) this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Lazy twin of the onCreate path; called after onDestroy, it creates and attaches a fresh
     * presenter.
     */
    protected final P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
        return presenter;
    }

    @NonNull
    protected abstract P createPresenter();
}
