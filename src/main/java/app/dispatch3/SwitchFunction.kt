/*
 * Packs many small RxJava mapping steps into one Function class. Each public constructor stores a
 * single captured object and a fixed kind number. apply uses that number to choose a branch that
 * casts the captured object and the incoming value, and it returns the branch's last expression as
 * the mapped result. Some branches return the input unchanged after a side effect, some build a
 * new Single or Completable from the captured object, and some ignore the input and return a
 * constant. Casts are unchecked, so the kind, the captured object and the upstream element type
 * must agree, or apply throws ClassCastException.
 */
package app.dispatch3

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import app.account.AppCloudConfigImpl
import accountsetting.LogoutResultMapper
import actions.FolderLockHelper
import android.util.Log
import app.main.NoOpBooleanConsumer
import app.callback.TreePathResult
import app.callback.TreeViewHelper
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.docmeta.Operation
import com.evtedor.app.contract.docmeta.bean.CopyDocParam
import com.evtedor.app.contract.rnbridge.JSBody
import com.evtedor.app.contract.template.bean.CreateFileJSBody
import com.evtedor.app.contract.template.bean.TemplateGroupList
import com.evtedor.app.editor.bean.TagListResponse
import com.evtedor.app.editor.plugin.toolbar.panel.AtPanelPresenter
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.editor.webview.handler.OpenLinkHandler
import com.evtedor.app.facade.common.BaseActivity
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.list.backup.BackupListPresenter
import com.evtedor.app.list.foldercover.beans.CoverResponse
import com.evtedor.app.list.template.preview.TemplatePreViewActivity
import com.evtedor.app.main.MainTabActivity
import com.evtedor.app.util.LogUtil
import com.evtedor.common_app_lib.serviceimpl.editor.TimeoutRetryFunction
import com.evtedor.common_app_lib.serviceimpl.update.entity.CheckPromotionResponse
import app.list.cover.CoverListRepository
import app.database2.DatabaseManager
import io.reactivex.functions.Function
import app.docmeta.OperationHolder
import document.DocumentData
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import app.document.backup.DocumentLocalBackupModel
import com.evtedor.app.contract.list.bean.BaseListItemBean
import app.editor.document.EditDocumentPresenter
import consumers.IgnoringErrorConsumer
import folderselect.FolderSelectPresenter
import app.gecko.GeckoResourceManager
import app.newdoc.NewDocHandler
import docmeta.ops.ArrayListResultMapper
import docmeta.ops.BooleanResultMapper22
import docmeta.ops.ClearFoldersOp
import docmeta.ops.CopyDocOp
import docmeta.ops.CopyDocTransaction
import docmeta.ops.StarQueryCallable
import app.screenshot.LongScreenshotCapturer
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.starlist.StarListPresenter
import app.list.trash.TrashPresenter
import app.update.AppUpdateServiceImpl

/**
 * Shared mapping function whose body is selected by [kind]; each public constructor fixes the kind
 * together with the captured [target].
 */
