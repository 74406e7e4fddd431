package com.evtedor.app.editor.webmessage.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.webview.NativeBridge
import app.main.NoOpBooleanConsumer
import consumers.IgnoringErrorConsumer

class DocDataChangeHandler(
    private val docMetaService: DocMetaService,
    private var docName: String,
    private val titleChangeListener: TitleChangeListener
) : NativeBridge.AsyncBridgeHandler<DocDataChangeHandler.DocDataChangeMessage>(), Handler.Callback{
    /**
     * Bound to the main looper so the delayed delete runs on the main thread with this class as
     * callback.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    override fun buildResult(data: DocDataChangeMessage?): JsonObject? {
        val changeMessage: DocDataChangeMessage? = data
        if (changeMessage != null) {
            // A different title triggers a rename, listener notification and a new cached docName;
            // otherwise a delayed edit-time update is queued.
            if (!TextUtils.equals(changeMessage.title, docName)) {
                // 标题发生变化 进行重命名
                docMetaService.renameDoc("document", changeMessage.title, changeMessage.fileId)
                    .subscribe(
                            NoOpBooleanConsumer.INSTANCE,
                            IgnoringErrorConsumer.INSTANCE
                    )
                // 通知更新标题
                titleChangeListener.onTitleChanged(changeMessage.title)
                // Updating the cached name means repeated messages with the same title fall
                // through to the delete branch.
                docName = changeMessage.title
            }else {
                // 延迟处理，合并短时间内的重复消息
                val fileId = changeMessage.fileId
                // Only the latest same-title message survives: each one cancels the pending update
                // and restarts the 1000 ms wait, so a burst collapses into one update for the last
                // fileId.
                handler.removeMessages(MSG_DELETE_DOC_ID)
                handler.sendMessageDelayed(
                    Message.obtain(
                        handler,
                        MSG_DELETE_DOC_ID, fileId
                    ),
                    DEFAULT_DELETE_DOC_NAME_TIME
                )
            }
        }
        return null
    }

    override fun handleMessage(msg: Message): Boolean {
        // Messages whose obj is not a String are consumed without doing anything.
        val empty: String = msg.obj as? String ?: return true
        docMetaService.updateDocumentEditTime(empty).subscribe(
            NoOpBooleanConsumer.INSTANCE,
            IgnoringErrorConsumer.INSTANCE
        )
        return true
    }

    companion object{
        /**
         * Delay in milliseconds before the queued edit-time update runs.
         */
        private const val DEFAULT_DELETE_DOC_NAME_TIME = 1000L
        /**
         * The message id; it shares the value 1000 with the delay but is a separate constant.
         */
        private const val MSG_DELETE_DOC_ID = 1000
    }

    @Keep
    class DocDataChangeMessage {
        var title: String = ""
        var fileId: String = ""
    }

    interface TitleChangeListener{
        fun onTitleChanged(title: String)
    }
}
