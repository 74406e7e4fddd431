package app.cookie

import android.content.Context
import app.widgets.CustomToast

// Mode 0 carries a message resolved from a result code, mode 1 the caller's own message; both show it the same way.
class ToastTask(private val context: Context, private val message: String?, private val mode: Int) : Runnable {

    /**
     * Performs no thread switch itself. ErrorToaster always posts this task through
     * ThreadUtils.runOnMainThread.
     */
    override fun run() {
        when (mode) {
            0 -> CustomToast.showFailed(context, message)
            else -> CustomToast.showFailed(context, message)
        }
    }
}
