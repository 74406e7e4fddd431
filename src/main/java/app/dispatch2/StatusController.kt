/*
 * Keeps a load-more state, and its static onStatusClick calls retry only when that state is Fail
 * or Complete. Any other state leaves the click without effect.
 */
package app.dispatch2

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus as LoadState
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView as StatusConfig

open class StatusController {
    private var state: LoadState? = null

    fun reset() {
        throw NullPointerException()
    }

    fun getStatus(): LoadState {
        throw NullPointerException()
    }

    fun getConfig(): StatusConfig {
        throw NullPointerException()
    }

    fun retry() {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun onStatusClick(controller: StatusController, view: View?) {
            val state = controller.state
            // A null state matches neither branch, so a click before any state is set does
            // nothing.
            if (state == LoadState.Fail) {
                controller.retry()
            } else if (state == LoadState.Complete) {
                controller.retry()
            }
        }
    }
}
