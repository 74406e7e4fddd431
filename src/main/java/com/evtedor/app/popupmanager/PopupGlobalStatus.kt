package com.evtedor.app.popupmanager

import android.app.Activity

/**
 * Whether a queued popup has to wait: while another window (a dialog, or a focusable popup) sits
 * over the activity, the activity's own window has no focus.
 */
object PopupGlobalStatus {

    /**
     * True means hold: the popup waits until the activity has focus again.
     */
    @JvmStatic
    fun shouldHoldTheShow(activity: Activity): Boolean {
        return !activity.hasWindowFocus()
    }
}
