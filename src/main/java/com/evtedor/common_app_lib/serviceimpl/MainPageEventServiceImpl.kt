/*
 * Keeps a list of main-page listeners and forwards each create-button click to all of them. The
 * list is copy-on-write, so listeners can be added or removed during a broadcast without
 * disturbing the iteration already in progress.
 */
package com.evtedor.common_app_lib.serviceimpl

import com.evtedor.app.contract.MainPageEventService
import com.evtedor.app.contract.ObserverRegistry
import java.util.concurrent.CopyOnWriteArrayList

class MainPageEventServiceImpl() : ObserverRegistry {

    private val mListenerList = CopyOnWriteArrayList<MainPageEventService.MainPageEventListener>()

    override fun onCreateBtnClicked() {
        mListenerList.forEach {
            it.onCreateBtnClicked()
        }
    }

    override fun registerMainPageEventListener(mainPageEventListener: MainPageEventService.MainPageEventListener) {
        // A listener already present, by equality, is not added again, so it gets one call per
        // click.
        if (mListenerList.contains(mainPageEventListener).not()) {
            mListenerList.add(mainPageEventListener)
        }
    }

    override fun unregisterMainPageEventListener(mainPageEventListener: MainPageEventService.MainPageEventListener) {
        mListenerList.remove(mainPageEventListener)
    }

}
