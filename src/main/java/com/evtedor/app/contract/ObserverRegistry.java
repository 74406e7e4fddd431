/*
 * Every default forwards to a MainPageEventService method, and refresh and notifyCreateNew both
 * end in onCreateBtnClicked. StateObserver adds no member to MainPageEventListener, so it is
 * registered exactly as one.
 */
package com.evtedor.app.contract;

/**
 * 主页面事件。与 MainPageEventService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface ObserverRegistry extends MainPageEventService {

    default void refresh() {
        onCreateBtnClicked();
    }

    default void notifyCreateNew() {
        onCreateBtnClicked();
    }

    default void addObserver(StateObserver observer) {
        registerMainPageEventListener(observer);
    }

    default void removeObserver(StateObserver observer) {
        unregisterMainPageEventListener(observer);
    }

    interface StateObserver extends MainPageEventListener {
    }
}
