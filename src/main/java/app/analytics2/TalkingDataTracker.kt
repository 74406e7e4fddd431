package app.analytics2

import com.evtedor.app.contract.AnalyticService
import org.koin.java.KoinJavaComponent

/**
 * Sends an event with one label (the button or option the user chose) through the app's analytic
 * service, which hands it on to TalkingData.
 */
object TalkingDataTracker {

    @JvmStatic
    fun trackEvent(event: String, label: String) {
        // Looks the service up in Koin on every call, so Koin must already be started.
        KoinJavaComponent.get(AnalyticService::class.java)
            .trackEventExt(event, hashMapOf<String, Any>("label" to label))
    }
}
