/*
 * Puts a guide Controller into the PopupManager queue: show() only enqueues it, onActualShow()
 * runs the base Controller's real show, and onRemoved() reports the freed slot. Any IPopupView
 * member not overridden here goes to the given delegate, DefaultPopupView by default.
 */
package com.evtedor.app.popupmanager.guide

import android.content.Context
import com.evtedor.app.guide.core.Controller
import com.evtedor.app.popupmanager.DefaultPopupView
import com.evtedor.app.popupmanager.IPopupView
import com.evtedor.app.popupmanager.PopupManager

class BaseNewbieController @JvmOverloads constructor(
        val builder: BaseNewbieBuilder,
        iPopupView: IPopupView = DefaultPopupView()
) : Controller(builder), IPopupView by iPopupView {

    override fun show() {
        PopupManager.addView(this)
    }

    override fun onRemoved() {
        PopupManager.onPopupViewRemoved()
    }

    override fun onActualShow() {
        // This calls the Controller's own display, not the show() above, so it is not queued
        // again.
        super.show()
        //super.show 可能被 Activity 销毁等原因终止，此时不能阻塞队列
        if (!isShowing()) {
            PopupManager.onPopupViewRemoved()
        }
    }

    override fun getViewContext(): Context {
        return builder.activity as Context
    }
}
