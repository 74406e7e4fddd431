package app.account

import com.evtedor.app.contract.ObserverRegistry
import java.util.concurrent.CopyOnWriteArrayList

class MainPageEventDispatcher : ObserverRegistry {

    /**
     * Copy-on-write lets observers register or unregister while refresh is iterating.
     */
    private val listeners = CopyOnWriteArrayList<ObserverRegistry.StateObserver>()

    override fun refresh() {
        listeners.forEach {
            // Every observer is told false on each refresh.
            it.onChanged(false)
        }
    }

    override fun addObserver(mainPageEventListener: ObserverRegistry.StateObserver) {
        // Duplicate registrations are ignored, so each observer is notified once.
        if (!listeners.contains(mainPageEventListener)) {
            listeners.add(mainPageEventListener)
        }
    }

    override fun removeObserver(mainPageEventListener: ObserverRegistry.StateObserver) {
        listeners.remove(mainPageEventListener)
    }
}
