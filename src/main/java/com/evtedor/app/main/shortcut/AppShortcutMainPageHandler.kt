/*
 * Handles launcher shortcut intents and returns a Single that emits whether the intent was acted
 * on. Only the NEW_DOC action does any work. It asks the RN bridge to create a file and registers
 * the returned file id with the doc meta service. It then opens the editor on the id that
 * registration emits and logs a shortcut click. A null intent, an empty action, any other action
 * or an empty file id all yield false with no side effects.
 */
package com.evtedor.app.main.shortcut

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.MetaFieldDefine
import com.evtedor.app.contract.document.OpenEditorService
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import io.reactivex.Single

class AppShortcutMainPageHandler(
        private val analyticService: AnalyticService,
        private val docMetaService: DocMetaService,
        private val openEditorService: OpenEditorService,
        private val rnBridgeService: RNBridgeService
) {

    /**
     * An intent is valid only if it is non-null and has a non-empty action; any throwable raised
     * while reading the action also counts as invalid.
     */
    private fun intentCheckIsValid(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        return try {
            !TextUtils.isEmpty(intent.action)
        } catch (error: Throwable) {
            false
        }
    }

    fun handle(intent: Intent?): Single<Boolean> {
        if (!intentCheckIsValid(intent)) {
            return Single.just(false)
        }

        // The non-null assertion holds here because intentCheckIsValid returns false for a null
        // intent.
        val action = intent!!.action

        return when (action) {
            "com.evtedor.app.NEW_DOC" -> {
                createDocumentNew()
            }
            else -> {
                Single.just(false)
            }
        }
    }

    /**
     * Opens the editor on a newly created document, with an empty name, openSource "create",
     * normal mode and no definition sync.
     */
    private fun openEditor(id : String) {
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("name", "")
        bundle.putString("openSource", "create")
        bundle.putString("mode", "normal")
        bundle.putBoolean("toSyncDefinition", false)
        openEditorService.openEditorPage(bundle)
    }

    private fun createDocumentNew() : Single<Boolean> {

        // The bridge reply is parsed as CreateFileJSBody; singleOrError turns the flowable into a
        // Single and errors if the bridge emits no item or more than one.
        return rnBridgeService
                .sendMessageWithFlowable(NativeMessage("createFile", NativeParam()), CreateFileJSBody::class.java)
                .flatMapSingle {
                    // An empty or null fileId means the bridge created nothing, so no metadata is
                    // created and the result is false.
                    if (!TextUtils.isEmpty(it.fileId)) {
                        // The editor opens on the id emitted by createDoc, not on the bridge's
                        // fileId, and the click is logged only after creation succeeds.
                        docMetaService.createDoc("document", it.fileId, null, "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF)
                                .doOnSuccess {
                                    openEditor(it)
                                    val map = HashMap<String, String?>()
                                    map["target_name"] = "file_open_new"
                                    analyticService.trackEventExt("client_shortcut_click", map)
                                }
                                .map { true }
                    } else {
                        Single.just(false)
                    }
                }
                .singleOrError()
    }



}
