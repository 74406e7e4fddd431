/*
 * Adapts six different RxJava success callbacks into one Consumer class. Each public constructor
 * stores its three arguments with a type code from 0 to 5, and accept() casts them back and routes
 * the emitted value to the matching handler. Codes 0 to 3 forward to ImageInsertDelegate,
 * SearchFragment or ShortCutListAdapter. Code 4 builds a local backup record and hands it to a
 * runnable on ThreadUtils. Any other code wraps a list in a NativeResponse for a bridge callback
 * and logs slow requests.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert

import android.content.Context
import android.util.Log
import app.async.DispatchRunnable
import app.backup.NetworkContractServiceImpl
import app.document.backup.DocumentLocalBackupDetail
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.rnbridge.NativeResponse
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.editor.bean.ResourceDataBean
import com.evtedor.app.editor.bean.TosStsResponse
import com.evtedor.app.list.search.SearchFragment
import com.evtedor.app.list.shortcut.view.ShortCutListAdapter
import com.evtedor.app.util.ThreadUtils
import com.evtedor.common_app_lib.serviceimpl.rn.handlers.CollaborativeDataStoreParam
import com.volcengine.tos.TOSV2
import document.DocumentInfo
import kotlin.jvm.internal.Ref
import java.io.File

class DispatchConsumer : io.reactivex.functions.Consumer<Any> {
    /**
     * Set only through the private constructor, which only the public constructors call, so it
     * always matches the argument types stored in arg1 to arg3.
     */
    val type: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?


    private constructor(type: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        this.type = type
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Code 0: the list must hold Pair<File, Boolean> entries, as accept() casts it that way before
     * handing it to onStsResponse.
     */
    constructor(arg1: ImageInsertDelegate, arg2: List<*>, arg3: Context) : this(0,arg1,arg2,arg3)

    constructor(arg1: ImageInsertDelegate, arg2: List<*>, arg3: TOSV2) : this(1,arg1,arg2,arg3)

    constructor(arg1: BaseListItemBean, arg2: SearchFragment, arg3: String) : this(2,arg1,arg2,arg3)

    constructor(arg1: ShortCutListAdapter, arg2: List<*>, arg3: List<*>) : this(3,arg1,arg2,arg3)

    constructor(arg1: NetworkContractServiceImpl, arg2: String, arg3: String) : this(4,arg1,arg2,arg3)

    constructor(arg1: Ref.LongRef, arg2: CollaborativeDataStoreParam, arg3: RNBridgeService.ResponseCallback) : this(5,arg1,arg2,arg3)

    /**
     * The expected response type depends on type: TosStsResponse, ResourceDataBean, nullable
     * Boolean, DiffResult, DocumentInfo or List. Any other type throws ClassCastException inside
     * the Rx subscriber.
     */
    override fun accept(response: Any) {
        when (this.type) {
            0 -> (this.arg1 as ImageInsertDelegate).onStsResponse(this.arg2 as List<Pair<File, Boolean>>, this.arg3 as android.content.Context, response as TosStsResponse)
            1 -> (this.arg1 as ImageInsertDelegate).uploadNetImage(this.arg3 as TOSV2, response as ResourceDataBean)
            2 -> SearchFragment.openSearchItem(this.arg1 as BaseListItemBean, this.arg2 as SearchFragment, this.arg3 as String, response as Boolean?)
            3 -> ShortCutListAdapter.applyDiffResult(this.arg1 as ShortCutListAdapter, this.arg2 as List<*>, this.arg3 as List<*>, response as androidx.recyclerview.widget.DiffUtil.DiffResult)
            4 -> {
                val this2 = this.arg1 as NetworkContractServiceImpl
                val property = this.arg2 as String
                val str = this.arg3 as String
                val documentInfo = response as DocumentInfo
                // The record takes the current time, the document id from arg2, the definition
                // from arg3 and the name from the fetched DocumentInfo.
                val backupDetail = DocumentLocalBackupDetail()
                backupDetail.setLastUpdateTime(System.currentTimeMillis())
                backupDetail.setDocumentId(property)
                backupDetail.setDefinition(str)
                backupDetail.setDocumentName(documentInfo.getName())
                // The record is handed to ThreadUtils for execution rather than processed inline
                // in this consumer.
                ThreadUtils.execute(DispatchRunnable(this2, property, backupDetail))
            }
            else -> {
                // Every type other than 0 to 4 lands here, and only the last constructor produces
                // such a code (5).
                val startTime =  this.arg1 as Ref.LongRef
                val params =  this.arg2 as CollaborativeDataStoreParam
                // Cast as nullable, so a missing callback is allowed and only skips the delivery
                // below.
                val callback =  this.arg3 as RNBridgeService.ResponseCallback?
                val list = response as List<*>
                val nativeResponse = NativeResponse(list)
                // Elapsed milliseconds since the caller stored startTime. For example, a start of
                // 10,000 and a current time of 12,000 gives 2000, which is over 1500 and logs a
                // warning. Exactly 1500 does not log.
                val time = System.currentTimeMillis() - startTime.element
                val l2: Long = 1500
                if (time > l2) {
                    Log.w("CollaborativeGetDataRequestHandler", "collaborative get data fileId:" + params.fileId +
                        "  type: " + params.type + " startTime: " + startTime.element + " cost long time " + time + " > 1.5s")
                }
                // Delivered whether or not the request was slow, since the warning above is only
                // diagnostic.
                callback?.onSuccess(nativeResponse)
            }
        }
    }
}
