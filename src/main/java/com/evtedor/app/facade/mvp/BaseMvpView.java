/*
 * Lets a plain class, not a fragment, act as an MVP view. getPresenter creates the presenter
 * lazily on its first call and attaches this object to it.
 */
package com.evtedor.app.facade.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基于MVP的View基类。
 */
public abstract class BaseMvpView<V extends MvpView, P extends MvpPresenter<V>> implements MvpView {

    // 作为辅助的RxJava+MVP基类，这里默认持有其相关变量，但是子类使用时可以不用
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private P mPresenter;

    protected void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    //创建 Presenter，以及绑定View
    private void attachPresenter() {
        if (mPresenter != null) {
            return;
        }
        // A null result from createPresenter leaves the field empty, so every later getPresenter
        // call runs createPresenter again.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast requires the subclass to be a V, because the presenter stores this object
            // as its view.
            mPresenter.attachView((V) this);
        }
    }

    protected final P getPresenter() {
        attachPresenter();
        return mPresenter;
    }

    protected abstract P createPresenter();
}