class SwitchFunction private constructor(
    val kind: Int,
    val target: Any?,
) : Function<Any?, Any?> {

    /**
     * The value of the when block is the mapped element; a branch ending in a call returns
     * whatever that call returns, including Unit.
     */
    override fun apply(value: Any): Any? {
        // The else branch is reached by the AccountService constructor with kind 28.
        return when (kind) {

            0 -> {
                val listener = target as ExportFilePresenter
                val tick = value as Long
                listener.onTick(tick)
            }

            // A pass-through branch: it captures the first page and then returns the same number,
            // so page 3 maps to 3.
            1 -> {
                val capturer = target as LongScreenshotCapturer
                val page = value as Int
                LongScreenshotCapturer.captureFirstPage(capturer, page)
                page
            }

            // The tag list is converted with the fixed type string "hashTag".
            2 -> {
                val presenter = target as AtPanelPresenter
                val response = value as TagListResponse
                presenter.convertTags(response.tags, "hashTag")
            }

            3 -> {
                val activity = target as NewEditorDocumentHostActivity
                val account = value as AccountService.Account
                NewEditorDocumentHostActivity.G1(activity, account)
            }

            4 -> {
                val presenter = target as EditDocumentPresenter
                val response = value as NetBooleanResponse
                EditDocumentPresenter.fetchUserTagSurvey(presenter, response)
            }

            5 -> {
                val handler = target as OpenLinkHandler
                val documentData = value as DocData
                handler.checkDocOpenable(documentData)
            }

            // Ignores the input and starts a metadata sync at once. The consumers drop the Boolean
            // result and swallow errors, and the observer itself is returned as the mapped value,
            // so downstream gets a handle to the running subscription rather than the sync result.
            6 -> {
                val docMetaService = target as DocMetaService
                LogUtil.noErrorCode
                Log.d("AppLinkPageNavigator", "syncMeta")
                val single = docMetaService.syncMeta()
                val observer = io.reactivex.internal.observers.ConsumerSingleObserver<Boolean>(NoOpBooleanConsumer.INSTANCE, IgnoringErrorConsumer.INSTANCE)
                single.subscribe(observer)
                observer
            }

            // Returns the folder-access Single mapped through a kind-8 instance, so its Boolean
            // arrives paired with the same DocumentData. A null parentId is checked as folder "0".
            7 -> {
                val activity = target as BaseActivity
                val documentData = value as DocumentData
                val checkFolderAccess = FolderLockHelper.checkFolderAccess(activity, documentData.locked, documentData.parentId ?: "0")
                checkFolderAccess.map(SwitchFunction(documentData))
            }

            // This is a kotlin.Pair, with the flag first; for example, false and document D give
            // (false, D).
            8 -> {
                val documentData = target as DocumentData
                val canOpen = value as Boolean
                Pair(canOpen, documentData)
            }

            // The tree result is consumed as a side effect, and every input maps to true.
            9 -> {
                val helper = target as TreeViewHelper
                val result = value as TreePathResult
                helper.onTreeLoaded(result)
                true
            }

            // The list cast is unchecked, so a wrong element type only fails when mapBackupBeans
            // reads the elements.
            10 -> {
                val presenter = target as BackupListPresenter
                val list = value as List<*>
                presenter.mapBackupBeans(list as List<DocumentLocalBackupModel>)
            }

            // The response is saved first and then returned unchanged for downstream steps.
            11 -> {
                val repository = target as CoverListRepository
                val response = value as CoverResponse
                repository.saveCoverResponse(response)
                response
            }

            12 -> {
                val presenter = target as FolderSelectPresenter
                val copyDocParam = value as CopyDocParam
                presenter.copyDocument(copyDocParam)
            }

            // The result of applyFilter is discarded, and the original list object is what is
            // emitted.
            13 -> {
                val presenter = target as StarListPresenter
                val list = value as List<*>
                StarListPresenter.applyFilter(presenter, list as List<BaseListItemBean>)
                list
            }

            // Ignores the input. Any syncMeta error becomes normal completion because the
            // predicate always returns true, so the returned Completable never signals an error
            // from the sync.
            14 -> {
                val activity = target as TemplatePreViewActivity
                TemplatePreViewActivity.REQUEST_CODE
                val single = activity.getService(DocMetaService::class.java).syncMeta()
                val completable = single.ignoreElement()
                val predicate = io.reactivex.internal.functions.Functions.alwaysTrue<Throwable>()
                completable.onErrorComplete(predicate)
            }

            // Like branch 13: prepareList runs on the list, and the same list is returned.
            15 -> {
                val presenter = target as TrashPresenter
                val list = value as List<*>
                presenter.prepareList(list as List<BaseListItemBean>)
                list
            }

            16 -> {
                val activity = target as MainTabActivity
                val account = value as AccountService.Account
                MainTabActivity.fetchPromotion(activity, account)
            }

            17 -> {
                val handler = target as NewDocHandler
                val options = value as CreateFileJSBody
                handler.checkFileExists(options)
            }

            18 -> {
                val config = target as AppCloudConfigImpl
                val path = value as String
                config.fetchConfig(path)
            }

            // Ignores the input and wraps the captured operation in a new OperationHolder on each
            // call.
            19 -> {
                val operation = target as Operation
                OperationHolder(operation)
            }

            // Ignores the input and builds a database-thread query from the captured op with a
            // second argument of 0. The raw result is mapped through ArrayListResultMapper.
            20 -> {
                val clearFoldersOp = target as ClearFoldersOp
                val single = DatabaseManager.queryOnDatabaseThread(StarQueryCallable(clearFoldersOp, 0))
                single.map(ArrayListResultMapper)
            }

            21 -> {
                val copyDocOp = target as CopyDocOp
                val copyDocParam = value as CopyDocParam
                CopyDocOp.copyDocument(copyDocOp, copyDocParam)
            }

            // The captured CopyDocParam, not the input, drives the local copy transaction, which
            // is logged as following a successful network copy.
            22 -> {
                val copyDocParam = target as CopyDocParam
                LogUtil.noErrorCode
                Log.i("DocMeta->CopyOp", "copy net success")
                val single = DatabaseManager.queryOnDatabaseThread(CopyDocTransaction(copyDocParam))
                single.map(BooleanResultMapper22)
            }

            // The emitted Throwable is handed to the static retry helper, and whatever it returns
            // becomes the mapped value.
            23 -> {
                val retryFunction = target as TimeoutRetryFunction
                val error = value as Throwable
                TimeoutRetryFunction.retryOnTimeout(retryFunction, error)
            }

            // Starts the check for each tick and returns Unit explicitly, so downstream receives
            // Unit rather than the tick.
            24 -> {
                val manager = target as GeckoResourceManager
                val tick = value as Long
                manager.startCheckOnTimer(tick)
                Unit
            }

            // A constant function: every input maps to the captured group list.
            25 -> {
                target as TemplateGroupList
            }

            // A constant function: every input maps to the captured Boolean.
            26 -> {
                target as Boolean
            }

            27 -> {
                val service = target as AppUpdateServiceImpl
                val response = value as CheckPromotionResponse
                AppUpdateServiceImpl.applyPromotion(service, response)
            }

            else -> {
                // has_logged_in is written as true when apply runs, before the returned Single is
                // subscribed. singleOrError fails if logoutObservable completes empty or emits
                // more than one item.
                val accountService = target as AccountService
                AppSettingsManager().put("has_logged_in", true)
                LogUtil.noErrorCode
                Log.i("AccountSettingPresenter", "doLogout()...")
                val single = accountService.logoutObservable().singleOrError()
                single.map(LogoutResultMapper)
            }
        }
    }

    constructor(listener: ExportFilePresenter) : this(0, listener)

    constructor(capturer: LongScreenshotCapturer) : this(1, capturer)

    constructor(presenter: AtPanelPresenter) : this(2, presenter)

    constructor(activity: NewEditorDocumentHostActivity) : this(3, activity)

    constructor(presenter: EditDocumentPresenter) : this(4, presenter)

    constructor(handler: OpenLinkHandler) : this(5, handler)

    constructor(docMetaService: DocMetaService) : this(6, docMetaService)

    constructor(activity: BaseActivity) : this(7, activity)

    /**
     * Used by branch 7 to pair an access-check result with its document.
     */
    constructor(documentData: DocumentData) : this(8, documentData)

    constructor(helper: TreeViewHelper) : this(9, helper)

    constructor(presenter: BackupListPresenter) : this(10, presenter)

    constructor(repository: CoverListRepository) : this(11, repository)

    constructor(presenter: FolderSelectPresenter) : this(12, presenter)

    constructor(presenter: StarListPresenter) : this(13, presenter)

    constructor(activity: TemplatePreViewActivity) : this(14, activity)

    constructor(presenter: TrashPresenter) : this(15, presenter)

    constructor(activity: MainTabActivity) : this(16, activity)

    constructor(handler: NewDocHandler) : this(17, handler)

    constructor(config: AppCloudConfigImpl) : this(18, config)

    constructor(operation: Operation) : this(19, operation)

    constructor(clearFoldersOp: ClearFoldersOp) : this(20, clearFoldersOp)

    constructor(copyDocOp: CopyDocOp) : this(21, copyDocOp)

    constructor(copyDocParam: CopyDocParam) : this(22, copyDocParam)

    constructor(retryFunction: TimeoutRetryFunction) : this(23, retryFunction)

    constructor(manager: GeckoResourceManager) : this(24, manager)

    constructor(groups: TemplateGroupList) : this(25, groups)

    /**
     * Builds a constant function that maps every input to this Boolean.
     */
    constructor(result: Boolean) : this(26, result)

    constructor(service: AppUpdateServiceImpl) : this(27, service)

    constructor(accountService: AccountService) : this(28, accountService)
}
