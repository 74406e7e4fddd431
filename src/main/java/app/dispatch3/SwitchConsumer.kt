/*
 * Packs many small RxJava callbacks into one Consumer class. A public constructor picks a fixed
 * kind number and stores one or two captured objects. accept later uses that number to choose a
 * branch, which casts the captured objects and the emitted value and mostly hands them to a method
 * on a presenter, activity, adapter, fragment or service. The vals never change after
 * construction, so one instance always runs the same branch. Every branch casts with an unchecked
 * `as`, so the constructor's kind, the captured objects and the emitted element type must agree,
 * or accept throws ClassCastException to whoever called it.
 */
package app.dispatch3

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import app.account.DocDefinitionServiceImpl
import account.setting.AccountSettingPresenter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.webkit.ValueCallback
import app.brimeno.BrimeNoFragment
import collaborative.handlers.GetDocMetaHandler
import com.evtedor.app.contract.H5PageJumpService
import com.evtedor.app.contract.list.bean.BaseListItemBean
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse
import com.evtedor.app.contract.template.bean.SetDocByTemplateResponse
import com.evtedor.app.contract.template.bean.TemplateItemEntity
import com.evtedor.app.editor.plugin.export.imagetype.ExportImagePresenter
import com.evtedor.app.editor.plugin.imageviewer.ImageViewerManager
import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.editor.webview.handler.OpenLinkHandler
import com.evtedor.app.facade.net.NetResponse
import com.evtedor.app.facade.web.BridgeWebView
import com.evtedor.app.list.backup.BackupListActivity
import com.evtedor.app.list.beans.FolderBean
import com.evtedor.app.list.folderlist.FolderListAdapter
import com.evtedor.app.list.folderlist.FolderListFragment
import com.evtedor.app.list.shortcut.view.StarHeaderListAdapter
import com.evtedor.app.list.template.TemplatesAdapter
import com.evtedor.app.list.template.preview.TemplatePreViewActivity
import com.evtedor.app.list.template.preview.TemplatePreViewPresenter
import com.evtedor.app.main.MainTabActivity
import com.evtedor.app.share.docshare.ShareDocumentPresenter
import com.evtedor.app.splash.MubuSplashActivity
import com.evtedor.app.util.LogUtil
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import com.evtedor.setting.account.model.SetPhotoBase64Response
import io.reactivex.functions.Consumer
import folderselect.FolderSelectPresenter
import app.invite.InviteService
import app.locator.ServiceLocator
import app.navigation.AppLinkNavigator
import app.report.SyncHelper
import app.list.star.StarListFragment
import app.storage.SettingsStore
import app.trash.TrashFragment
import app.update.AppUpdateServiceImpl
import java.io.File
import java.util.HashMap

/**
 * Shared consumer whose body is selected by [kind]; each public constructor fixes the kind
 * together with the captured [target] and [arg].
 */
