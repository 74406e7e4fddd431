/*
 * Shows the user the outcome of a sync. forceSyncDoc sends a forceSyncDoc message over the bridge,
 * and onSyncMetaFailed chooses a failure message from the exception type. Both go through
 * showSyncToast, which does nothing when the context is null.
 */
package app.report

import com.evtedor.app.contract.docmeta.NeedLoginException
import android.content.Context
import android.util.Log
import app.widgets.CustomToast
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.list.R

object SyncHelper {

    /**
     * The success toast appears right after the message is sent, without waiting for any reply
     * from the bridge.
     */
    @JvmStatic
    fun forceSyncDoc(rnBridgeService: RNBridgeService, context: Context?, ret: Boolean?) {
        Log.i(TAG, "force sync doc")
        rnBridgeService.sendMessage(NativeMessage("forceSyncDoc", NativeParam()))
        showSyncToast(context, true, R.string.MubuNative_List_SyncComplete)
    }

    @JvmStatic
    fun onSyncMetaFailed(context: Context?, throwable: Throwable) {
        Log.w(TAG, "syncMeta fail")
        // A NeedLoginException gets the sign-in prompt; every other throwable gets the generic
        // try-later message.
        if (throwable is NeedLoginException) {
            showSyncToast(context, false, R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst)
        } else {
            showSyncToast(context, false, R.string.MubuNative_Common_SyncFailedTryLater)
        }
    }

    /**
     * Success toasts pass a duration of 3000, while failure toasts pass no duration.
     */
    private fun showSyncToast(context: Context?, success: Boolean, textId: Int) {
        if (context == null) return
        if (success) {
            CustomToast.showSuccess(context, context.getString(textId), 3000)
        } else {
            CustomToast.showFailed(context, context.getString(textId))
        }
    }

    private const val TAG = "SyncUtil"
}
