/*
 * Wraps a single call on one of twenty-nine target types as a Runnable. Each constructor stores
 * its target with a fixed kind code from 1 to 29, and run switches on that code, casts the target
 * back and invokes one action. These actions include releasing or loading player components,
 * reporting analytics, cleaning temporary files or databases, recreating activities and showing a
 * share dialog. The private primary constructor keeps kind and target paired, so each cast matches
 * the type its constructor took. The object keeps no other state, so every run repeats the same
 * action on the same target.
 */
package app.dispatch2

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import android.widget.Button
import android.view.View
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.evtedor.app.editor.analytic.AliveDocAnalytic
import com.evtedor.app.editor.analytic.OpenDocAnalytic
import com.evtedor.app.editor.plugin.export.imagetype.ExportImagePresenter
import com.evtedor.app.editor.plugin.mindnote.MindNotePlugin
import com.evtedor.app.editor.plugin.toolbar.ToolbarFragment
import com.evtedor.app.editor.plugin.toolbar.ToolbarManger
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity
import com.evtedor.app.list.shortcut.view.ShortcutFragment
import com.evtedor.app.main.fileimport.FileImportHandler
import com.evtedor.app.share.widget.ShareWidgetActivity
import com.evtedor.app.splash.MubuSplashActivity
import com.evtedor.app.tutorial.TutorialDocumentHostActivity
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.widgets.RoundedProgressBar
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupDatabaseManage
import com.evtedor.rn.runtime.bridge.JSBridgeConnector
import com.evtedor.setting.account.forgotpsw.ForgetPswPresenter
import com.evtedor.app.contract.ShareService
import com.evtedor.app.contract.AnalyticService
import app.dismiss.DismissListener
import app.listview.FocusableAdapter
import app.update.AppUpdateServiceImpl
import app.feedback.FeedbackWidget
import app.list.slide.SlideSelectTouchListener2
import com.evtedor.app.facade.web.widget.WebShareDialog
import analytics2.BaseAnalyticService
import com.evtedor.app.util.keyboard.KeyboardHeightProvider
import task.TaskRunner

