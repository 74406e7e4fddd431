/*
 * Turns an intent with the action "com.evtedor.app.NEW_DOC" into a new document. It asks the RN
 * bridge for a CreateFileJSBody, creates a document from its fileId through DocMetaService, and
 * then opens the editor and records a shortcut analytics event. The returned Single emits true
 * only when creation succeeds. It emits false for a missing intent or action, an unknown action,
 * or an empty fileId, and errors from the bridge or createDoc pass through.
 */
package app.newdoc

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import io.reactivex.Single
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import java.util.HashMap

class NewDocHandler(private val analyticService: StatisticsService,
                    private val docMetaService: DocMetaService,
                    private val openEditorService: OpenEditorService,
                    private val rnBridgeService: RNBridgeService) {

    /**
     * Opens the editor for the given id as a freshly created document with an empty name, then
     * tracks the "client_shortcut_click" page event.
     */
    fun openNewDoc(s: String) {
        val bundle = Bundle()
        bundle.putString("id", s)
        bundle.putString("name", "")
        bundle.putString("openSource", "create")
        bundle.putString("mode", "normal")
        bundle.putBoolean("toSyncDefinition", false)
        openEditorService.openEditorPage(bundle)
        val data = HashMap<String, String>()
        data["target_name"] = "file_open_new"
        analyticService.trackPage("client_shortcut_click", data)
    }

    fun checkFileExists(createFileJSBody: CreateFileJSBody): Single<Boolean> {
        // With a null or empty fileId, nothing is created and the result is false.
        return if (!TextUtils.isEmpty(createFileJSBody.fileId)) {
            // doOnSuccess runs before map, so the editor is already open when true is emitted.
            docMetaService.createDoc("document", createFileJSBody.fileId, null, "0", 0)
                    .doOnSuccess { openNewDoc(it) }
                    .map(TrueMapper)
        } else {
            Single.just(false)
        }
    }

    fun handleNewDocIntent(intent: Intent?): Single<Boolean> {
        // Reading the action is wrapped in a try block, and any throwable is treated the same as
        // having no action.
        var hasAction = false
        if (intent != null) {
            try {
                if (!TextUtils.isEmpty(intent.action)) {
                    hasAction = true
                }
            } catch (t: Throwable) {
                // 读取 action 失败时按无 action 处理
            }
        }
        if (!hasAction) {
            return Single.just(false)
        }
        // intent is non-null here because hasAction is set only inside the null check.
        val action = intent!!.action
        return when (action) {
            "com.evtedor.app.NEW_DOC" -> {
                val message = NativeMessage("createFile", NativeParam())
                // firstOrError takes the first body the bridge emits, and it fails the Single if
                // the stream completes without emitting.
                rnBridgeService.sendMessageWithFlowable(message, CreateFileJSBody::class.java)
                        .firstOrError()
                        .flatMap { createFileJSBody -> checkFileExists(createFileJSBody) }
            }
            else -> Single.just(false)
        }
    }
}
