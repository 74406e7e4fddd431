/*
 * Bundles a type code with two captured arguments into one Runnable, so each deferred task can be
 * handed to anything that takes a Runnable without needing its own class. Every secondary
 * constructor fixes the code that matches its argument types. run() switches on that code, casts
 * both arguments back to those types, and forwards them to a static helper or an instance method.
 * The codes run from 0 to 29, one per constructor, and the object holds no state beyond the three
 * fields.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import analytics2.BaseAnalyticService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.NewUserInvitedManager
import com.evtedor.app.editor.plugin.export.simpleimageviewer.DraggableImageView
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerPlugin
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertManager
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.main.MainTabActivity
import com.evtedor.setting.profile.ProActivity
import elrolin.ElroLinManager
import app.editor.fontstyle.FontColorFragment
import app.editor.fontstyle.FontSizeStyleFragment
import editor.highlight.FontHighlightFragment
import payback.dialog.BonusPayDialog
import presenter.EditorPresenter
import reporting.ReportEvent
import reporting.ReportListener
import app.stats.LogRecord
import app.widgets.CustomToast

import io.sentry.IHub
import io.sentry.ITransaction
import io.sentry.SentryOptions
import io.sentry.SentryTarget
import io.sentry.TransactionCollector
import io.sentry.android.core.internal.util.DeferredAction
import io.sentry.cache.CacheWriter
import io.sentry.protocol.ProtocolItem

import java.util.Objects

/**
 * Runs one of several deferred callbacks; [runnableType] selects which one,
 * and [param1] and [param2] are its captured arguments.
 */
