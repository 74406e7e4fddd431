/*
 * Decides whether to open the feedback widget. At least 45 days must have passed since it was last
 * shown, and since then the user must have created three documents or shared once. The counters
 * and the timestamp are kept in AppSettingsManager. When the widget opens, both counters go back
 * to zero and the timestamp is reset, which starts a new 45-day wait.
 */
package app.feedback2

import app.feedback.FeedbackWidget
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.facade.common.BaseActivity

class FeedbackPrompt(private val activity: BaseActivity) {

    private val accountService =
        activity.getService(AccountService::class.java)
    private val infoProvideService =
        activity.getService(InfoProvideService::class.java)
    private val analyticsService =
        activity.getService(StatisticsService::class.java)

    init {
        if (accountService.isLogin()) {
            val anonymUserFlag = accountService.account?.anonymUserFlag
            if (anonymUserFlag != null) {
                anonymUserFlag.compareTo(1L)
            }
        }
    }

    private val preferences = AppSettingsManager()

    fun promptIfNeeded() {
        val lastTimestamp = preferences.get(
            "show_mubu_feedback_time_stamp", 0L
        )!!
        val now = System.currentTimeMillis()
        // Whole days since the last showing, rounded down; a missing timestamp defaults to 0, so
        // the first check measures from the epoch and passes this test.
        val days = (now - lastTimestamp) / 1000 / 60 / 60 / 24
        val isEligible = if (days >= 45) {
            val createDocCount = preferences.get<Int>("create_doc_count_for_mubu_feedback", 0)!!
            val shareCount = preferences.get<Int>("share_count_for_mubu_feedback", 0)
            // Either condition is enough: 2 documents and 1 share qualifies, while 2 documents and
            // 0 shares does not.
            createDocCount >= 3 || shareCount!! >= 1
        } else false
        if (isEligible) {
            val os = infoProvideService.channelName
            FeedbackWidget(
                activity,
                os,
                analyticsService,
                activity.getService(H5PageJumpService::class.java),
                accountService
            ).initView()
            preferences.put("create_doc_count_for_mubu_feedback", 0)
            preferences.put("share_count_for_mubu_feedback", 0)
            preferences.put("show_mubu_feedback_time_stamp", System.currentTimeMillis())
        }
    }
}
