/*
 * Adapts many unrelated receivers to the single Consumer2 callback. Each constructor overload
 * stores its receiver in target and fixes a numeric code in mType. accept forwards every value to
 * mClientType, which switches on that code, casts target and data back to the expected types and
 * calls the matching handler. The overload chosen at construction therefore decides the route,
 * with one code per overload, 0 through 28. A value of the wrong type makes a cast throw inside
 * accept. Some routes ignore data and act only on target, for example by persisting a bean or
 * writing a log line.
 */
package app.dispatch3

import com.evtedor.app.editor.plugin.export.filetype.ExportFilePresenter
import android.content.Context
import android.os.Bundle
import android.util.Log
import account.setting.ErrorLogConsumer
import app.account.ListServiceImpl
import app.auth.TokenInvalidHandler
import app.callback.TreeViewHelper
import app.database2.DatabaseManager
import app.belvenor.DocDataChangeNotifier
import app.document.backup.DocumentLocalBackupDetail
import app.gecko.GeckoResourceManager
import app.history.PayViewModel
import app.invite.InviteService
import app.main.MainTabFragment
import app.main.NoOpBooleanConsumer
import app.navigation.AppLinkNavigator
import app.newdoc.NewDocHandler
import app.push.PushMessagePresenter
import app.report.SyncHelper
import app.search2.SearchPresenter
import app.settings.AppPreferences
import app.starlist.StarListPresenter
import app.storage.SettingsStore
import com.evtedor.app.contract.bean.ResponseBaseData
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.setting.AppConfigResponse
import com.evtedor.app.contract.setting.NewUserInvitedInfoResponse
import com.evtedor.app.editor.plugin.toolbar.ToolbarFragment
import com.evtedor.app.editor.plugin.toolbar.ToolbarPresenter
import com.evtedor.app.editor.plugin.toolbar.imageInsert.DragInsertHandler
import com.evtedor.app.editor.webview.handler.LevelTipHandler
import com.evtedor.app.editor.webview.handler.MaskClickHandler
import com.evtedor.app.editor.webview.handler.OpenLinkHandler
import com.evtedor.app.editor.widgets.TemplateEntryView
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.facade.net.trace.AppUserBean
import com.evtedor.app.facade.net.trace.DeviceInfoBean
import com.evtedor.app.main.fileimport.FileImportHandler
import com.evtedor.common_app_lib.serviceimpl.connection.ConnectionServiceImp
import com.evtedor.setting.model.UserSetting
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchData
import document.DocumentDataChange
import com.evtedor.app.contract.docmeta.callbackdata.DocBaseData
import com.evtedor.app.contract.template.bean.TemplateGroup
import com.evtedor.app.contract.list.bean.BaseListItemBean
import io.reactivex.Notification
import functional.Consumer2

class ResultConsumer: Consumer2<Any?> {

    /**
     * Held as Any; its real type is recovered only by the cast in the branch that mType selects.
     */
    val target: Any

    /**
     * This is the only entry point, and it keeps no state between calls, so one instance can take
     * any number of values.
     */
    override fun accept(data: Any?) {
        mClientType(data)
    }