class ActionRunnable private constructor(
  @JvmField val runnableType: Int,
  @JvmField val param1: Any?,
  @JvmField val param2: Any?
  ) : Runnable {

  /**
   * The private primary constructor means a code can only come from one of these overloads, so the
   * constructor chosen decides the branch run() takes. The three reporter overloads differ only by
   * the type of their second parameter, so passing a null literal there needs an explicit type to
   * resolve.
   */
  constructor(group: ViewGroup?, frameLayout: FrameLayout?) : this(20, group, frameLayout)

  constructor(subscribeAction: SubscribeAction?, views: Array<View>?) : this(0, subscribeAction, views)

  constructor(fragment: Fragment?, imageInsertManager: ImageInsertManager?) : this(15, fragment, imageInsertManager)

  constructor(dispatcher: AudioRendererEventListener.EventDispatcher?, decoderName: String?) : this(1, dispatcher, decoderName)

  constructor(observer: NetworkTypeObserver?, listener: NetworkTypeObserver.Listener?) : this(2, observer, listener)

  constructor(surfaceView: SphericalGLSurfaceView?, surfaceTexture: SurfaceTexture?) : this(6, surfaceView, surfaceTexture)

  constructor(h5PageJumpService: H5PageJumpService?, account: AccountService.Account?) : this(17, h5PageJumpService, account)

  constructor(imageView: DraggableImageView?, context: Context?) : this(7, imageView, context)

  constructor(plugin: ImageViewerPlugin?, context: Context?) : this(8, plugin, context)

  constructor(activity: NewEditorDocumentHostActivity?, manager: NewUserInvitedManager?) : this(16, activity, manager)

  constructor(activity: MainTabActivity?, manager: NewUserInvitedManager?) : this(19, activity, manager)

  constructor(activity: ProActivity?, value: String?) : this(24, activity, value)

  constructor(service: BaseAnalyticService?, bundle: Bundle?) : this(22, service, bundle)

  constructor(service: BaseAnalyticService?, account: AccountService.Account?) : this(21, service, account)

  constructor(action: DeferredAction?, target: SentryTarget?) : this(28, action, target)

  constructor(writer: CacheWriter?, item: ProtocolItem?) : this(29, writer, item)

  constructor(hub: IHub?, options: SentryOptions?) : this(27, hub, options)

  constructor(collector: TransactionCollector?, transaction: ITransaction?) : this(26, collector, transaction)

  /**
   * Codes 9, 12 and 13 put the Int first and the fragment second, while the matching view
   * overloads (10, 11, 14) put the fragment first. run() relies on this order in its casts.
   */
  constructor(value: Int?, fragment: FontColorFragment?) : this(9, value, fragment)

  constructor(value: Int?, fragment: FontSizeStyleFragment?) : this(12, value, fragment)

  constructor(value: Int?, fragment: FontHighlightFragment?) : this(13, value, fragment)

  constructor(dialog: BonusPayDialog?, view: View?) : this(25, dialog, view)

  constructor(manager: ElroLinManager?, activity: Activity?) : this(23, manager, activity)

  constructor(presenter: EditorPresenter?, logRecord: LogRecord?) : this(18, presenter, logRecord)

  constructor(reporter: ReportListener.AnalyticsReporter?, exception: Exception?) : this(5, reporter, exception)

  constructor(reporter: ReportListener.AnalyticsReporter?, message: String?) : this(4, reporter, message)

  constructor(reporter: ReportListener.AnalyticsReporter?, event: ReportEvent?) : this(3, reporter, event)

  constructor(fragment: FontColorFragment?, view: View?) : this(10, fragment, view)

  constructor(fragment: FontSizeStyleFragment?, view: View?) : this(11, fragment, view)

  constructor(fragment: FontHighlightFragment?, view: View?) : this(14, fragment, view)

  /**
   * Each branch casts with the types its constructor accepted. Where the cast is to a non-null
   * type, a null argument throws NullPointerException when the task runs, not when it is built.
   */
  override fun run() {
    when (runnableType) {

      // Code 0 passes the action and the view array through unchanged, nulls included, and the
      // static helper receives both.
      0 -> {
        val subscribeAction = param1 as SubscribeAction?
        val allViewInSilhouettes =
          param2 as Array<View>?

        SubscribeAction.applyToViews(subscribeAction, allViewInSilhouettes)
      }

      // Codes 1 to 8 all use the same form: a static helper takes the owning object as its first
      // argument, so a null owner reaches the helper instead of failing here.
      1 -> AudioRendererEventListener.EventDispatcher.notifyDecoderReleased(
        param1 as AudioRendererEventListener.EventDispatcher?,
        param2 as String?
      )
      2 -> NetworkTypeObserver.notifyListener(param1 as NetworkTypeObserver?, param2 as NetworkTypeObserver.Listener?)
      3 -> ReportListener.AnalyticsReporter.sendEvent(param1 as ReportListener.AnalyticsReporter?, param2 as ReportEvent?)
      4 -> ReportListener.AnalyticsReporter.sendMessage(param1 as ReportListener.AnalyticsReporter?, param2 as String?)
      5 -> ReportListener.AnalyticsReporter.sendException(param1 as ReportListener.AnalyticsReporter?, param2 as Exception?)

      6 -> SphericalGLSurfaceView.applySurfaceTexture(param1 as SphericalGLSurfaceView?, param2 as SurfaceTexture?)
      7 -> DraggableImageView.addLoadingIndicator(
        param1 as DraggableImageView?,
        param2 as Context?
      )

      8 -> ImageViewerPlugin.showLoading(param1 as ImageViewerPlugin?, param2 as Context?)
      9 -> {
        // The fragment must be non-null because of the non-null cast, but the Int may be null.
        FontColorFragment.updateLayout(param1 as Int?, param2 as FontColorFragment)
      }
      // Both the fragment and the view must be non-null, since the method is called on one and
      // passed the other.
      10 -> {
        (param1 as FontColorFragment).onAnchorClicked(param2 as View)
      }
      11 -> {
        FontSizeStyleFragment.scheduleContentLayout(param1 as FontSizeStyleFragment, param2 as View)
      }
      12 -> {
        FontSizeStyleFragment.updateContentLayout(param1 as Int?, param2 as FontSizeStyleFragment)
      }
      // Here the fragment sits in param2 and the Int in param1, the reverse of code 14. The
      // fragment is passed both as the receiver and as the first argument.
      13 -> {
        (param2 as FontHighlightFragment).let { it.positionContent(it, param1 as Int?) }
      }
      // The view's x is a Float, and toInt() truncates it toward zero: an x of 12.7 positions the
      // content at 12, and an x of -3.9 at -3.
      14 -> {
        (param1 as FontHighlightFragment).let { it.positionContent(it, (param2 as View).x.toInt()) }
      }
      // A null fragment makes this a no-op through the safe call, but the manager must be
      // non-null. A null popupWindow also skips the show.
      15 -> {
        val fragment  =param1 as Fragment?
        val imageInsertManager =param2 as ImageInsertManager
        // Show the popup only while the hosting activity is still alive
        fragment?.run {
          // Checking isDestroyed and isFinishing keeps the popup from being attached to the window
          // of an activity that is going away. The popup is anchored to the decor view at the top,
          // 200 pixels down.
          if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {

            imageInsertManager.popupWindow?.showAtLocation(
              (activity?.window?.decorView ?: null),
              Gravity.TOP, 0, 200
            )
          }

        }

      }
      // A null manager skips the check through the safe call, while a null activity is passed on
      // as is.
      16 -> {
        val  newEditorDocumentHostActivity = param1 as NewEditorDocumentHostActivity?
        val newUserInvitedManager =param2 as NewUserInvitedManager?
        newUserInvitedManager?.checkNewUserInvited(newEditorDocumentHostActivity)
      }
      // Both arguments must be non-null. The new page URL is the current URL with a redirect path
      // appended, and that path carries the account token and a next target.
      17 -> {
        val  h5PageJumpService = param1 as H5PageJumpService
        val  account = param2 as AccountService.Account

        // The string template turns a null from getCurrentUrl() into the text "null" instead of
        // throwing.
        val url = "${h5PageJumpService.getCurrentUrl()}" +
                "/client_redirect/new?token=${account.token}&next=/collect"
        h5PageJumpService.setPageUrl(url)
      }
      18 -> {
        val  rr = param1 as EditorPresenter?
        val  logRecord = param2 as LogRecord?
        EditorPresenter.recordLog(rr, logRecord)
      }

      19 -> {
        val mainTabActivity = param1 as MainTabActivity?
        val newUserInvitedManager= param2 as NewUserInvitedManager?
        MainTabActivity.checkNewUserInvited(mainTabActivity, newUserInvitedManager)
      }
      // The group must be non-null, while the frame layout may be null when it is handed to
      // removeView.
      20 -> {
        val group = param1 as ViewGroup
        val frameLayout = param2 as FrameLayout?
        CustomToast.ICON_NONE
        group.removeView(frameLayout)
      }
      21 -> {
        val baseAnalyticService = param1 as BaseAnalyticService?
        val account = param2 as AccountService.Account?
        BaseAnalyticService.updateUserInfo(baseAnalyticService, account)
      }
      // requireNonNull throws NullPointerException when the service is null, and otherwise this
      // branch has no effect.
      22 -> {
        val baseAnalyticService = param1 as BaseAnalyticService?
        val bundle = param2 as Bundle?
        Objects.requireNonNull(baseAnalyticService)
      }
      23 -> {
        ElroLinManager.showDebugPanelIfAttached(param1 as ElroLinManager?, param2 as Activity?)
      }
      // Both the activity and the string must be non-null.
      24 -> {
        (param1 as ProActivity).payWithAliPay(param2 as String)
      }

      25 -> {

        (param1 as BonusPayDialog).startBgRotation(param2 as View)
      }
      // The collector must be non-null, but the transaction may be null.
      26 -> {

        (param1 as TransactionCollector).finish(param2 as ITransaction?)
      }
      // The flush timeout is read from the options at run time, not when the task is built, so
      // both the hub and the options must be non-null.
      27 -> {
        (param1 as IHub).flush((param2 as SentryOptions).getFlushTimeoutMillis())
      }
      // Code 29, from the writer and item constructor, is the only code that misses every branch
      // here and falls through to the else branch below.
      28 -> {

        DeferredAction.runWith(param1 as DeferredAction?, param2 as SentryTarget?)
      }

      else -> CacheWriter.store(param1 as CacheWriter?, param2 as ProtocolItem?)
    }
  }
}