class SwitchConsumer private constructor(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Consumer<Any?> {

    /**
     * Runs once per emitted value and keeps no state between calls. The same instance can
     * therefore serve more than one emission, as long as each emission has the type its branch
     * casts to.
     */
    override fun accept(value: Any?) {
        // The primary constructor is private, so kind comes only from the public constructors
        // below. A number no branch matches falls to else, which the AccountSettingPresenter
        // constructor reaches with 29.
        when (kind) {

            // The emitted File is saved under the path captured by the (ExportFilePresenter,
            // String) constructor.
            0 -> {
                val listener = target as ExportFilePresenter
                val path = arg as String
                val file = value as File
                listener.saveFile(path, file)
            }

            // Error branch for the (ExportFilePresenter, Disposable) constructor: the disposable
            // captured up front goes to handleError together with the emitted Throwable.
            1 -> {
                val listener = target as ExportFilePresenter
                val disposable = arg as io.reactivex.disposables.Disposable
                val error = value as Throwable
                listener.handleError(disposable, error)
            }

            // value is a Boolean, and the captured file list and the flag go to a static helper
            // that takes the presenter as its first argument.
            2 -> {
                val presenter = target as ExportImagePresenter
                val files = arg as List<File>
                val granted = value as Boolean
                ExportImagePresenter.shareAfterPermission(presenter, files, granted)
            }

            // Same Boolean-flag shape as branch 2, but it calls a member of the manager with the
            // captured url.
            3 -> {
                val manager = target as ImageViewerManager
                val url = arg as String
                val granted = value as Boolean
                manager.saveLocalImage(url, granted)
            }

            // NetResponse<*> accepts a response of any payload type; only the outer class is
            // checked by the cast.
            4 -> {
                val titleBar = target as EditorTitleBar
                val docId = arg as String
                val response = value as NetResponse<*>
                EditorTitleBar.onMindClickReported(titleBar, docId, response)
            }

            // The emitted Boolean is forwarded with the captured navigator to a static method that
            // receives the activity explicitly.
            5 -> {
                val activity = target as NewEditorDocumentHostActivity
                val navigator = arg as AppLinkNavigator
                val result = value as Boolean
                NewEditorDocumentHostActivity.onNavigationChanged(activity, navigator, result)
            }

            // value must be the imported android.util.Pair, not kotlin.Pair; its two components
            // are not checked here.
            6 -> {
                val handler = target as OpenLinkHandler
                val url = arg as String
                val result = value as Pair<*, *>
                handler.openDocPage(url, result)
            }

            // The emitted value is never read, so this branch works on a stream of any element
            // type and sets the same captured url on every emission.
            7 -> {
                val h5PageJumpService = target as H5PageJumpService
                val url = arg as String
                h5PageJumpService.setPageUrl(url)
            }

            8 -> {
                // The callback captured at construction is passed first and the emitted script
                // second.
                val webView = target as BridgeWebView
                val callback = arg as ValueCallback<String>
                val script = value as String
                webView.evaluateJavascriptSuper(callback, script)
            }

            // value gates the open; when it is false nothing happens and the screen is left as it
            // is.
            9 -> {
                val activity = target as BackupListActivity
                val item = arg as BaseListItemBean
                val canOpen = value as Boolean
                if (canOpen) {
                    // Example: item id "a1", name "Plan", createTime 42 give the bundle id=a1,
                    // mode=backup, KEY_CREATE_BACKUP_TIME=42, name=Plan, openSource=backup.
                    val bundle = Bundle()
                    bundle.putString("id", item.id)
                    bundle.putString("mode", "backup")
                    bundle.putLong("KEY_CREATE_BACKUP_TIME", item.createTime)
                    bundle.putString("name", item.name)
                    bundle.putString("openSource", "backup")
                    // The SettingsStore comes from the activity's getService here, while branches
                    // 13 and 19 look it up through ServiceLocator.
                    activity.getService(SettingsStore::class.java).restoreState(bundle)
                }
            }

            // A false flag leaves the click unhandled; only true forwards the captured item to
            // onItemClick.
            10 -> {
                val fragment = target as FolderListFragment
                val item = arg as BaseListItemBean
                val canOpen = value as Boolean
                if (canOpen) {
                    fragment.onItemClick(item)
                }
            }

            // The list captured at construction and the DiffResult emitted later are applied
            // together, so the result should describe a change to that same list.
            11 -> {
                val adapter = target as FolderListAdapter
                val items = arg as List<BaseListItemBean>
                val diffResult = value as DiffUtil.DiffResult
                adapter.applyDiffResult(items, diffResult)
            }

            // The roles are reversed here: target holds the map and arg the presenter, and the
            // presenter is passed both as receiver and as an argument.
            12 -> {
                val existing = target as HashMap<String, String>
                val presenter = arg as FolderSelectPresenter
                val items = value as List<BaseListItemBean>
                presenter.removeExistingItems(existing, presenter, items)
            }

            // Opens a starred item only when the emitted flag is true; folders and documents take
            // different routes.
            13 -> {
                val item = target as BaseListItemBean
                val fragment = arg as StarListFragment
                val canOpen = value as Boolean
                if (canOpen) {
                    // A FolderBean opens inside a child FolderListFragment, while any other item
                    // is opened as a document through SettingsStore.
                    if (item is FolderBean) {
                        StarListFragment.DEFAULT_VALUE
                        val title = item.name
                        val folderId = item.id
                        val folderFragment = FolderListFragment()
                        val bundle = Bundle()
                        bundle.putString("ARG_TITLE", title)
                        bundle.putString("ARG_FOLDER_ID", folderId)
                        bundle.putString("folder_from", "star_all")
                        // The child folder list always starts at level 1 and is tagged as coming
                        // from "star_all".
                        bundle.putInt("ARG_LEVEL", 1)
                        folderFragment.setArguments(bundle)
                        fragment.startFragment(folderFragment)
                    } else {
                        StarListFragment.DEFAULT_VALUE
                        val bundle = Bundle()
                        bundle.putString("id", item.id)
                        // deletedBoolean chooses the mode: a deleted item opens in "trash" mode
                        // and any other in "normal".
                        val mode = if (!item.deletedBoolean) "normal" else "trash"
                        bundle.putString("mode", mode)
                        bundle.putString("name", item.name)
                        bundle.putString("openSource", "star_list_page")
                        ServiceLocator.get(SettingsStore::class.java).restoreState(bundle)
                    }
                }
            }

            // Same list-plus-DiffResult pairing as branch 11, applied to the starred header
            // adapter.
            14 -> {
                val adapter = target as StarHeaderListAdapter
                val items = arg as List<BaseListItemBean>
                val diffResult = value as DiffUtil.DiffResult
                adapter.applyDiffResult(items, diffResult)
            }

            // Here the apply step is a static helper that takes the adapter as its first argument.
            15 -> {
                val adapter = target as TemplatesAdapter
                val groups = arg as List<TemplateItemEntity>
                val diffResult = value as DiffUtil.DiffResult
                TemplatesAdapter.applyDiffResult(adapter, groups, diffResult)
            }

            // The folder id is fixed at construction and the new document id arrives as the
            // emitted String.
            16 -> {
                val fragment = target as BrimeNoFragment
                val folderId = arg as String
                val docId = value as String
                fragment.openNewDocument(folderId, docId)
            }

            // Error branch: the emitted Throwable and the captured template id both go to the
            // activity's static handler.
            17 -> {
                val activity = target as TemplatePreViewActivity
                val templateId = arg as String
                val error = value as Throwable
                TemplatePreViewActivity.openDocumentOnError(activity, templateId, error)
            }

            // The success counterpart of branch 17: the emitted response is handed on with the
            // captured template id.
            18 -> {
                val presenter = target as TemplatePreViewPresenter
                val templateId = arg as String
                val response = value as SetDocByTemplateResponse
                TemplatePreViewPresenter.onDocCreatedWithResponse(presenter, templateId, response)
            }

            // Mirrors branch 13 for the trash list. Folders go through TrashFragment.openFolder,
            // and other items open with openSource "trash_page", using the same deleted-to-"trash"
            // mode rule.
            19 -> {
                val item = target as BaseListItemBean
                val fragment = arg as TrashFragment
                val canOpen = value as Boolean
                if (canOpen) {
                    if (item is FolderBean) {
                        TrashFragment.openFolder(fragment, item)
                    } else {
                        TrashFragment.initialLevel
                        val bundle = Bundle()
                        bundle.putString("id", item.id)
                        val mode = if (!item.deletedBoolean) "normal" else "trash"
                        bundle.putString("mode", mode)
                        bundle.putString("name", item.name)
                        bundle.putString("openSource", "trash_page")
                        ServiceLocator.get(SettingsStore::class.java).restoreState(bundle)
                    }
                }
            }

            // The Boolean result is handed with the captured service and context to SyncHelper
            // rather than to either captured object.
            20 -> {
                val service = target as RNBridgeService
                val context = arg as Context
                val result = value as Boolean
                SyncHelper.forceSyncDoc(service, context, result)
            }

            // The same activity-navigator-Boolean shape as branch 5, but for the main tab screen.
            21 -> {
                val activity = target as MainTabActivity
                val navigator = arg as AppLinkNavigator
                val result = value as Boolean
                MainTabActivity.onAppLinkHandled(activity, navigator, result)
            }

            // The emitted invite info is delivered together with the Activity captured at
            // construction.
            22 -> {
                val inviteService = target as InviteService
                val activity = arg as Activity
                val response = value as NewUserInvitedInfoResponse
                InviteService.onInvitedInfoLoaded(inviteService, activity, response)
            }

            // The captured password is passed back alongside the Boolean outcome.
            23 -> {
                val presenter = target as ShareDocumentPresenter
                val password = arg as String
                val result = value as Boolean
                ShareDocumentPresenter.onSetSharePasswordSucceed(presenter, password, result)
            }

            // arg is cast to AlertDialog, but value is passed on as Any? without a cast, so this
            // branch accepts any emitted type.
            24 -> {
                val activity = target as MubuSplashActivity
                val hostActivity = arg as AlertDialog
                MubuSplashActivity.onResult(activity, hostActivity, value)
            }

            // The static call takes the definition first and the service second, the reverse of
            // target and arg.
            25 -> {
                val service = target as DocDefinitionServiceImpl
                val definition = arg as String
                val result = value as Boolean
                DocDefinitionServiceImpl.onDefinitionSaved(definition, service, result)
            }

            // The (type, api) constructor stores api as target and type as arg. Errors are
            // reported only when type equals "webToRN"; for example, api "getDoc" is reported with
            // "API: getDoc", and any other type drops the error silently.
            26 -> {
                val type = arg as String
                val api = target as String
                val error = value as Throwable
                if ("webToRN" == type) {
                    LogUtil.reportException("web to rn sendMessageWithFlowable err", error, "API: " + api)
                }
            }

            // The emitted String is the metadata passed to the static responder along with the
            // captured RN callback.
            27 -> {
                val handler = target as GetDocMetaHandler
                val callback = arg as RNBridgeService.RNMessageResponse
                val meta = value as String
                GetDocMetaHandler.respondWithMeta(handler, callback, meta)
            }

            28 -> {
                val service = target as AppUpdateServiceImpl
                val file = arg as File
                val result = value as Boolean
                AppUpdateServiceImpl.onDownloadResult(service, file, result)
            }

            else -> {
                // Reached by kind 29: the uploaded avatar's response is reported together with the
                // File captured at construction.
                val presenter = target as AccountSettingPresenter
                val file = arg as File
                val response = value as SetPhotoBase64Response
                presenter.onAvatarUploaded(file, response)
            }
        }
    }

    /**
     * Kind 7 never reads the emitted value (see branch 7).
     */
    constructor(h5PageJumpService: H5PageJumpService, url: String) : this(7, h5PageJumpService, url)

    constructor(item: BaseListItemBean, fragment: StarListFragment) : this(13, item, fragment)

    constructor(item: BaseListItemBean, fragment: TrashFragment) : this(19, item, fragment)

    constructor(service: RNBridgeService, context: Context) : this(20, service, context)

    constructor(presenter: ExportImagePresenter, files: List<File>) : this(2, presenter, files)

    constructor(manager: ImageViewerManager, url: String) : this(3, manager, url)

    constructor(titleBar: EditorTitleBar, docId: String) : this(4, titleBar, docId)

    constructor(activity: NewEditorDocumentHostActivity, navigator: AppLinkNavigator) : this(5, activity, navigator)

    constructor(handler: OpenLinkHandler, url: String) : this(6, handler, url)

    constructor(webView: BridgeWebView, callback: ValueCallback<String>) : this(8, webView, callback)

    constructor(activity: BackupListActivity, item: BaseListItemBean) : this(9, activity, item)

    constructor(fragment: FolderListFragment, item: BaseListItemBean) : this(10, fragment, item)

    constructor(adapter: FolderListAdapter, items: List<BaseListItemBean>) : this(11, adapter, items)

    constructor(adapter: StarHeaderListAdapter, items: List<BaseListItemBean>) : this(14, adapter, items)

    constructor(adapter: TemplatesAdapter, groups: List<TemplateItemEntity>) : this(15, adapter, groups)

    constructor(activity: TemplatePreViewActivity, templateId: String) : this(17, activity, templateId)

    constructor(presenter: TemplatePreViewPresenter, templateId: String) : this(18, presenter, templateId)

    constructor(activity: MainTabActivity, navigator: AppLinkNavigator) : this(21, activity, navigator)

    constructor(presenter: ShareDocumentPresenter, password: String) : this(23, presenter, password)

    constructor(activity: MubuSplashActivity, hostActivity: AlertDialog) : this(24, activity, hostActivity)

    /**
     * Parameter order here (definition, service) differs from the stored order (service as target,
     * definition as arg), which branch 25 relies on.
     */
    constructor(definition: String, service: DocDefinitionServiceImpl) : this(25, service, definition)

    /**
     * type and api are swapped on storage, so target is api and arg is type, matching the casts in
     * branch 26.
     */
    constructor(type: String, api: String) : this(26, api, type)

    constructor(existing: HashMap<String, String>, presenter: FolderSelectPresenter) : this(12, existing, presenter)

    constructor(inviteService: InviteService, activity: Activity) : this(22, inviteService, activity)

    constructor(listener: ExportFilePresenter, disposable: io.reactivex.disposables.Disposable) : this(1, listener, disposable)

    constructor(listener: ExportFilePresenter, path: String) : this(0, listener, path)

    constructor(fragment: BrimeNoFragment, folderId: String) : this(16, fragment, folderId)

    /**
     * No branch is numbered 29, so this instance always runs the else branch.
     */
    constructor(presenter: AccountSettingPresenter, file: File) : this(29, presenter, file)

    constructor(handler: GetDocMetaHandler, callback: RNBridgeService.RNMessageResponse) : this(27, handler, callback)
}