    private fun mClientType(data: Any?) {
        when (mType) {
            0 -> {
                target as ExportFilePresenter

                // The cast only checks that data is an Int or null; the number is not passed on,
                // so onUpdateProgress receives nothing.
                data as Int?

                target.onUpdateProgress()
            }
            1 -> {
                target as ToolbarFragment

                val netErr = data as NetBooleanResponse

                ToolbarFragment.showStorageLimitDialog(target, netErr)
            }
            2 -> {
                target as ToolbarPresenter

                val savedTime = data as Long

                ToolbarPresenter.markIdentGuideShown(target, savedTime)
            }
            3 -> {
                target as DragInsertHandler

                val throwable = data as Throwable

                target.showNetworkError(throwable)
            }
            4 -> {
                // The target is only type-checked here; the actual work is a preference write
                // taken from the UserSetting.
                target as PayViewModel

                data as UserSetting?

                data?.let { userSetting ->
                    if (userSetting.upload_original_image != null) {
                        // The preference is written only when data is non-null and
                        // upload_original_image is set; otherwise the stored value is left as it
                        // was.
                        AppPreferences.get().put("key_upload_original_image", userSetting.upload_original_image!!)
                    }
                }
            }
            5 -> {
                target as LevelTipHandler

                val tipInfo = data as NetBooleanResponse

                target.onClaimResult(tipInfo)
            }
            6 -> {
                target as MaskClickHandler

                val exception = data as NetBooleanResponse

                target.onClaimResult(exception)
            }
            7 -> {
                target as OpenLinkHandler

                val throwable = data as Throwable

                target.showDocNotExistDialog(throwable)
            }

            8 -> {
                target as TemplateEntryView

                // Generic types are erased at runtime, so this cast verifies only that data is an
                // ArrayList, not what it contains; the same holds for the casts in codes 15 and
                // 16.
                data as ArrayList<TemplateGroup>

                TemplateEntryView.bindTemplates(target, data)
            }
            9 -> {
                target as SettingsStore

                data as Pair<*, *>

                val openSource = data.first as Boolean

                val doc = data.second as DocBaseData

                // When the pair's first element is false, nothing is restored and only a log line
                // is written.
                if (openSource) {
                    val bundle = Bundle().apply {
                        putString("id", doc.id)
                        // For example, deleted = 1 gives mode "trash" and deleted = 0 gives
                        // "normal"; the bundle always sets openSource to "h5".
                        putString("mode", if (doc.deleted.toInt() != 0) "trash" else "normal")
                        putString("name", doc.name)
                        putString("openSource", "h5")
                    }
                    target.restoreState(bundle)
                } else {
                    Log.i("AppLinkPageNavigator", "verify doc password faillure")
                }
            }
            10 -> {
                // Here the roles flip: the ErrorInfo is the stored target, and the raw data goes
                // to the handler without a cast.
                TokenInvalidHandler.logTokenInvalid(target as ResponseBaseData.ErrorInfo, data)
            }
            11 -> {
                target as DeviceInfoBean

                // The incoming data is ignored; the bean given at construction is stored whole
                // under key_device_info.
                Log.i("MubuTrace", "uploadDeviceInfo suc")
                AppPreferences.get().putObject("key_device_info", target)
            }
            12 -> {
                target as AppUserBean

                // Follows the same pattern as code 11, but stores the bean under key_app_info.
                Log.i("MubuTrace", "uploadAppUserInfo suc")
                AppPreferences.get().putObject("key_app_info", target)
            }
            13 -> {
                target as TreeViewHelper

                target.showLoadError(data as Throwable)
            }
            14 -> {
                target as DocDataChangeNotifier

                DocDataChangeNotifier.onDataChanged(target, data as DocumentDataChange)
            }
            15 -> {
                target as SearchPresenter

                data as Notification<List<Any>>

                SearchPresenter.showSearchResult(target, data)
            }
            16 -> {
                target as StarListPresenter

                data as List<BaseListItemBean>

                StarListPresenter.showStarList(target, data)
            }
            17 -> {
                target as Context

                val syncError: Throwable = data as Throwable

                SyncHelper.onSyncMetaFailed(target, syncError)
            }
            18 -> {
                target as MainTabFragment

                target.onAppConfigLoaded(data as AppConfigResponse)
            }
            19 -> {
                target as AppLinkNavigator

                // A null value passes this cast but fails the next one, so data must be a non-null
                // Boolean.
                data as Boolean?

                target.selectHomeTab(data as Boolean)
            }
            20 -> {
                target as FileImportHandler

                data as Throwable

                target.onImportFileFailed2(data)
            }
            21 -> {
                target as NewDocHandler

                data as String

                target.openNewDoc(data)
            }
            22 -> {
                target as InviteService

                data as NewUserInvitedInfoResponse
                InviteService.onInvitedInfoFetched(target, data)
            }
            23 -> {
                target as ListServiceImpl

                data as DatabaseManager.DatabaseResult<*>

                target.applyCoverResponse(data)

            }
            24 -> {
                target as ConnectionServiceImp.ConnectionStateLiveData

                // The value is only type-checked; the network flag itself is not passed to
                // onNetworkStateChanged.
                data as Boolean

                target.onNetworkStateChanged()
            }
            25 -> {
                target as DocumentLocalBackupDetail

                // The data is checked but unused; the log line is built only from the backup's
                // documentId and backupCreateTime.
                data as Boolean?

                val message = "${target.documentId} save success ${target.backupCreateTime}"

                Log.i("DocumentLocalBackupServiceImpl", message)
            }
            26 -> {
                target as GeckoResourceManager

                data as Unit

                target.triggerWebCheck(data)
            }
            27 -> {
                target as DocMetaService

                val throwable = data as Throwable

                // Re-reads the sync flag and hands the original error to ErrorLogConsumer; the flag
                // value is discarded.
                target.syncMeta()
                        .subscribe(io.reactivex.internal.observers.ConsumerSingleObserver(NoOpBooleanConsumer.INSTANCE, ErrorLogConsumer(throwable, 0)))
            }
            else -> {
                // This branch is reached for code 28, which only the PushMessagePresenter
                // constructor sets, and for any other unmatched code.
                target as PushMessagePresenter

                data as PushSwitchData

                target.onSwitchDataLoaded(data)
            }

        }
    }

