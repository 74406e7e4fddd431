/*
 * Answers a React Native request for a document's display name. The file id is matched against
 * stored Document records. A missing record or an empty name is replaced by the localized untitled
 * string, and the name is returned in a GetDocMetaBody through the response callback.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import android.content.Context
import android.text.TextUtils
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.R
import io.reactivex.Single

/**
 * desc   :  根据文件id获取文档名称，名称为空时返回默认的未命名标题
 */
class GetDocMetaHandler(private val context: Context) :
    RNBridgeService.RNRequestHandler<GetDocMetaParam>() {

    companion object {
        private const val TAG = "GetMetaHandler"
    }

    override fun handleJSRequest(
        param: GetDocMetaParam?,
        rnMessageResponse: RNBridgeService.RNMessageResponse?
    ) {
        // apply returns the non-null param, so the elvis branch after it runs only when param is
        // null; that branch logs and reports "param is null".
        param?.apply {
            findFileNameByFileId(this.fileId.orEmpty())
                .subscribe({
                    var fileName = it
                    // Both an unknown id and a null name arrive here as "", so either one yields
                    // the untitled title.
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = context.resources.getString(R.string.MubuNative_List_Untitled)
                    }

                    rnMessageResponse?.onSuccess(NativeResponse(GetDocMetaBody(fileName)))
                }, {
                    rnMessageResponse?.onError(it.message)

                })
        } ?: Log.w(TAG, "param is null").apply {
            rnMessageResponse?.onError("param is null")
        }
    }

    private fun findFileNameByFileId(fileId: String): Single<String> {

        // A null fileId was turned into "" by orEmpty, so both null and empty ids fail fast here
        // as an error Single without querying.
        if (TextUtils.isEmpty(fileId)) {
            Log.w(TAG, "fileId is empty")

            return Single.error<String>(RuntimeException("fileId is empty"))
        }

        return DataBaseManage.createSingle {

            val file = it.where(Document::class.java).equalTo("id", fileId).findFirst()

            file?.name
        }.map {
            // A null from the lookup lambda becomes "" here, so the Single always emits a String.
            // For example, no Document with the id gives "", which then becomes the untitled
            // title.
            it.value ?: ""
        }
    }

}
