/*
 * Watches the state of the cover editing bottom sheet. When the sheet reaches STATE_EXPANDED, it
 * reports "full_screen". When it reaches STATE_HIDDEN, it reports "slide_close" and dismisses the
 * owning fragment. All other states and slide offsets are ignored. FolderCoverDialogShowListener
 * attaches it when the dialog is shown.
 */
package app.list.foldercover

import android.util.Log
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtedor.app.contract.StatisticsService
import app.locator.ServiceLocator
import app.report.AnalyticsReporter

/**
 * Describe:
 *  封面编辑弹窗控制
 *
 */
class FolderCoverSheetCallback : BottomSheetBehavior.BottomSheetCallback {
    private val owner: FolderCoverFragment

    constructor(owner: FolderCoverFragment) : super() {
        this.owner = owner
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Reported each time the sheet enters this state, so repeated expansions give repeated
            // reports.
            BottomSheetBehavior.STATE_EXPANDED -> {
                Log.i(TAG, "onStateChanged: STATE_EXPANDED")
                AnalyticsReporter.reportChangeCover(ServiceLocator.get(StatisticsService::class.java),"full_screen")
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                Log.i(TAG, "onStateChanged: BottomSheetBehavior.STATE_HIDDEN ")
                AnalyticsReporter.reportChangeCover(ServiceLocator.get(StatisticsService::class.java), "slide_close")
                // Dismissing here ties the fragment's lifetime to the sheet being hidden.
                owner.dismiss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    companion object{
        private const val TAG = "FolderCoverFragment"
    }
}
