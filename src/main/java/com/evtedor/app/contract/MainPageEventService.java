/*
 * Declares a create-button click event plus calls to register and unregister the listeners that
 * receive it.
 */
package com.evtedor.app.contract;

public interface MainPageEventService {

    /**
     * 发送点击创建文档的事件
     */
    void onCreateBtnClicked();

    void registerMainPageEventListener(MainPageEventListener listener);

    void unregisterMainPageEventListener(MainPageEventListener listener);

    interface MainPageEventListener {

        void onCreateBtnClicked();

    }

}
