/*
 * Fallback IPopupView for delegation: showing and context lookup throw unless the delegating class
 * overrides them, while the config is priority 1 with forceShow off.
 */
package com.evtedor.app.popupmanager

import android.content.Context

/**
 * 默认可抛出异常，必须使用时对相关方法进行重写
 */
class DefaultPopupView : IPopupView {

    override fun onActualShow() {
        throw Exception("Not implemented. Must override in a subclass.")
    }

    override fun getViewContext(): Context {
        throw Exception("Not implemented. Must override in a subclass.")
    }

    override fun getPopupConfig(): PopupConfig {
        return PopupConfig(1, false)
    }

}
