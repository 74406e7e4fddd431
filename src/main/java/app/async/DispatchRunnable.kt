/*
 * Packs one of eight kinds of deferred call into a single Runnable. Each constructor stores a kind
 * code and three untyped arguments. run switches on that code, casts the arguments back to the
 * types its constructor took, and makes the matching call. Kinds 0 to 3 forward ExoPlayer
 * renderer, DRM and media-source events. Kinds 4 and 6 call into NetworkContractServiceImpl, kind
 * 5 inserts images, and kind 7 runs an Alipay payment and posts the result to a Handler. Only the
 * constructor ties each slot to its type, so kind and argument order must stay in step between the
 * constructors and run.
 */
package app.async

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import app.backup.NetworkContractServiceImpl
import app.document.backup.DocumentLocalBackupDetail
import com.alipay.sdk.app.PayTask
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertDelegate
import com.evtedor.setting.account.model.CommonPayResponse
import java.io.File

class DispatchRunnable : Runnable {

    // kind 决定 run 时执行哪一种回调
    val kind: Int
    /**
     * Untyped argument slots whose meaning depends on kind; run casts them back, so a slot holding
     * the wrong type fails with ClassCastException only when the runnable runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    override fun run() {
        // Kind 7 has no branch of its own and is handled by else, as is any other value.
        when (kind) {
            0 -> AudioRendererEventListener.EventDispatcher.dispatchInputFormatChanged(
                first as AudioRendererEventListener.EventDispatcher,
                second as Format,
                third as DecoderReuseEvaluation?
            )
            // The window index and media period id are read from the dispatcher when run executes,
            // not when the runnable is built.
            1 -> {
                val dispatcher = first as DrmSessionEventListener.EventDispatcher
                val listener = second as DrmSessionEventListener
                val error = third as Exception
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error)
            }
            2 -> {
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                val listener = second as MediaSourceEventListener
                val mediaLoadData = third as MediaLoadData
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData)
            }
            3 -> VideoRendererEventListener.EventDispatcher.dispatchInputFormatChanged(
                first as VideoRendererEventListener.EventDispatcher,
                second as Format,
                third as DecoderReuseEvaluation?
            )
            4 -> (first as NetworkContractServiceImpl).rename(second as String, third as String)
            5 -> (first as ImageInsertDelegate).insertImages(second as List<Pair<File, Boolean>>, third as Context)
            6 -> NetworkContractServiceImpl.queueBackup(
                first as NetworkContractServiceImpl,
                second as String,
                third as DocumentLocalBackupDetail
            )
            else -> {
                val activity = first as Activity
                val payResponse = second as CommonPayResponse
                val handler = third as Handler
                val alipay = PayTask(activity)
                val result = alipay.payV2(payResponse.payUrl, false)
                // The result goes back as a Message with what = 0, so it is handled on the
                // handler's Looper thread rather than on the thread running this runnable.
                val msg = Message()
                msg.what = 0
                msg.obj = result
                handler.sendMessage(msg)
            }
        }
    }

    constructor(activity: Activity, payResponse: CommonPayResponse, handler: Handler) {
        kind = 7
        first = activity
        second = payResponse
        third = handler
    }

    constructor(
        dispatcher: AudioRendererEventListener.EventDispatcher,
        format: Format,
        evaluation: DecoderReuseEvaluation?
    ) {
        kind = 0
        first = dispatcher
        second = format
        third = evaluation
    }

    constructor(dispatcher: DrmSessionEventListener.EventDispatcher, listener: DrmSessionEventListener, error: Exception) {
        kind = 1
        first = dispatcher
        second = listener
        third = error
    }

    constructor(
        dispatcher: MediaSourceEventListener.EventDispatcher,
        listener: MediaSourceEventListener,
        mediaLoadData: MediaLoadData
    ) {
        kind = 2
        first = dispatcher
        second = listener
        third = mediaLoadData
    }

    /**
     * images is stored as List<*> and cast to List<Pair<File, Boolean>> in run; the element types
     * are not checked there.
     */
    constructor(delegate: ImageInsertDelegate, images: List<*>, context: Context) {
        kind = 5
        first = delegate
        second = images
        third = context
    }

    constructor(service: NetworkContractServiceImpl, text: String, detail: DocumentLocalBackupDetail) {
        kind = 6
        first = service
        second = text
        third = detail
    }

    /**
     * Kinds 4 and 6 share a receiver type; overload resolution picks this one when the third
     * argument is a String and the kind 6 constructor when it is a DocumentLocalBackupDetail.
     */
    constructor(service: NetworkContractServiceImpl, firstText: String, secondText: String) {
        kind = 4
        first = service
        second = firstText
        third = secondText
    }

    constructor(
        dispatcher: VideoRendererEventListener.EventDispatcher,
        format: Format,
        evaluation: DecoderReuseEvaluation?
    ) {
        kind = 3
        first = dispatcher
        second = format
        third = evaluation
    }
}
