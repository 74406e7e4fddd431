package com.evtedor.app.rx.ui

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler that touches views.
 */
object UiSchedulers {

    /**
     * The Android main thread, the only thread that may change views.
     */
    @JvmStatic
    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
