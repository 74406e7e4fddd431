/*
 * Consumes the outcome of applying a cover, with one instance per outcome. Type 0 builds a success
 * consumer that passes the CoverApplyResult to FolderCoverFragment.onApplyCoverSuccess. Any other
 * type builds an error consumer that shows an unknown-error toast and logs the Throwable. accept
 * casts without checking, so each instance must be attached to the matching kind of value.
 */
package app.list.foldercover

import android.util.Log
import com.evtedor.app.cover.CoverApplyResult
import com.evtedor.app.list.R
import app.widgets.CustomToast

internal class FolderCoverResultConsumer : dj.f_2<Any> {
    private enum class Kind {
        FOLDER_COVER_FRAGMENT_APPLY, FOLDER_COVER_FRAGMENT_ERROR
    }
    private val fragment: FolderCoverFragment
    private val kind: Kind

    constructor(fragment: FolderCoverFragment, type: Int) {
        // Example: 0 gives APPLY, while 1 or -1 gives ERROR.
        this.kind = if (type == 0) Kind.FOLDER_COVER_FRAGMENT_APPLY else Kind.FOLDER_COVER_FRAGMENT_ERROR
        this.fragment = fragment
    }
    override fun accept(result: Any) {
        when(this.kind) {
            Kind.FOLDER_COVER_FRAGMENT_ERROR -> {
                val e = result as Throwable
                // The context is null once the fragment is detached, and it is passed to
                // CustomToast as it is.
                CustomToast.showFailed(fragment.context, fragment.context?.getText(R.string.MubuNative_Exception_UnknownError))
                Log.e(TAG, "accept: error", e)
            }
            else -> {
                FolderCoverFragment.onApplyCoverSuccess(fragment, result as CoverApplyResult)
            }
        }
    }

    companion object {
        private const val TAG = "FolderCoverFragment"
    }
}
