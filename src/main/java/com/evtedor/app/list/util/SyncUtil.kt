/*
 * Runs a metadata sync through DocMetaService and reports the result. The manual path hands back
 * the Single with side effects attached. On success it asks the React Native side to force a
 * document sync and shows a success toast. On failure it shows either a login prompt or a generic
 * retry message. The background path subscribes by itself and drops both the result and any error.
 */
package com.evtedor.app.list.util

import android.content.Context
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.NeedLoginException
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.list.R
import com.evtedor.app.util.Log
import com.evtedor.app.widgets.Toast
import io.reactivex.Single

object SyncUtil {

    private const val TAG = "SyncUtil"

    /**
     * Nothing runs until the caller subscribes. doOnSuccess and doOnError only add side effects,
     * so the Boolean or the error still reaches the subscriber.
     */
    fun manualSyncMetaAndChangeEvents(
        context: Context?,
        docMetaService: DocMetaService,
        rnBridgeService: RNBridgeService
    ): Single<Boolean> {
        Log.d(TAG, "manualSyncMeta (line 15): ")
        return docMetaService.syncMeta().doOnSuccess {
            Log.i(TAG, "force sync doc")
            rnBridgeService.sendMessage(NativeMessage("forceSyncDoc", NativeParam()))
            showToast(context, true, R.string.MubuNative_List_SyncComplete)
        }.doOnError {
            Log.w(TAG, "syncMeta fail")
            // A NeedLoginException gets the sign-up or login prompt, and every other error gets
            // the generic sync-failed text.
            if (it is NeedLoginException) {
                showToast(
                    context,
                    false,
                    R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst
                )
            } else {
                showToast(
                    context,
                    false,
                    R.string.MubuNative_Common_SyncFailedTryLater
                )
            }
        }
    }

    private fun showToast(context: Context?, success: Boolean, resId: Int) {
        // A null context skips the toast, so the sync still works without a UI.
        context ?: return

        if (success) {
            Toast.showSuccessText(context, context.getString(resId))
        } else {
            Toast.showFailureText(context, context.getString(resId))
        }
    }

    fun syncMeta(docMetaService: DocMetaService) {
        Log.d(TAG, "syncMeta (line 21): ")
        // Empty handlers start the sync at once and discard its result and any error.
        docMetaService.syncMeta().subscribe({}, {})
    }
}
