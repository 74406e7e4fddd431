/*
 * Builds each analytics event's parameter map and sends it through the AnalyticService, looked up
 * from Koin on every send. Every helper ends in reportEvent, which copies the caller's params and
 * then adds the stored page value and link source. The two setters keep that state on the object,
 * so they must run before the events that should carry it. The companion holds one shared
 * instance, exposed as both instance and INSTANCE, and forwards a subset of the calls to it, so
 * state set through the companion and through the instance is the same.
 */
package app.analytics2

import com.evtedor.app.contract.AnalyticService
import org.koin.java.KoinJavaComponent

/**
 * Reports the "cm_" trace events (tabs, scenes, document creation and removal, the tutorial and
 * the purchase pages) through the app's analytic service. The current tab or page set with
 * [setEventValue] and the source of the link that opened the app ([setSource]) go with every event.
 */
class TraceReporter {

    /**
     * An empty string means unset: reportEvent then adds no event_value key, and the same holds
     * for source below.
     */
    private var eventValue: String = ""
    private var source: String = ""

    /**
     * Null becomes empty, so setEventValue(null) stops later events from carrying a value.
     */
    fun setEventValue(value: String?) {
        eventValue = value ?: ""
    }

    fun setSource(source: String?) {
        this.source = source ?: ""
    }

    fun reportEvent(event: String, params: Map<String, Any?>?) {
        // A fresh map means the caller's map is never modified; null params give an event that
        // holds only the stored extras, or nothing at all.
        val data = HashMap<String, Any?>()
        if (params != null) {
            data.putAll(params)
        }
        // A key the caller set wins. For example, params {"event_value": "x"} with a stored "home"
        // sends "x".
        if (eventValue.isNotEmpty() && !data.containsKey("event_value")) {
            data["event_value"] = eventValue
        }
        if (source.isNotEmpty() && !data.containsKey("source")) {
            data["source"] = source
        }
        // The service is fetched at send time rather than held in a field, so the first event must
        // come after Koin has started.
        KoinJavaComponent.get(AnalyticService::class.java).trackEventExt(event, data)
    }

    fun trackEvent(event: String, params: Map<String, Any?>?) = reportEvent(event, params)

    fun reportScene(scene: String) = reportEvent(scene, null)

    fun report(scene: String) = reportScene(scene)

    fun trace(scene: String) = reportScene(scene)

    /**
     * A null value is still put into the map, under "value", rather than left out.
     */
    fun reportSceneValue(scene: String, value: String?) =
        reportEvent(scene, hashMapOf("value" to value))

    fun reportAction(event: String, action: String) =
        reportEvent(event, hashMapOf("action" to action))

    fun trackAction(event: String, action: String) = reportAction(event, action)

    /**
     * All page views share one event name and differ only by the "page" entry.
     */
    fun reportPage(page: String) = reportEvent("cm_page_view", hashMapOf("page" to page))

    fun reportTabShow(tab: String) = reportEvent("cm_tab_show", hashMapOf("tab" to tab))

    fun reportTabDocNewAction(action: String) = reportAction("cm_tab_doc_new_action", action)

    fun reportTabProfileAction(action: String) = reportAction("cm_tab_profile_action", action)

    fun reportTabSearchAction(action: String) = reportAction("cm_tab_search_action", action)

    /**
     * The page goes as an Int, so the value is a number rather than text.
     */
    fun reportTutorialPage(page: Int) =
        reportEvent("cm_tutorial_page_view", hashMapOf("page" to page))

    fun reportTutorialPageAction(action: String) = reportAction("cm_tutorial_page_action", action)

    fun reportDocCreate(docId: String?, type: String, templateId: String?) = reportEvent(
        "cm_doc_create", hashMapOf("doc_id" to docId, "type" to type, "template_id" to templateId)
    )

    /**
     * The doc_id entry may be null; create_time is sent as the raw Long.
     */
    fun reportDocDelete(docId: String?, from: String, createTime: Long) = reportEvent(
        "cm_doc_delete", hashMapOf("doc_id" to docId, "from" to from, "create_time" to createTime)
    )

    fun reportDocExit(name: String?, style: String) =
        reportEvent("cm_doc_exit", hashMapOf("name" to name, "style" to style))

    fun reportVipView(isVip: Boolean, from: String?) =
        reportEvent("cm_vip_view", hashMapOf("is_vip" to isVip, "from" to from))

    companion object {
        @JvmField
        val instance = TraceReporter()

        @JvmField
        val INSTANCE = instance

        fun setEventValue(value: String?) = instance.setEventValue(value)

        fun setSource(source: String?) = instance.setSource(source)

        fun reportEvent(event: String, params: Map<String, Any?>?) =
            instance.reportEvent(event, params)

        fun trackEvent(event: String, params: Map<String, Any?>?) =
            instance.trackEvent(event, params)

        fun reportScene(scene: String) = instance.reportScene(scene)

        fun reportSceneValue(scene: String, value: String?) =
            instance.reportSceneValue(scene, value)

        fun trackAction(event: String, action: String) = instance.trackAction(event, action)

        fun reportTabSearchAction(action: String) = instance.reportTabSearchAction(action)

        fun reportVipView(isVip: Boolean, from: String?) = instance.reportVipView(isVip, from)
    }
}
