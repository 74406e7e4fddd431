/*
 * One class serves both pull-to-refresh and the empty-trash dialog buttons, and kind selects the
 * role: 0 for refresh, 1 for cancel, 2 for confirm.
 */
package app.trash

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtedor.app.contract.AnalyticService
import app.locator.ServiceLocator
import app.report.AnalyticsReporter
import app.widgets.CommonAlertDialog

/**
 * 垃圾桶页面的事件监听器
 */
class TrashListener(
    val host: TrashFragment,
    val kind: Int
) : SwipeRefreshLayout.OnRefreshListener, CommonAlertDialog.ActionListener {

    override fun onClick2() {
        // Only kind 1 counts as cancel; any other kind, including 2, confirms and empties the
        // trash.
        when (kind) {
            // 取消清空回收站
            1 -> {
                val statService = ServiceLocator.get(AnalyticService::class.java)
                AnalyticsReporter.reportEmptyBinDialog(statService, "cancel")
            }
            else -> TrashFragment.onEmptyTrashConfirmed(host)
        }
    }

    override fun onRefresh() {
        TrashFragment.reloadDocs(host)
    }
}
