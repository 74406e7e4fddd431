/*
 * Provides a second multi-purpose mapping function with three captured values, stored in owner,
 * text and extra alongside a case number fixed per constructor. apply casts those fields and its
 * single input back to the case's types and delegates to presenters, services or database tasks.
 * Constructors do not always keep parameter order: several store the string argument in text and
 * the other value in extra. Case 3 does its work inline, building a flat list of cover groups and
 * their images. The last case conditionally chains a bridge push with a step that uses the account
 * service.
 */
package app.dispatch3

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import android.content.res.Resources
import android.text.TextUtils
import app.callback.FolderTreeManager
import app.callback.MoveOpTask
import app.callback.TreeResultMapper
import app.database2.DatabaseManager
import app.docmeta.DocMetaServiceImpl
import app.template.impl.TemplateServiceImpl
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.docmeta.param.SortInfo
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.rnbridge.NativeMessage
import com.evtedor.app.contract.rnbridge.NativeParam
import com.evtedor.app.contract.template.bean.Template
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertDelegate
import com.evtedor.app.list.foldercover.beans.CoverResponse
import com.evtedor.app.list.foldercover.beans.GroupBean
import com.evtedor.app.list.foldercover.beans.ImageBean
import com.evtedor.app.list.search.bean.SearchParams
import com.evtedor.app.contract.rnbridge.RNBridgeService as RNService
import com.evtedor.app.contract.docmeta.DocMetaService as DocMetaApi
import com.evtedor.app.contract.AccountService as AccountApi
import com.volcengine.tos.TOSV2
import app.list.foldercover.getGroupName
import app.list.foldercover.isGroupId
import folder.cover.FolderCoverPresenter
import functional.Function2
import io.reactivex.internal.operators.single.SingleMap
import java.util.Collections
import okhttp3.ResponseBody
import io.reactivex.Single
import app.search2.SearchPresenter

/**
 * Shared mapping function with two captured values; [caseId] selects the mapping
 * and each constructor fixes one case.
 */
