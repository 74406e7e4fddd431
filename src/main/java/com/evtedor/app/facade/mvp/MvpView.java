package com.evtedor.app.facade.mvp;

/**
 * MvpView接口定义，{@link MvpView} 的子类可以配合 {@link MvpPresenter} 使用
 */

public interface MvpView {
    <T> T getService(Class<T> service);
}
