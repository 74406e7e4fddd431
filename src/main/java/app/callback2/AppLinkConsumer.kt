/*
 * Finishes the activity whenever a callback arrives. A nonzero mode first logs the value as an
 * error, so it expects a Throwable.
 */
package app.callback2

import android.util.Log
import com.evtedor.app.facade.applink.AppLinkActivity
import functional.Consumer2

/**
 * 描述：appLink 跳转接收成功与失败的回调
 */
class AppLinkConsumer(val activity: AppLinkActivity, val mode: Int) : Consumer2<Any> {
    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // A value that is not a Throwable fails this cast, so finish is never reached.
                Log.e("", "AppLinkActivity", t as Throwable)
                activity.finish()
            }
        }

    }
}
