package com.evtedor.app.facade.mvp;

/**
 * MvpView接口定义，{@link MvpView} 的子类可以配合 {@link MvpPresenter} 使用；与 mvp.MvpView 是同一个角色
 */

public interface MvpView extends mvp.MvpView {
    <T> T getService(Class<T> service);
}
