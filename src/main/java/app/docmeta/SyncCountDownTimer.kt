package app.docmeta

import android.os.CountDownTimer
import android.util.Log

/**
 * The countdown behind [MetaSyncTimer]: Long.MAX_VALUE as total time makes it tick every interval,
 * running the timer's task; should it ever finish, a fresh countdown takes its place.
 */
class SyncCountDownTimer(private val syncTimer: MetaSyncTimer, intervalMillis: Long) :
    CountDownTimer(Long.MAX_VALUE, intervalMillis) {

    /**
     * CountDownTimer calls back on the looper of the thread that created it, so the task runs
     * there.
     */
    override fun onTick(millisUntilFinished: Long) {
        Log.i("DocMeta->MetaSyncTimer", "onTick")
        MetaSyncTimer.taskOf(syncTimer).run()
    }

    override fun onFinish() {
        Log.i("DocMeta->MetaSyncTimer", "onFinish")
        // A new countdown replaces the finished one. It is restarted only while the running flag
        // is set, so a stopped timer stays stopped.
        MetaSyncTimer.replaceTimer(syncTimer, MetaSyncTimer.createTimer(syncTimer))
        if (MetaSyncTimer.runningFlag(syncTimer).get()) {
            syncTimer.schedule(0)
        }
    }
}
