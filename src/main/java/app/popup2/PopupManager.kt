/*
 * Main-thread queue that shows one popup at a time in the resumed Activity. addView2 either shows
 * an immediate-priority dialog at once or adds it to a priority queue and tries to dispatch.
 * showNextPopupView picks the first queued popup whose context is, or wraps, the current Activity.
 * isShowing and showingPopup are shared state: delayDismiss clears the flag and posts a delayed
 * message that runs dispatch again. init must be called with the Application so that
 * ActivityTracker delivers resume and destroy events.
 */
package app.popup2

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.ContextThemeWrapper
import androidx.annotation.UiThread
import com.evtedor.app.util.ActivityTimeHolder
import com.evtedor.app.util.LogUtil
import debug.DebugChecker
import java.lang.ref.WeakReference
import java.util.PriorityQueue
import java.util.Queue

object PopupManager {

    // 队列，存放待展示的弹窗
    private val popupQueue: Queue<PopupView> = PriorityQueue<PopupView>(1, PopupComparator.comparator)

    // 当前活动的界面
    private var currentActivity: WeakReference<Activity> = WeakReference(null)

    // 当前是否有弹窗在显示
    private var isShowing: Boolean = false

    // 当前正在显示的弹窗
    private var showingPopup: WeakReference<PopupView> = WeakReference(null)

    // 延时处理器
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Every message leads to a dispatch attempt; delayDismiss is the only sender here.
        override fun handleMessage(message: Message) {
            dispatchNextPopup()
        }
    }

    // 配置数据
    private var globalPopupConfig: PopupConfig = PopupConfig()

    fun init(application: Application, popupConfig: PopupConfig = PopupConfig()) {
        globalPopupConfig = popupConfig
        application.registerActivityLifecycleCallbacks(ActivityTracker())
    }

    // Activity onDestroy时的回调，监测当前队列是否有待展示的弹窗，进行remove清理操作
    internal fun removeViewsForActivity(activity: Activity) {
        // Removing through the iterator lets entries be dropped during the scan.
        val iterator = popupQueue.iterator()
        while (iterator.hasNext()) {
            val iPopupView = iterator.next()
            if (belongsTo(iPopupView, activity)) {
                Log.i(
                    TAG,
                    "activityDestroy  remove view = $iPopupView"
                )
                iterator.remove()
            }
        }
        val showing = showingPopup.get()
        if (isShowing && showing != null && belongsTo(showing, activity)) {
            // The popup went with its Activity and is never dismissed; free the queue as a dismiss would.
            showingPopup = WeakReference(null)
            delayDismiss()
        }
    }

    // 弹窗是否属于该 Activity
    private fun belongsTo(popupView: PopupView, activity: Activity): Boolean =
        popupView.getPopupContext() == activity || popupView.getPopupContext() is ContextThemeWrapper && ActivityTimeHolder.isSameActivity(
            (popupView.getPopupContext() as ContextThemeWrapper),
            activity
        )

    // Activity onResume时的回调
    internal fun setCurrentActivity(activity: WeakReference<Activity>) {
        currentActivity = activity
    }

    internal fun dispatchNextPopup() {
        showNextPopupView()
    }

    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("addView must be called from main thread")
        }
    }

    // 显示队列中的下一个弹窗，必须在主线程中执行
    private fun showNextPopupView() {
        // Only one popup at a time: while one is showing, later requests wait for delayDismiss to
        // clear the flag.
        if (isShowing) {
            Log.i(
                TAG,
                "showNextPopupView: isShowing now, return"
            )
            return
        }

        var popupView: PopupView? = null

        // The first entry the iterator yields that fits the current Activity wins and is removed
        // from the queue.
        val iterator = popupQueue.iterator()
        // 寻找下一个能够显示的PopupView
        while (iterator.hasNext()) {
            val iPopupView: PopupView? = iterator.next()
            val popupContext = iPopupView!!.getPopupContext()
            if (popupContext == currentActivity.get()) {
                popupView = iPopupView
                iterator.remove()
                break
            } else if (iPopupView is Dialog) {
                val dialogView = iPopupView as Dialog
                // Dialog 显示的前提是Dialog的context是ContextThemeWrapper，且context中持有的Activity与当前Activity为同一个对象
                val canDialogShow: Boolean = if (dialogView.context is ContextThemeWrapper) {
                    if (ActivityTimeHolder.isSameActivity(dialogView.context as ContextThemeWrapper, currentActivity.get())) {
                        iterator.remove()
                        true
                    } else {
                        false
                    }
                } else if (DebugChecker.isDebugContext(popupContext)) {
                    throw IllegalArgumentException("Dialog context is not ContextThemeWrapper")
                } else {
                    LogUtil.reportException(
                        "canDialogShow: ",
                        IllegalArgumentException("Dialog context is not ContextThemeWrapper"),
                        ""
                    )
                    false
                }
                if (canDialogShow) {
                    popupView = iPopupView
                    break
                }
            }
        }

        if (popupView != null) {
            // Set before showSafely, so that a failing show, which calls delayDismiss, clears it
            // again.
            isShowing = true
            showingPopup = WeakReference(popupView)
            // 必须保证show函数的执行
            popupView.showSafely()
        } else {
            // With no match, queued popups wait for the next resume or delayed dispatch.
            isShowing = false
        }
    }

    @UiThread
    fun addView2(iPopupView: PopupView) {
        Log.i(
            TAG,
            "addView() called with: iPopupView = [$iPopupView]"
        )
        checkMainThread()
        // The cast means only BaseDialog instances are accepted. Immediate popups skip both the
        // queue and the isShowing check.
        if ((iPopupView as BaseDialog).getPriority().isImmediate()) {
            isShowing = true
            showingPopup = WeakReference(iPopupView)
            iPopupView.showSafely()
        } else {
            // add之前进行判重
            if (!popupQueue.contains(iPopupView)) {
                popupQueue.add(iPopupView)
            }
            showNextPopupView()
        }
    }

    @UiThread
    fun delayDismiss() {
        checkMainThread()
        // The flag is cleared at once, but the next dispatch runs only after
        // globalPopupConfig.delay on the main looper; each call posts one message.
        isShowing = false
        handler.sendEmptyMessageDelayed(
            START_NEXT_POPUP, globalPopupConfig.delay
        )
    }

    private const val TAG = "PopupManager"

    private const val START_NEXT_POPUP: Int = 101
}
