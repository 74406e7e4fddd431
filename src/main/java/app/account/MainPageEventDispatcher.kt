/*
 * Keeps a list of main-page listeners and relays create-button clicks to each of them. The
 * copy-on-write list lets listeners be added or removed during a broadcast, because each loop
 * walks a snapshot of the list.
 */
package app.account

import com.evtedor.app.contract.MainPageEventService
import com.evtedor.app.contract.ObserverRegistry
import java.util.concurrent.CopyOnWriteArrayList

class MainPageEventDispatcher : ObserverRegistry {

    private val listeners = CopyOnWriteArrayList<MainPageEventService.MainPageEventListener>()

    override fun onCreateBtnClicked() {
        listeners.forEach {
            // Every observer is told of each create-button click.
            it.onCreateBtnClicked()
        }
    }

    override fun registerMainPageEventListener(mainPageEventListener: MainPageEventService.MainPageEventListener) {
        // The contains check keeps duplicates out, so a listener registered twice is still called
        // once per click.
        if (!listeners.contains(mainPageEventListener)) {
            listeners.add(mainPageEventListener)
        }
    }

    override fun unregisterMainPageEventListener(mainPageEventListener: MainPageEventService.MainPageEventListener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(mainPageEventListener)
    }
}
