/*
 * Answers a JS request for a document's name. A null param is rejected directly. An empty fileId
 * becomes a failed Single. Any other fileId runs DocumentTask(fileId, 8) on the database thread,
 * and StringValueMapper turns its result into a String, with null becoming "". Successes go to
 * SwitchConsumer and failures to ResultCallback. respondWithMeta sends a name back, substituting
 * the localized untitled string when the name is empty.
 */
package collaborative.handlers

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService.RNRequestHandler
import com.evtedor.app.contract.rnbridge.RNBridgeService.RNMessageResponse
import com.evtedor.common_app_lib.R
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.GetDocMetaBody
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.GetDocMetaParam
import app.dispatch3.SwitchConsumer
import app.database2.DatabaseManager
import app.document2.DocumentTask
import io.reactivex.Single

class GetDocMetaHandler(private val context: Context) :
    RNRequestHandler<GetDocMetaParam>() {

    override fun handleJSRequest(param: GetDocMetaParam?,
                        callback: RNMessageResponse) {
        if (param != null) {
            val fileId = param.fileId ?: ""
            val single: Single<String>
            // A null fileId was already turned into "", so null and empty ids both take this error
            // path.
            if (TextUtils.isEmpty(fileId)) {
                Log.w("GetMetaHandler", "fileId is empty")
                single = Single.error(RuntimeException("fileId is empty"))
            } else {
                single = DatabaseManager.queryOnDatabaseThread(
                    DocumentTask(fileId, 8)).map(StringValueMapper)
            }
            // Errors from either branch, a failed lookup or an empty fileId, go to
            // ResultCallback(callback, 3).
            single.subscribe(SwitchConsumer(this, callback),
                ResultCallback(callback, 3))
        } else {
            Log.w("GetMetaHandler", "param is null")
            callback.onError("param is null")
        }
    }

    companion object {

        /**
         * name is non-null before the !! below, since either metaName was non-empty or it was
         * replaced by the resource string.
         */
        @JvmStatic
        fun respondWithMeta(owner: GetDocMetaHandler,
                            callback: RNMessageResponse?, metaName: String?) {
            var name = metaName
            if (TextUtils.isEmpty(metaName)) {
                name = owner.context.getResources().getString(
                    R.string.MubuNative_List_Untitled);
            }
            // With a null callback the name is resolved but nothing is sent.
            if (callback != null) {
                callback.onSuccess(
                    NativeResponse(
                        GetDocMetaBody(
                            name!!)))
            }
        }
    }
}
