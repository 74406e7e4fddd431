package com.evtedor.app.rx

import io.reactivex.Scheduler

/**
 * Schedulers for list data work.
 */
object Schedulers {

    /**
     * One background thread for work that builds the list data, so such jobs run one after another.
     */
    @JvmStatic
    fun mutateData(): Scheduler = io.reactivex.schedulers.Schedulers.single()
}