class DispatchRunnable private constructor(
    val kind: Int,
    val target: Any
) : Runnable {
    constructor(target: AnalyticsCollector) : this(1, target)
    constructor(target: SsMediaSource) : this(2, target)
    constructor(target: StyledPlayerControlViewLayoutManager) : this(3, target)
    constructor(target: SphericalGLSurfaceView) : this(4, target)
    constructor(target: AliveDocAnalytic) : this(5, target)
    constructor(target: OpenDocAnalytic) : this(6, target)
    constructor(target: ExportFilePresenter) : this(7, target)
    constructor(target: ExportImagePresenter) : this(8, target)
    constructor(target: MindNotePlugin) : this(9, target)
    constructor(target: ToolbarFragment) : this(10, target)
    constructor(target: ToolbarManger) : this(11, target)
    constructor(target: Button) : this(12, target)
    constructor(target: EditorDocumentHostActivity) : this(13, target)
    constructor(target: TaskRunner) : this(14, target)
    constructor(target: ShortcutFragment) : this(15, target)
    constructor(target: SlideSelectTouchListener2) : this(16, target)
    constructor(target: FocusableAdapter<*>) : this(17, target)
    constructor(target: FeedbackWidget) : this(18, target)
    constructor(target: FileImportHandler) : this(19, target)
    constructor(target: ShareWidgetActivity) : this(20, target)
    constructor(target: MubuSplashActivity) : this(21, target)
    constructor(target: TutorialDocumentHostActivity) : this(22, target)
    constructor(target: KeyboardHeightProvider) : this(23, target)
    constructor(target: RoundedProgressBar) : this(24, target)
    constructor(target: BaseAnalyticService) : this(25, target)
    constructor(target: DocumentLocalBackupDatabaseManage) : this(26, target)
    constructor(target: AppUpdateServiceImpl) : this(27, target)
    constructor(target: JSBridgeConnector) : this(28, target)
    constructor(target: ForgetPswPresenter) : this(29, target)


    /**
     * run does its work on whatever thread calls it. Which thread that is depends only on where
     * the Runnable is posted or executed.
     */
    override fun run() {
        when (kind) {
            0 -> target as StatusController
            // Kinds 1 to 4 hand the instance to static helpers on player library classes,
            // releasing, loading or hiding parts of playback.
            1 -> AnalyticsCollector.releaseInternal(target as AnalyticsCollector)
            2 -> SsMediaSource.startLoadingManifest(target as SsMediaSource)
            3 -> StyledPlayerControlViewLayoutManager.hideProgressBar(target as StyledPlayerControlViewLayoutManager)
            4 -> SphericalGLSurfaceView.releaseSurface(target as SphericalGLSurfaceView)
            // First reports the duration with true, then schedules the analytic's pendingTask to
            // run after 60000 ms, which is one minute. If pendingTask is this same runnable, the
            // report repeats every minute until it is removed.
            5 -> (target as AliveDocAnalytic).let { it.reportDuration(true); ThreadUtils.postDelayed(it.pendingTask, 60000L) }
            6 -> OpenDocAnalytic.reportOpenDocTimeOut(target as OpenDocAnalytic)
            7 -> (target as ExportFilePresenter).onUpdateProgress()
            8 -> ExportImagePresenter.cleanTemporaryDirectory(target as ExportImagePresenter)
            9 -> MindNotePlugin.dismissMindGuide(target as MindNotePlugin)
            10 -> ToolbarFragment.dimToolbarButtons(target as ToolbarFragment)
            11 -> (target as ToolbarManger).updateWebHidingHeight()
            // Makes the button visible, and running this again leaves it visible.
            12 -> (target as Button).visibility = View.VISIBLE
            // recreate destroys this activity and builds a new instance, so the stored target is
            // no longer the live one afterwards.
            13 -> (target as EditorDocumentHostActivity).recreate()
            14 -> TaskRunner.run(target as TaskRunner)
            15 -> (target as ShortcutFragment).loadShortcutList()
            16 -> SlideSelectTouchListener2.autoScroll(target as SlideSelectTouchListener2)
            17 -> FocusableAdapter.restorePadding(target as FocusableAdapter<*>)
            18 -> (target as FeedbackWidget).show()
            19 -> (target as FileImportHandler).deleteTempFile()
            20 -> {
                val activity = target as ShareWidgetActivity
                // getStringExtra returns null for an absent key, so any of these five values may
                // be null when they reach setShareData.
                val title = activity.intent.getStringExtra("title")
                val msg = activity.intent.getStringExtra("msg")
                val url = activity.intent.getStringExtra("url")
                val contentType = activity.intent.getStringExtra("content_type")
                val icon = activity.intent.getStringExtra("icon")
                // The dialog gets the ShareService and AnalyticService looked up through the
                // activity.
                val dialog = WebShareDialog(
                    activity,
                    activity.getService(ShareService::class.java),
                    activity.getService(AnalyticService::class.java)
                )
                dialog.setShareData(title, msg, url, icon, contentType)
                // The dismiss listener is attached before show, so even an immediate dismissal
                // reaches it.
                dialog.setOnDismissListener(DismissListener(activity))
                dialog.show()
            }
            21 -> MubuSplashActivity.startSlogan(target as MubuSplashActivity)
            22 -> (target as TutorialDocumentHostActivity).recreate()
            23 -> (target as KeyboardHeightProvider).handleHeightChanged()
            // The bar is passed to its own updateProgressWidth, because that method takes the bar
            // as its argument.
            24 -> (target as RoundedProgressBar).let { it.updateProgressWidth(it) }
            25 -> BaseAnalyticService.registerEventListener(target as BaseAnalyticService)
            26 -> DocumentLocalBackupDatabaseManage.closeDatabase(target as DocumentLocalBackupDatabaseManage)
            27 -> AppUpdateServiceImpl.cleanUpdateDirectory(target as AppUpdateServiceImpl)
            28 -> JSBridgeConnector.startFromTask(target as JSBridgeConnector)
            else -> ForgetPswPresenter.openLoginPage(target as ForgetPswPresenter)
        }
    }
}
