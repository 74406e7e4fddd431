/*
 * Holds the attached view and a set of Rx subscriptions. attachView can be called again to swap
 * views. detachView disposes every subscription added through add and clears the view.
 */
package com.evtedor.app.facade.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基于MVP的Presenter基类。<br>
 * <p>不跟{@link MvpView}强绑定，持有的{@link MvpView}可随时更换。</p>
 */
public abstract class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    // 作为辅助的RxJava+MVP基类，这里默认持有其相关变量，但是子类使用时可以不用
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mCompositeDisposable.dispose();
        this.mView = null;
    }

    /**
     * 获取对应的View
     * @return view
     */
    protected final V getView() {
        // Returns null before attachView and after detachView, so callers must check the result
        // before using it.
        return mView;
    }

    protected void add(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onResume() {
        //子类需要实现则覆盖该方法
    }

    @Override
    public void onPause() {
        //子类需要实现则覆盖该方法
    }
}
