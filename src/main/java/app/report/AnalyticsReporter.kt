package app.report

import com.evtedor.app.contract.StatisticsService

/**
 * Analytics reporter utility object
 * Encapsulates various statistics reporting logic
 */
object AnalyticsReporter {

    /**
     * Report empty bin dialog analytics
     */
    @JvmStatic
    fun reportEmptyBinDialog(analyticService: StatisticsService, targetName: String) {
        // A LinkedHashMap keeps the parameters in insertion order when reported.
        analyticService.trackPage(
            "client_mobile_emptybin_dialog",
            linkedMapOf("target_name" to targetName)
        )
    }

    /**
     * Report create new click analytics
     */
    @JvmStatic
    fun reportCreateNewClick(analyticService: StatisticsService) {
        analyticService.trackPage(
            "client_click_create_new", hashMapOf("action" to "close")
        )
    }

    /**
     * Report exec file manager analytics
     */
    @JvmStatic
    fun reportExecFileManager(
        analyticService: StatisticsService,
        action: String,
        trigger: String,
        tab: String
    ) {
        // Parameters are sent in the order action, trigger, tab.
        analyticService.trackPage(
            "client_exec_file_manager", linkedMapOf(
                "action" to action,
                "trigger" to trigger,
                "tab" to tab
            )
        )
    }

    /**
     * Report change cover analytics
     */
    @JvmStatic
    fun reportChangeCover(analyticService: StatisticsService, action: String) {
        analyticService.trackPage(
            "client_exec_panel_change_cover", linkedMapOf("action" to action)
        )
    }
}
