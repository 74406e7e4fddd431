package com.evtedor.app.editor.pluginhost

import a.Loader
import a.hidden.Hidden0
import abtest.AbConfigGroup
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.ActionMode
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.Nullable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.AppEvent
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.rn.common_business.RNBridge
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.rnbridge.RNBridgeService
import com.evtedor.app.contract.setting.PriceSettingResponse
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.contract.webview.NativeBridge
import com.evtedor.app.contract.webview.WebSettingParams
import com.evtedor.app.contract.webview.WebViewBridgeService
import com.evtedor.app.editor.analytic.OpenDocAnalytic
import com.evtedor.app.editor.bean.DocumentData
import com.evtedor.app.editor.bean.ThemeSetting
import com.evtedor.app.editor.bean.UserTagResponse
import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar
import com.evtedor.app.editor.plugin.titlebar.TitleBarReporter
import com.evtedor.app.editor.plugin.titlebar.breadcrumb.BreadCrumbManager
import com.evtedor.app.editor.pluginhost.loading.LoadingLayout
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.editor.webview.handler.DocumentContentChangeHandler
import com.evtedor.app.editor.widgets.TemplateEntryView
import com.evtedor.app.editor.plugin.toolbar.ToolbarManger
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpActivity
import com.evtedor.app.main.fileimport.FileImportHandler
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.shortcut.ShortcutCommand
import com.evtedor.app.util.shortcut.KeyCommandParser
import com.evtedor.setting.model.PayBackStyle
import com.evtedor.setting.model.PayInterruptResponse
import com.evtedor.setting.profile.PayType
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.CompletableSource
import density.DensityUtils
import document.DocumentData2
import app.editor.plugin.WebPlugin
import app.editor.shortcut.ShortcutPlugin
import com.evtedor.app.filetree.FileTreeViewHelper
import com.evtedor.app.filetree.FileTreeStatisticsReport
import com.evtedor.app.editor.plugin.export.EditorExportManager
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import com.evtedor.app.editor.plugin.menu.PopupMenuManager
import mvp.MvpPresenter
import mvp.Presenter
import io.reactivex.SingleSource
import errorhandling.ErrorConsumer
import app.payback.PayInterruptParam
import app.payback.ProPayViewModel
import com.evtedor.app.contract.ConnectionService
import app.editor.plugin.WebPluginHost
import app.editor.plugin.WebPluginManager
import app.editor.document.EditDocumentPresenter
import app.editor.refresh.RefreshDocNotify
import com.evtedor.app.editor.analytic.AliveDocAnalytic
import app.shortcut.ShortcutViewModel
import com.evtedor.app.widgets.ToastUtil
import com.google.gson.reflect.TypeToken
import com.evtedor.app.util.keyboard.KeyBoardUtils