    constructor(target: ExportFilePresenter) {  this.mType = 0; this.target= target  }
    constructor(target: ToolbarFragment) {  this.mType = 1; this.target= target  }
    constructor(target: ToolbarPresenter) {  this.mType = 2; this.target= target  }
    constructor(target: DragInsertHandler) {  this.mType = 3; this.target= target  }
    constructor(target: PayViewModel) {  this.mType = 4; this.target= target  }
    constructor(target: LevelTipHandler) {  this.mType = 5; this.target= target  }
    constructor(target: MaskClickHandler) {  this.mType = 6; this.target= target  }
    constructor(target: OpenLinkHandler) {  this.mType = 7; this.target= target  }
    constructor(target: TemplateEntryView) {  this.mType = 8; this.target= target  }
    constructor(target: SettingsStore) {  this.mType = 9; this.target= target  }
    /**
     * Codes 12 and 11 are declared in reverse order; the stored code, not the position of the
     * constructor, picks the branch.
     */
    constructor(target: AppUserBean) {  this.mType = 12; this.target= target  }
    constructor(target: DeviceInfoBean) {  this.mType = 11; this.target= target  }

    constructor(target: TreeViewHelper) {  this.mType = 13; this.target= target  }
    constructor(target: DocDataChangeNotifier) {  this.mType = 14; this.target= target  }
    constructor(target: SearchPresenter) {  this.mType = 15; this.target= target  }
    constructor(target: StarListPresenter) {  this.mType = 16; this.target= target  }
    /**
     * Kotlin picks the most specific applicable overload at compile time, so code 17 is used only
     * when Context is the best match for the argument's static type.
     */
    constructor(target: Context) {  this.mType = 17; this.target= target  }
    constructor(target: MainTabFragment) {  this.mType = 18; this.target= target  }
    constructor(target: AppLinkNavigator) {  this.mType = 19; this.target= target  }
    constructor(target: FileImportHandler) {  this.mType = 20; this.target= target  }
    constructor(target: NewDocHandler) {  this.mType = 21; this.target= target  }
    constructor(target: InviteService) {  this.mType = 22; this.target= target  }
    constructor(target: ListServiceImpl) {  this.mType = 23; this.target= target  }
    constructor(target: ConnectionServiceImp.ConnectionStateLiveData) {  this.mType = 24; this.target= target  }
    constructor(target: DocumentLocalBackupDetail) {  this.mType = 25; this.target= target  }
    constructor(target: GeckoResourceManager) {  this.mType = 26; this.target= target  }

    /**
     * Code 10 is declared after code 26; the branches are matched by code, not by declaration
     * order.
     */
    constructor(target: ResponseBaseData.ErrorInfo) {  this.mType = 10; this.target= target  }

    constructor(target: DocMetaService) {  this.mType = 27; this.target= target  }
    constructor(target: PushMessagePresenter) {  this.mType = 28; this.target= target  }
    /**
     * Declared after the constructors but assigned in every one of them, so the route stays fixed
     * for the life of the instance.
     */
    val mType: Int

}
