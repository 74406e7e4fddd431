/*
 * Starts and cancels a CountDownTimer through Handler messages, so both take effect on the Looper
 * thread that built the object, which must have a Looper. schedule posts a delayed start that
 * replaces any pending one, and cancel drops a pending start and posts a cancel. The running flag
 * keeps start and cancel alternating: a start while running, or a cancel while idle, does nothing.
 * The companion gives outside code the private timer, flag and task.
 */
package app.docmeta

import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class MetaSyncTimer: Handler.Callback {
    private val intervalMillis: Long
    private val task: Runnable
    private var timer: CountDownTimer
    private val handler: Handler = Handler(this)
    private val running: AtomicBoolean = AtomicBoolean(false)
    
    constructor(intervalMillis: Long, task: Runnable) {
        this.intervalMillis = intervalMillis
        this.task = task
        // Both numbers are appended as text: an elapsed time of 5000 logs "testTime:
        // 50009223372036854775807".
        val testTime = "testTime: " + SystemClock.elapsedRealtime() + Long.MAX_VALUE
        Log.i("DocMeta->MetaSyncTimer", testTime)
        timer = SyncCountDownTimer(this, intervalMillis)
    }
    
    fun schedule(delayMillis: Long) {
        var delayMillis_1 = delayMillis
        // Negative delays are clamped to 0, so the start is posted at once.
        if (delayMillis_1 < 0) {
            delayMillis_1 = 0
        }
        // Removing first keeps at most one pending start, so repeated calls count the delay from
        // the latest call.
        handler.removeMessages(FLAG_SHOULD_START)
        handler.sendEmptyMessageDelayed(FLAG_SHOULD_START, delayMillis_1)
    }
    
    fun cancel() {
        // A start still waiting in the queue is dropped, so cancel right after schedule leaves the
        // timer idle.
        handler.removeMessages(FLAG_SHOULD_START)
        handler.sendEmptyMessage(FLAG_SHOULD_CANCEL)
    }
    
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            FLAG_SHOULD_START -> if (running.compareAndSet(false, true)) {
                    timer.start()
                }
            FLAG_SHOULD_CANCEL -> if (running.compareAndSet(true, false)) {
                    timer.cancel()
                }
            else -> {}
        }
        // Every message is reported handled, including unknown what values.
        return true
    }
    
    companion object {
        private var FLAG_SHOULD_START: Int = 1000
        private var FLAG_SHOULD_CANCEL: Int = 1001

        // Static access to the private state of a timer.
        @JvmStatic
        fun createTimer(syncTimer: MetaSyncTimer): CountDownTimer {
            return SyncCountDownTimer(syncTimer, syncTimer.intervalMillis)
        }

        @JvmStatic
        fun runningFlag(syncTimer: MetaSyncTimer): AtomicBoolean {
            return syncTimer.running
        }

        @JvmStatic
        fun taskOf(syncTimer: MetaSyncTimer): Runnable {
            return syncTimer.task
        }

        @JvmStatic
        fun replaceTimer(syncTimer: MetaSyncTimer, timer: CountDownTimer) {
            syncTimer.timer = timer
        }
    }
}