@AppSkinService.Skinable
class NewEditorDocumentHostActivity : BaseFragmentationMvpActivity(),
    WebPluginHost, EditorDocumentView {

    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what == 0 is handled here; any other message code is ignored after the base
            // handling.
            if (msg.what == 0) {
                // This step runs before the status is read, so it happens for both the success and
                // the failure branch.
                `access$7400`(this@NewEditorDocumentHostActivity)
                // The cast assumes every what-0 message carries a Map in obj; any other payload
                // throws ClassCastException on the main thread.
                val result = msg.obj as Map<*, *>
                val resultStatus: String? = result["resultStatus"] as String?
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success these two steps run in this order, and nothing else in this
                    // handler reacts to the result.
                    `access$7500`(this@NewEditorDocumentHostActivity)
                    `access$8500`(this@NewEditorDocumentHostActivity)
                } else {
                    ToastUtil.show(this@NewEditorDocumentHostActivity, "支付失败")
                }
            }
        }
    }

    companion object {
        /**
         * Exposed as a plain static field so Java callers read it without a getter.
         */
        @JvmField
        var sIsForeground = false

        // Binds the native implementations of this class's methods.
        init {
            Loader.registerNativesForClass(0, NewEditorDocumentHostActivity::class.java)
            Hidden0.special_clinit_0_00(NewEditorDocumentHostActivity::class.java)
        }

        @JvmStatic
        external fun A1(activity: NewEditorDocumentHostActivity, themeSetting: ThemeSetting)

        @JvmStatic
        external fun `access$6200`(activity: NewEditorDocumentHostActivity): DocumentContentChangeHandler?

        @JvmStatic
        external fun B1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$6700`(activity: NewEditorDocumentHostActivity): DrawerLayout

        @JvmStatic
        external fun C1(activity: NewEditorDocumentHostActivity, pair: Pair<*, *>)

        @JvmStatic
        external fun `access$6900`(activity: NewEditorDocumentHostActivity): FileTreeViewHelper

        @JvmStatic
        external fun D1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun `access$7000`(activity: NewEditorDocumentHostActivity): FileTreeStatisticsReport

        @JvmStatic
        external fun E1(activity: NewEditorDocumentHostActivity, error: Throwable)

        @JvmStatic
        external fun `access$7100`(activity: NewEditorDocumentHostActivity): EditorTitleBar?

        @JvmStatic
        external fun F1(activity: NewEditorDocumentHostActivity, response: PriceSettingResponse)

        @JvmStatic
        external fun F2(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun G1(activity: NewEditorDocumentHostActivity, account: AccountService.Account): CompletableSource

        @JvmStatic
        external fun `access$7200`(activity: NewEditorDocumentHostActivity, flag: Boolean): Boolean

        @JvmStatic
        external fun H1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$7300`(activity: NewEditorDocumentHostActivity, flag: Boolean, delay: Long)

        @JvmStatic
        external fun I1(activity: NewEditorDocumentHostActivity, shortcutInfo: ShortcutCommand)

        @JvmStatic
        external fun J1(activity: NewEditorDocumentHostActivity, error: Throwable)

        @JvmStatic
        external fun K1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun L1(
            activity: NewEditorDocumentHostActivity,
            proProduct: ProProduct,
            payCallback: PayType
        ): SingleSource<*>

        @JvmStatic
        external fun M1(activity: NewEditorDocumentHostActivity, flag: Boolean)

        @JvmStatic
        external fun N1(activity: NewEditorDocumentHostActivity): RNBridgeService

        @JvmStatic
        external fun O1(activity: NewEditorDocumentHostActivity, docAction: DocumentData2, value: Boolean?)

        @JvmStatic
        external fun P1(activity: NewEditorDocumentHostActivity, payResp: PayResp)

        @JvmStatic
        external fun Q1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun R1(activity: NewEditorDocumentHostActivity, text: String)

        @JvmStatic
        external fun S1(activity: NewEditorDocumentHostActivity, actionMode: ActionMode)

        @JvmStatic
        external fun T1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun U1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun V1(activity: NewEditorDocumentHostActivity, list: List<*>): SingleSource<*>

        @JvmStatic
        external fun W1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun X1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun Y1(activity: NewEditorDocumentHostActivity, actionMode: ActionMode, item: MenuItem): Boolean

        @JvmStatic
        external fun Z1(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun a2(activity: NewEditorDocumentHostActivity, info: PayInterruptParam)

        @JvmStatic
        external fun b2(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun c2(
            activity: NewEditorDocumentHostActivity,
            payCallback: PayType,
            text: String,
            proProduct: ProProduct
        ): SingleSource<*>

        @JvmStatic
        external fun d2(activity: NewEditorDocumentHostActivity, view: View)

        @JvmStatic
        external fun e2(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun f2(activity: NewEditorDocumentHostActivity, event: AppEvent)

        @JvmStatic
        external fun g2(activity: NewEditorDocumentHostActivity, account: AccountService.Account)

        @JvmStatic
        external fun h2(activity: NewEditorDocumentHostActivity, payResp: PayResp)

        @JvmStatic
        external fun i2(activity: NewEditorDocumentHostActivity): SingleSource<*>

        @JvmStatic
        external fun j2(activity: NewEditorDocumentHostActivity, account: AccountService.Account, error: Throwable)

        @JvmStatic
        external fun k2(activity: NewEditorDocumentHostActivity, value: Boolean?)

        @JvmStatic
        external fun `access$7400`(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$7500`(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$7600`(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$7700`(activity: NewEditorDocumentHostActivity): DocMetaService

        @JvmStatic
        external fun `access$7800`(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$7900`(activity: NewEditorDocumentHostActivity): OpenDocAnalytic

        @JvmStatic
        external fun `access$8000`(activity: NewEditorDocumentHostActivity): Boolean

        @JvmStatic
        external fun s2(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$8100`(activity: NewEditorDocumentHostActivity): EditorViewModel

        @JvmStatic
        external fun `access$8200`(activity: NewEditorDocumentHostActivity): MvpPresenter<*>

        @JvmStatic
        external fun `access$8300`(activity: NewEditorDocumentHostActivity): MvpPresenter<*>

        @JvmStatic
        external fun `access$8400`(activity: NewEditorDocumentHostActivity): String?

        @JvmStatic
        external fun `access$8500`(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun y1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun y2(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun z1(activity: NewEditorDocumentHostActivity)

        @JvmStatic
        external fun `access$8600`(activity: NewEditorDocumentHostActivity): FrameLayout
    }

    private var toolbarView: ToolbarManger? = null
    private var rnBridgeService: RNBridgeService? = null
    private var refreshDocNotify: RefreshDocNotify? = null
    private var shortcutVm: ShortcutViewModel? = null
    private var contentChangeHandler: DocumentContentChangeHandler? = null
    private var container: FrameLayout? = null
    private var overlayContainer: FrameLayout? = null
    private var statusBarView: View? = null
    private var webSettingParams: WebSettingParams? = null
    private val compositeDisposable = CompositeDisposable()
    private val subscriptions = CompositeDisposable()
    private var accountListener: AccountService.AccountUpdateObserver? = null
    private var loginListener: AccountService.LoginStatusChangeObserver? = null
    private var openDocAnalytic: OpenDocAnalytic? = null
    private var infoProvider: InfoProvideService? = null
    private var loadingLayout: LoadingLayout? = null
    private var webViewBridge: WebViewBridgeService? = null
    private var wxApi: IWXAPI? = null
    private var payInterruptHolder: PayInterruptResponse? = null
    /**
     * Starts true so the first load can be told apart from later reloads.
     */
    private var isFirstLoad = true
    private var docMetaService: DocMetaService? = null
    private var bottomContainer: FrameLayout? = null
    private var viewModelEditor: EditorViewModel? = null
    /**
     * Long.MIN_VALUE marks that no start time has been recorded yet.
     */
    private var startTime = Long.MIN_VALUE
    private var pendingUrl: String? = null
    private var isAutoSave = true
    private var serviceProvider: BaseWebView? = null
    private var isNavigationEnabled = true
    @JvmField
    internal var isRenderPending = false
    private var payHandler: ProPayViewModel? = null
    private var networkMonitor: ConnectionService? = null
    private var isPreview : Boolean = false
    private var isChangeModel : Boolean = false
    private var rnBridge: RNBridge? = null
    private var dialog: Dialog? = null
    private var shortcutEvents: ShortcutPlugin? = null
    private var shortcutManager: KeyCommandParser? = null
    private var titleBar: EditorTitleBar? = null
    private var titleBarPlugin: WebPlugin? = null
    private var drawerLayout: DrawerLayout? = null
    private var editorPanel: FileTreeViewHelper? = null
    private var panelController: FileTreeStatisticsReport? = null
    private var editorReporter: AliveDocAnalytic? = null
    private var floatingMenu: PopupMenuManager? = null
    private var exportHelper: EditorExportManager? = null
    private var pluginManager: WebPluginManager? = null

    init {
        // The created flag is not stored, so this line keeps no state.
        AtomicBoolean(false)
    }

    private val pendingSubscriptions = CompositeDisposable()
    /**
     * An empty id means no document id has been assigned yet.
     */
    private var currentDocId: String = ""
    private var fileImporter: FileImportHandler? = null
    private var breadCrumbManager: BreadCrumbManager? = null


    /**
     * Kept so that bridge JSON can be bound to these fields by name; defaults mean a missing field
     * reads as success with code 0.
     */
    @Keep
    class OpenedMessage {
        /**
         * Defaults to true, so a message without this field is treated as an opened document.
         */
        var success = true
        var mind = false
        var errCode = 0

        override fun toString(): String = "OpenedMessage{" +
                "success=" + success +
                ", mind=" + mind +
                ", errCode=" + errCode +
                '}'
    }

    private external fun I2(intent: Intent, flag: Boolean)

    private external fun J2()

    /**
     * The lint suppression covers a constant passed to a framework call that is not in the
     * expected set.
     */
    @SuppressLint("WrongConstant")
    private external fun K2(flag: Boolean, delay: Long)

    private external fun L2(intent: Intent)

    private external fun M2(uri: Uri, name: String, mode: Int)

    private external fun N2(intent: Intent)

    private external fun O2()

    private external fun P2()

    private external fun Q2()

    private external fun R2(intent: Intent)

    private external fun S2()

    private external fun T2()

    private external fun U2()

    private external fun V2()

    private external fun W2()

    private external fun X2()

    override external fun onBeforeCreate(@Nullable savedInstanceState: Bundle?)

    override external fun onCreate(@Nullable savedInstanceState: Bundle?)

    override external fun showUserTags(tagResponse: UserTagResponse)

    override external fun getEditorViewModel(): EditorViewModel


    override external fun getWebView(): BaseWebView?

    override external fun onDoCreate(savedInstanceState: Bundle?)

    override external fun onStop()

    override external fun onDestroy()

    override external fun finish()

    override external fun onResume()

    override external fun needSetNavigationBarBySkinTheme(): Boolean

    override external fun hideDocument()

    override external fun createPresenter(): Presenter<EditorDocumentView>

    override external fun closePage()

    external fun m(): TitleBarReporter

    override external fun refreshDocument()

    override external fun setWebBridge(serviceProvider: BaseWebView)

    override external fun showDocument(docData: DocumentData)

    override external fun needStartOtherActivityAnimation(): Boolean

    override external fun getActivity2(): FragmentActivity


    override external fun onDocumentReady()

    override external fun getEditorContext(): ShortcutViewModel

    override external fun showAccountError()

    external fun k0()

    @SuppressLint("WrongConstant")
    override external fun onBackPressed()

    override external fun showPayInterrupt(payInterruptResponse: PayInterruptResponse)

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onAccountChanged(account: AccountService.Account)

    override external fun showLoading()

    override external fun onSaveInstanceState(outState: Bundle)

    override external fun onDocumentError()

    external fun P0()

    override external fun onConfigurationChanged(newConfig: Configuration)

    override external fun isChangingConfigurations(): Boolean

    override external fun showPayBack(
        price_flag: String?,
        payBackStyle: PayBackStyle,
        payCallback: PayType
    )

    override external fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    override external fun onNewIntent(intent: Intent?)

    inner class InnerDocumentRenderSuccessHandler(private val analytic: OpenDocAnalytic) :
        NativeBridge.SyncBridgeHandler<InnerDocumentRenderSuccessHandler.DocumentRenderSuccessMessage>() {

        override fun buildResult(message: DocumentRenderSuccessMessage): JsonObject? {
            Log.i("DocumentRenderSuccessHandler", "documentRenderSuccess $message")
            // The scroll request is sent only when a node id is present; an empty or null id skips
            // it.
            if (!TextUtils.isEmpty(`access$8400`(this@NewEditorDocumentHostActivity))) {
                val bridge = this@NewEditorDocumentHostActivity.getWebView()
                val nodeId = `access$8400`(this@NewEditorDocumentHostActivity)
                val params = JsonObject()
                params.addProperty("nodeId", nodeId)
                // The bridge may be null here, in which case no scroll request is posted.
                bridge?.execJSWithAction(params, "scrollToNode")
            }
            // The open source is compared as text, so a null value never matches "create".
            if (TextUtils.equals(
                    `access$8100`(this@NewEditorDocumentHostActivity).getOpenSource().getValue() as CharSequence?,
                    "create"
                )
            ) {
                // This path asserts the bridge is non-null; a null bridge throws on a newly
                // created document.
                this@NewEditorDocumentHostActivity.getWebView()!!.execJSWithAction("focusTitle")
                KeyBoardUtils.showKeyboard(this@NewEditorDocumentHostActivity)
                y2(this@NewEditorDocumentHostActivity)
                // The shortcut view is offered only to accounts registered fewer than 3 days, and
                // only when either test group is hit.
                if (this@NewEditorDocumentHostActivity.getService(AccountService::class.java).getLastSyncTime() < 3L) {
                    if (AbConfigGroup.isInGroup("doc_create_shortcut_B") || AbConfigGroup.isInGroup("doc_create_shortcut_C")) {
                        val shortcutView = TemplateEntryView(this@NewEditorDocumentHostActivity)
                        shortcutView.setActivity(this@NewEditorDocumentHostActivity)
                        shortcutView.setDocId(
                            `access$8100`(this@NewEditorDocumentHostActivity).getDocumentInfo().getDocId()
                        )
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The view is placed 135 dp below the top of the container, spanning its
                        // full width.
                        params.topMargin = DensityUtils.dpToPx(135).toInt()
                        shortcutView.layoutParams = params
                        `access$8600`(this@NewEditorDocumentHostActivity).addView(shortcutView)
                        // Both collaborators are optional; each is handed the shortcut view only
                        // when present, each looked up again before use.
                        if (`access$6200`(this@NewEditorDocumentHostActivity) != null) {
                            `access$6200`(this@NewEditorDocumentHostActivity)!!.setTargetView(shortcutView)
                        }
                        if (`access$7100`(this@NewEditorDocumentHostActivity) != null) {
                            `access$7100`(this@NewEditorDocumentHostActivity)!!.setHideView(shortcutView)
                        }
                    }
                }
            }
            // Stage 1 is reported on every render-success message, whether or not the create
            // branch ran.
            analytic.reportWebRenderStage(1, message.nodeSize, message.timeStamp)
            // Returning null sends no reply payload back over the bridge.
            return null
        }

        // Field names must match the JSON keys sent by the page; missing keys leave both values at
        // 0.
        @Keep
        inner class DocumentRenderSuccessMessage {
            var nodeSize: Long = 0L
            var timeStamp: Long = 0L

            override fun toString(): String =
                "DocumentRenderSuccessMessage{timeStamp=" + timeStamp + ", nodeSize=" + nodeSize + '}'
        }
    }

    inner class ShowLoadingHandler : NativeBridge.SyncBridgeHandler<ShowLoadingHandler.LoadingMessage>() {

        override fun buildResult(message: LoadingMessage): JsonObject? {
            Log.d("editor->EditorDocumentActivity", "show loading :")
            (`access$8300`(this@NewEditorDocumentHostActivity) as EditDocumentPresenter).showLoadingThenDismiss(message.timeout)
            return null
        }

        /**
         * A missing timeout key leaves it at 0 when passed to showLoading.
         */
        @Keep
        inner class LoadingMessage {
            var message: String? = null
            var timeout: Long = 0L
        }
    }

    inner class DocumentOpenedHandler : NativeBridge.SyncBridgeHandler<OpenedMessage>() {

        override fun buildResult(message: OpenedMessage): JsonObject? {
            Log.i("DocumentOpenedHandler", message.toString())
            // The open result is stored before loading is hidden, so anything reacting to the
            // hidden loader already sees the outcome.
            this@NewEditorDocumentHostActivity.getEditorViewModel().setDocumentOpened(message.success)
            // Loading is hidden for both success and failure.
            this@NewEditorDocumentHostActivity.closePage()
            if (message.success) {
                `access$7900`(this@NewEditorDocumentHostActivity)
                    .reportOpenDocFinish(System.currentTimeMillis(), "client-0-success", "success")
                // The extra step runs only while this flag is true; the log below reads the flag
                // again after the view mode is set.
                if (`access$8000`(this@NewEditorDocumentHostActivity)) {
                    s2(this@NewEditorDocumentHostActivity)
                }
                // A mind-map document selects view mode 2, any other document selects mode 1.
                `access$8100`(this@NewEditorDocumentHostActivity).setStyleState(if (message.mind) 2 else 1)
                Log.i("DocumentOpenedHandler", "lock: " + `access$8000`(this@NewEditorDocumentHostActivity))
            } else {
                val errCode = message.errCode
                // Only -3000 goes to the presenter's open-failure path with the current doc id;
                // that path does not call onDocumentError() or report a result here.
                if (errCode == -3000) {
                    (`access$8200`(this@NewEditorDocumentHostActivity) as EditDocumentPresenter)
                        .cleanDocument(this@NewEditorDocumentHostActivity.getEditorViewModel().getDocumentInfo().getDocId())
                } else if (errCode == -3001) {
                    // -3001 and every other failure code both call onDocumentError() before
                    // reporting, so the failure handling runs whatever the report does.
                    this@NewEditorDocumentHostActivity.onDocumentError()
                    `access$7900`(this@NewEditorDocumentHostActivity)
                        .reportOpenDocFinish(System.currentTimeMillis(), "web-3001-NoDefErr", "failed")
                } else {
                    this@NewEditorDocumentHostActivity.onDocumentError()
                    // A fresh exception is built only to give the error report a stack; it is
                    // never thrown.
                    LogUtil.reportError("open doc unknown err", IllegalStateException(), "")
                    `access$7900`(this@NewEditorDocumentHostActivity)
                        .reportOpenDocFinish(System.currentTimeMillis(), "web-" + message.errCode + "-OpenErr", "failed")
                }
            }
            return null
        }
    }

    /**
     * The payload is ignored; any message simply hides the loader.
     */
    inner class HideLoadingHandler : NativeBridge.SyncBridgeHandler<Any?>() {

        override fun buildResult(data: Any?): JsonObject? {
            Log.d("editor->EditorDocumentActivity", "hide loading ")
            this@NewEditorDocumentHostActivity.closePage()
            return null
        }
    }

    /**
     * Captures the generic type so WebSettingParams can be read from JSON despite erasure.
     */
    inner class WebSettingParamsToken : TypeToken<WebSettingParams>()

    /**
     * Errors passed here are dropped without logging.
     */
    inner class SilentErrorObserver : ErrorConsumer() {
        override fun onError(e: Throwable) {}
    }

}