class CaseDispatchMapper private constructor(
        @JvmField val caseId: Int,
        @JvmField val owner: Any?,
        @JvmField val text: Any?,
        @JvmField val extra: Any?
) : Function2<Any?, Any?> {

    /**
     * Parameters are swapped on storage: currentDocId goes to text and sortInfo to extra, matching
     * the casts in case 2. The same swap applies to the template and search constructors below.
     */
    constructor(folderTreeManager: FolderTreeManager, sortInfo: SortInfo, currentDocId: String) :
            this(2, folderTreeManager, currentDocId, sortInfo)

    constructor(templateService: TemplateServiceImpl, template: Template, pid: String) :
            this(6, templateService, pid, template)

    /**
     * Fixes case 7, which apply handles in its else branch together with any unmatched number.
     */
    constructor(bridgeService: RNService, docMetaService: DocMetaApi, accountService: AccountApi) :
            this(7, bridgeService, docMetaService, accountService)

    constructor(delegate: ImageInsertDelegate, images: List<*>, tos: TOSV2) :
            this(1, delegate, images, tos)

    constructor(presenter: SearchPresenter, searchParams: SearchParams, keyword: String) :
            this(4, presenter, keyword, searchParams)

    constructor(docMetaService: DocMetaServiceImpl, docId: String, folderId: String) :
            this(5, docMetaService, docId, folderId)

    constructor(listener: ExportFilePresenter, url: String, path: String) :
            this(0, listener, url, path)

    constructor(presenter: FolderCoverPresenter, currentSelectedBgId: String, resources: Resources) :
            this(3, presenter, currentSelectedBgId, resources)

    /**
     * If the stored field types and the casts in a branch disagree, the cast throws
     * ClassCastException.
     */
    override fun apply(t1: Any): Any? {
        return when(caseId) {
            0 -> {
                val owner = owner as ExportFilePresenter
                val text = text as String
                val extra = extra as String
                // Passes the downloaded body from the input to the presenter together with the
                // captured url and path.
                owner.onGetFileDownloadResponse(t1 as ResponseBody, text, extra)
            }
            1 -> {
                val owner = owner as ImageInsertDelegate
                val text = text as List<Nothing>
                val extra = extra as TOSV2
                // Combines the nullable input list with the captured image list and storage client
                // to build the upload flow.
                ImageInsertDelegate.createUploadFlow(owner, text, extra, t1 as List<Nothing>?)
            }
            2 -> {
                // The input is a list of string ids. A MoveOpTask built from them, the manager,
                // the sort info and the current document id runs as a database query, and
                // TreeResultMapper maps its result.
                val owner = owner as FolderTreeManager
                val text = text as String
                val extra = extra as SortInfo
                SingleMap(
                    DatabaseManager.queryOnDatabaseThread(MoveOpTask(t1 as List<String>, owner, extra, text)),
                    TreeResultMapper
                )
            }
            3 -> {
                val text = text as String
                val extra = extra as Resources
                val response = t1 as CoverResponse
                // Null groups yield an empty list.
                val groups: List<GroupBean>? = response.groups
                if (groups == null) {
                    Collections.emptyList<Any>()
                } else {
                    // Builds one flat list in which each accepted group is followed by its images.
                    // For example, groups A (valid, two images) and B (rejected by isGroupId) give
                    // [A, imageA1, imageA2].
                    val imageList: MutableList<Any> = ArrayList()
                    for (group in groups) {
                        if (!isGroupId(group.groupId)) {
                            continue
                        }
                        // The group's name is resolved from its id through the captured Resources
                        // before the group is added.
                        group.groupName = getGroupName(group.groupId, extra)
                        imageList.add(group)
                        val images: List<ImageBean>? = group.images
                        // A group with no image list still appears as a header entry.
                        if (images != null) {
                            for (image in images) {
                                image.groupId = group.groupId
                                // Each image gets its group's id. It is marked selected only when
                                // its id as a string equals the captured selected background id.
                                image.isSelected = TextUtils.equals(image.id.toString(), text)
                            }
                            imageList.addAll(images)
                        }
                    }
                    imageList
                }
            }
            4 -> {
                val owner = owner as SearchPresenter
                val text = text as String
                val extra = extra as SearchParams
                // Passes the presenter, the captured params and the keyword to searchWithAccount,
                // along with the account from the input.
                owner.searchWithAccount(owner, extra, text, t1 as AccountService.Account)
            }
            5 -> {
                val owner = owner as DocMetaServiceImpl
                val text = text as String
                val extra = extra as String
                // Calls copyDoc with the captured document id and folder id plus the Long from the
                // input.
                owner.copyDoc(text, extra, t1 as Long)
            }
            6 -> {
                val owner = owner as TemplateServiceImpl
                val text = text as String
                val extra = extra as Template
                // Runs a MoveOpTask built from the template service, template, pid and the
                // nullable String input through runOnDatabaseThread, and returns whatever that
                // call returns.
                DatabaseManager.runOnDatabaseThread(MoveOpTask(owner, extra, text, t1 as String?))
            }
            else -> {
                val owner = owner as RNService
                val text = text as DocMetaApi
                val extra = extra as AccountApi
                // A false input skips the push and emits true directly.
                if (t1 as Boolean) {
                    // Sends forcePushLocalChange over the bridge and takes exactly one JSBody
                    // reply. singleOrError fails if the flow completes empty or emits more than
                    // one item.
                    val pushRequest = owner.sendMessageWithFlowable(NativeMessage<Any>(
                        "forcePushLocalChange",
                        NativeParam()
                    ), JSBody::class.java)
                        .singleOrError()
                    // ResultConsumer only observes the error, using the doc meta service. The
                    // error still propagates, and the following flat map does not run.
                    val pushed = pushRequest.doOnError(ResultConsumer(text))
                    // On success the reply goes to SwitchFunction with the account service, and
                    // the Single it returns becomes the result.
                    io.reactivex.internal.operators.single.SingleFlatMap<Any, Any>(pushed as Single<Any>, SwitchFunction(extra) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
                } else {
                    Single.just(true)
                }
            }
        }
    }
}
