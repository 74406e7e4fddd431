package com.evtedor.app.facade.mvp;

/**
 * 基于MVP的Presenter基类接口
 */
public interface MvpPresenter<V extends MvpView> extends mvp.Presenter<V> {
    /**
     * 绑定 View
     * @param view MvpView
     */
    void attachView(V view);

    /**
     * 去除 View
     */
    void detachView();

    /**
     * onResume
     */
    void onResume();

    /**
     * onPause
     */
    void onPause();
}
