/*
 * Reports how long the document screen stays in the foreground. On resume it records the time and
 * posts a runnable that reports a fixed 60 s and posts itself again. On pause the runnable is
 * removed and the time since the last report is sent. Each report resets resumeTime, so resuming
 * at 0, a periodic report at 60000 and a pause at 90000 send 60000 and then 30000.
 */
package com.evtedor.app.editor.analytic

import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.util.ThreadUtils

/**
 * 功能描述: 上报在线文档停留时间
 */
class AliveDocAnalytic(val activity: FragmentActivity, private val documentId: String?, private val analyticService: StatisticsService) {

    var pendingTask: Runnable? = null
    private var resumeTime = 0L
    private var params: MutableMap<String, Any>? = mutableMapOf()

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                Log.d(TAG, "onResume")
                // Removes any runnable left from an earlier resume so that only one reporting
                // chain is pending.
                pendingTask?.let { ThreadUtils.removeCallbacks(it) }
                resumeTime = System.currentTimeMillis()
                // The runnable re-posts itself through pendingTask, which by then refers to this
                // same runnable, so the chain continues until onPause or the next onResume removes
                // it.
                pendingTask = Runnable { reportDuration(true); pendingTask?.let { ThreadUtils.postDelayed(it, DURATION) } }
                pendingTask?.let { ThreadUtils.postDelayed(it, DURATION) }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                pendingTask?.let { ThreadUtils.removeCallbacks(it) }
                Log.d(TAG, "onPause")
                reportDuration(false)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                Log.d(TAG, "onDestroy")
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    fun reportDuration(isAlive: Boolean) {
        // The single map is reused, so it is cleared first and no key from an earlier report is
        // sent again.
        params?.clear()
        documentId?.let { params?.put("document_id", it) }
        if (isAlive) {
            // The periodic report sends the fixed interval rather than a measured time.
            params?.put("duration", DURATION)
            Log.d(TAG, "report diffDuration:$DURATION")
        } else {
            val duration = System.currentTimeMillis() - resumeTime
            Log.d(TAG, "report diffDuration:$duration")
            params?.put("duration", duration)
        }
        // Moves the baseline forward, so a later pause reports only the time since this report.
        resumeTime = System.currentTimeMillis()
        analyticService.trackPage("predfine_page_alive", params)
    }

    companion object {
        private const val TAG = "AliveDocAnalytic"
        private const val DURATION = 60 * 1000L
    }
}
