/*
 * Builds and runs the editor's top-bar overflow menu as a web plugin. setWebPluginHost must run
 * first: it resolves services, registers LiveData observers, inflates the popup layout, binds the
 * rows to click handlers and configures the PopupWindow. After that, the host's exportEnabled
 * stream opens or closes the menu through showOrDismissPopup. On opening, that function hides the
 * count rows, asks the web editor for word and mask counts and loads document times, and the
 * asynchronous callbacks fill those views in when they return. Row clicks go through onClick, and
 * the companion functions hold callback bodies that take the manager as an argument and read its
 * private state.
 */
package com.evtedor.app.editor.plugin.menu

import android.app.AppOpsManager
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics2.TraceReporter
import net.ellazo.ShareCheckApi
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.RouteService
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.ui.history.HistoryVersionActivity
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.list.api.ShareCheckParam
import com.evtedor.app.util.DateUtils
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.VibrateUtils
import com.evtedor.app.util.WindowAlphaUtil
import com.evtedor.app.util.shortcut.OpsPermissionChecker
import com.evtedor.app.widgets.skin.PressLinearLayout
import com.evtedor.app.contract.docmeta.callbackdata.DocData
import app.dismiss.ExportSelectMenu
import com.evtedor.app.util.keyboard.KeyBoardUtils
import app.locator.ServiceLocator
import io.reactivex.schedulers.Schedulers
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.contract.permission.PermissionCheckService
import io.reactivex.android.schedulers.AndroidSchedulers
import app.editor.plugin.WebPlugin
import app.editor.plugin.WebPluginHost
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast
import app.widgets.ShortcutPermissionDialog
import com.evtedor.app.list.more.addShortcut
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * The anchor view positions three popups: the main menu, the font settings popup and the shortcut
 * help popup.
 */
class PopupMenuManager(private val anchorView: View) : View.OnClickListener, WebPlugin {

    private lateinit var webPluginHost: WebPluginHost

    private lateinit var activity: FragmentActivity

    /**
     * Exposed as a plain field for Java callers and refreshed from the host in onVisible.
     * showOrDismissPopup dereferences it with !!, so onVisible must have run before the menu
     * opens.
     */
    @JvmField
    var webView: BaseWebView? = null

    private lateinit var routeService: RouteService
    private lateinit var contentService: StatisticsService
    private lateinit var mediaService: PermissionCheckService
    /**
     * Built in setWebPluginHost with the document that is current at that moment; most analytics
     * events in this class are reported through it.
     */
    private lateinit var menuTracker: MenuReporter

    private lateinit var popupView: View
    private lateinit var popupWindow: PopupWindow
    /**
     * Persists the render mode, font size and line spacing, plus the undo flag that onClick sets
     * and onDismiss clears.
     */
    lateinit var settingStore: AppSettingsManager

    private lateinit var shareDocLayout: LinearLayout

    private lateinit var exportImgLayout: LinearLayout
    private lateinit var exportTemplateLayout: LinearLayout
    private lateinit var settingLayout: LinearLayout // 字体样式
    private lateinit var createTimeView: TextView
    private lateinit var updateTimeView: TextView
    private lateinit var historyLayout: LinearLayout // 历史版本
    private lateinit var shortcutLayout: LinearLayout // 快捷键
    private lateinit var undoView: ImageView
    private lateinit var redoView: ImageView
    private lateinit var shadowView: ImageView
    private lateinit var exportTemplateDivider: View
    private lateinit var exportView: TextView
    private lateinit var exportImgDivider: View
    private lateinit var undoRedoDivider: View
    /**
     * The two count views are filled by updateCounts once the web editor answers the
     * get-word-count request.
     */
    private lateinit var totalTopicView: TextView
    private lateinit var totalWordView: TextView
    private lateinit var pinShortcutLayout: PressLinearLayout

    private lateinit var wordCountDivider: View
    private lateinit var wordCountLayout: LinearLayout

    /**
     * The mask row is shown only for inactive documents whose reported mask count is above zero.
     */
    private lateinit var maskLayout: LinearLayout
    private lateinit var maskDivider: View

    /**
     * Refreshed from isMindStyle() each time the menu opens. The share, export and settings
     * actions read this cached value rather than the live one.
     */
    private var isMindMap: Boolean = false

    /**
     * Created lazily by toggleShortcut and reused by later toggles.
     */
    private var shortcutPopup: ShortcutHelpPopup? = null

    override fun onVisible() {
        webView = webPluginHost.webView
    }

    /**
     * Consumes the back press only while the menu is showing. The isInitialized check avoids
     * touching popupWindow before setWebPluginHost has built it, which would throw
     * UninitializedPropertyAccessException.
     */
    override fun onBackPressed(): Boolean {
        if (this::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
            return true
        }
        return false
    }

    /**
     * Dispatches on the view id. Undo, redo and a template export blocked for an anonymous user
     * return early, so the menu stays open. Every other id falls through to the dismiss at the
     * end, including the shadow view, which has no branch of its own.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ll_share_doc) {
            val shareCheckParam = ShareCheckParam(
                webPluginHost.editorViewModel.currentDocument!!.name
            )
            // Runs the share pre-check on the io scheduler and handles the result on the main
            // thread, because onShareCheck navigates and onShareError shows a dialog.
            ServiceLocator.get(EnvironmentProvider::class.java)
                .createService(ShareCheckApi::class.java)
                .preCheckShare(shareCheckParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: NetBooleanResponse? ->
                    onShareCheck(
                        this,
                        response
                    )
                }, { error: Throwable ->
                    onShareError(
                        this,
                        error
                    )
                })

            // The event is reported as soon as the request is sent, before its outcome is known.
            menuTracker.reportShare()
        } else if (id == R.id.ll_export_img) {
            // The export type follows the cached isMindMap: MINDMAP for mind maps, OUTLINE
            // otherwise.
            if (isMindMap) {
                ExportSelectMenu
                    .Builder(
                        activity,
                        contentService,
                        mediaService,
                        webPluginHost.editorViewModel,
                        ExportSelectMenu.DocType.MINDMAP
                    )
                    .build().show()
            } else {
                ExportSelectMenu
                    .Builder(
                        activity,
                        contentService,
                        mediaService,
                        webPluginHost.editorViewModel,
                        ExportSelectMenu.DocType.OUTLINE
                    )
                    .build().show()
            }
            // Dims the host window to 85% opacity behind the export menu.
            WindowAlphaUtil.setWindowAlpha(webPluginHost.activity2, 0.85f)
            menuTracker.reportExportImage()
        } else if (id == R.id.iv_undo) {
            // Marks that undo was used during this menu session; onDismiss resets the flag to
            // false.
            if (!settingStore.get(
                    "editor_key_editor_menus_has_do_undo",
                    false
                )!!
            ) {
                settingStore.put("editor_key_editor_menus_has_do_undo", true)
            }
            // Reads the host's webView directly rather than the cached field; a null view silently
            // skips the command.
            webPluginHost.webView?.evaluateScript("undo")
            menuTracker.reportUndo()
            return
        } else if (id == R.id.iv_redo) {
            webPluginHost.webView?.evaluateScript("redo")
            menuTracker.reportRedo()
            return
        } else if (id == R.id.ll_setting) {
            // Mind maps default to one_line, while outlines default to an unset value that falls
            // through to the noteCollapsable flag. With nothing stored and noteCollapsable at its
            // default of true, the mode becomes one_line; with noteCollapsable false it becomes
            // expand.
            var renderMode = if (isMindMap) {
                settingStore.get("mind_map_note_render_mode", "one_line")!!
            } else {
                settingStore.get("outline_note_render_mode", "")!!
            }
            if (TextUtils.isEmpty(renderMode)) {
                renderMode = if (settingStore.get("noteCollapsable", true)!!) {
                    "one_line"
                } else{
                    "expand"
                }
            }

            // 字号 & 行距
            val fontSize = settingStore.get("key_editor_font_size_style", 0)!!
            // Font size and line spacing fall back to style 0 when they were never stored.
            val lineSpace = settingStore.get("key_editor_line_space_style", 0)!!

            menuTracker.reportSettings(renderMode)
            val settingPopup = FontSettingPopup(
                activity, renderMode, fontSize, lineSpace, isMindMap, menuTracker
            )
            // Shown centred on the anchor while the host window is dimmed to 85%. The dismiss
            // listener restores full opacity through restoreBackground, and FontSettingListener
            // receives the user's changes.
            settingPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
            WindowAlphaUtil.setWindowAlpha(webPluginHost.activity2, 0.85f)
            settingPopup.setOnDismissListener {
                restoreBackground(this)
            }
            settingPopup.setListener(
                FontSettingListener(this)
            )
        } else if (id == R.id.ll_export_template) {
            // An anonymous user gets a toast and an early return that keeps the menu open. Any
            // other user turns on the editor's split view through splitVisible.
            val infoProvideService = webPluginHost.getService(
                InfoProvideService::class.java
            )
            val accountService = webPluginHost.getService(
                AccountService::class.java
            )
            if (AccountService.Account.isMubuAnonymUser(
                    infoProvideService,
                    accountService.account
                )
            ) {
                // 提示马上注册
                CustomToast.showPlain(
                    activity, activity.getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst)
                )
                return
            }
            webPluginHost.editorViewModel.splitVisible.setValue(true)
        } else if (id == R.id.ll_shortcut) {
            toggleShortcut()
        } else if (id == R.id.llHistory) {
            // Passes the document name as docId to the history screen, with the title as docName,
            // or the literal 无标题 when the title is null or empty.
            val hostActivity = webPluginHost.activity2
            val docId = webPluginHost.editorViewModel.currentDocument!!.name
            val docName = webPluginHost.editorViewModel.currentDocument!!.title
            val intent = Intent(hostActivity, HistoryVersionActivity::class.java)
            intent.putExtra("docId", docId)
            intent.putExtra("docName", if (docName.isNullOrEmpty()) "无标题" else docName)
            hostActivity.startActivity(intent)
        }
        // Reached by every branch that does not return early; closing the popup fires onDismiss.
        popupWindow.dismiss()
    }

    /**
     * Must run before any other member reads the lateinit fields, since it assigns all of them.
     * Both observers are bound to the activity's lifecycle, so they stop delivering once that
     * activity is destroyed.
     */
    override fun setWebPluginHost(webPluginHost: WebPluginHost) {
        this.webPluginHost = webPluginHost
        this.activity = webPluginHost.activity2
        // 能力依赖
        this.routeService = this.webPluginHost.getService(
            RouteService::class.java
        )
        this.contentService = this.webPluginHost.getService(
            StatisticsService::class.java
        )
        this.mediaService = this.webPluginHost.getService(
            PermissionCheckService::class.java
        )

        this.menuTracker = MenuReporter(
            webPluginHost.editorViewModel.currentDocument,
            this.contentService
        )

        this.settingStore = AppSettingsManager()

        // 事件监听
        this.webPluginHost.editorViewModel.exportEnabled.observe(
            activity,
            { show: Boolean? ->
                showOrDismissPopup(
                    this,
                    show
                )
            })
        // exportEnabled opens the menu on true and closes it on false or null. Every themeLoaded
        // emission toggles the shortcut help popup whatever its value, because onShortcutToggle
        // ignores the Boolean.
        this.webPluginHost.editorViewModel.themeLoaded.observe(
            activity,
            { enabled: Boolean? ->
                onShortcutToggle(
                    this,
                    enabled
                )
            })

        // PopUpWindow
        this.popupView = LayoutInflater.from(activity).inflate(R.layout.editor_menus_popupwindow, null)
        shareDocLayout = popupView.findViewById(R.id.ll_share_doc)

        exportImgLayout = popupView.findViewById(R.id.ll_export_img)
        exportTemplateLayout = popupView.findViewById(R.id.ll_export_template)
        exportTemplateDivider = popupView.findViewById(R.id.divider_export_template)
        undoView = popupView.findViewById(R.id.iv_undo)
        redoView = popupView.findViewById(R.id.iv_redo)
        settingLayout = popupView.findViewById(R.id.ll_setting)
        exportImgDivider = popupView.findViewById(R.id.divider_export_img)
        undoRedoDivider = popupView.findViewById(R.id.divider_undo_redo)
        val redoUndoContainer = popupView.findViewById<LinearLayout>(R.id.ll_redo_undo_container)

        shadowView = popupView.findViewById(R.id.iv_shadow)
        exportView = popupView.findViewById(R.id.tv_export)
        totalTopicView = popupView.findViewById(R.id.tv_total_topic)
        totalWordView = popupView.findViewById(R.id.tv_total_word)
        wordCountDivider = popupView.findViewById(R.id.divider_word_count)
        wordCountLayout = popupView.findViewById(R.id.ll_word_count)
        shortcutLayout = popupView.findViewById(R.id.ll_shortcut)
        // The shortcut row and its separator line share one condition, so both hide together on
        // devices where shortcuts are disabled.
        shortcutLayout.setVisibility(if (DeviceUtils.isShortcutEnabled(activity)) VISIBLE else GONE)
        this.popupView.findViewById<View>(R.id.shortcutLine)
            .setVisibility(if (DeviceUtils.isShortcutEnabled(activity)) VISIBLE else GONE)
        pinShortcutLayout = popupView.findViewById(R.id.ll_pin_shortcut)

        createTimeView = popupView.findViewById(R.id.tvCreateTime)
        updateTimeView = popupView.findViewById(R.id.tvUpdateTime)
        historyLayout = popupView.findViewById(R.id.llHistory)
        maskLayout = popupView.findViewById(R.id.llMask)
        maskDivider = popupView.findViewById(R.id.maskDivider)

        // These rows route through onClick. The pin-shortcut and mask rows get their own lambdas
        // because they need the companion handlers and, for the mask, extra state.
        shareDocLayout.setOnClickListener(this)
        exportImgLayout.setOnClickListener(this)
        undoView.setOnClickListener(this)
        redoView.setOnClickListener(this)
        settingLayout.setOnClickListener(this)
        exportTemplateLayout.setOnClickListener(this)
        shadowView.setOnClickListener(this)
        shortcutLayout.setOnClickListener(this)
        historyLayout.setOnClickListener(this)

        pinShortcutLayout.setOnClickListener { view: View ->
            onPinShortcutClick(
                this,
                view
            )
        }
        // Created once per setWebPluginHost call and captured by the mask lambda, so the toggle
        // state survives across menu openings. It starts at true, so the first click sends status
        // false.
        val maskStatus = AtomicBoolean(true)
        maskLayout.setOnClickListener { view: View ->
            onMaskClick(
                this,
                maskStatus,
                view
            )
        }

        // The popup is focusable, so it takes back presses and key input. It is outside-touchable,
        // so a tap elsewhere dismisses it. INPUT_METHOD_NOT_NEEDED keeps the keyboard from being
        // raised, and disabling clipping lets the window extend past the screen edges.
        this.popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setBackgroundDrawable(this.activity.getDrawable(R.color.space_kit_trans))
        popupWindow.setTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)
        popupWindow.setOutsideTouchable(true)
        popupWindow.setClippingEnabled(false)
    }

    override fun onDestroy() {
    }

    /**
     * Builds a cancelable dialog with the given message centred, a cancel button and a contact
     * button whose action is JumpToH5Action.INSTANCE.
     */
    private fun showShareError(error: String) {
        val dialogBuilder = CommonAlertDialog.Builder(activity)
        dialogBuilder.setTitle("分享失败")
        dialogBuilder.setMessage(error)
        dialogBuilder.setRightText("联系客服")
        dialogBuilder.setLeftText("取消")
        dialogBuilder.setRightListener(JumpToH5Action.INSTANCE)
        dialogBuilder.setMessageGravity(Gravity.CENTER)
        dialogBuilder.setCancelable(true)
        dialogBuilder.create().show()
    }

    /**
     * Refreshes the mode groups on every call, even a call that dismisses, so the next showing
     * matches whether the document is currently a mind map. The popup is pinned to the top-end of
     * the anchor.
     */
    private fun toggleShortcut() {
        val popup = shortcutPopup ?: ShortcutHelpPopup(activity, menuTracker).also {
            shortcutPopup = it
        }
        popup.updateGroupsForMode(webPluginHost.editorViewModel.isMindStyle())
        if (!popup.isShowing) {
            menuTracker.reportShortcutKey()
            popup.showAtLocation(anchorView, Gravity.TOP or Gravity.END, 0, 0)
        } else {
            popup.dismiss()
        }
    }

    /**
     * Makes the count rows visible again after showOrDismissPopup hid them, and picks root or node
     * plural strings. The plural quantity is clamped to 1 or 2 while the displayed number stays
     * the real count: a topicCount of 0 or 1 uses quantity 1, and 5 uses quantity 2 but still
     * prints 5.
     */
    private fun updateCounts(isRoot: Boolean, topicCount: Int, wordCount: Int) {
        wordCountDivider.setVisibility(VISIBLE)
        wordCountLayout.setVisibility(VISIBLE)
        if (isRoot) {
            totalTopicView.setText(
                activity.getResources()
                    .getQuantityString(
                        R.plurals.MubuNative_Editor_Root_Topic_Num,
                        if (topicCount > 1) 2 else 1,
                        topicCount
                    )
            )
            totalWordView.setText(
                activity.getResources()
                    .getQuantityString(
                        R.plurals.MubuNative_Editor_Root_Word_Num,
                        if (wordCount > 1) 2 else 1,
                        wordCount
                    )
            )
        } else {
            totalTopicView.setText(
                activity.getResources()
                    .getQuantityString(
                        R.plurals.MubuNative_Editor_Node_Topic_Num,
                        if (topicCount > 1) 2 else 1,
                        topicCount
                    )
            )
            totalWordView.setText(
                activity.getResources()
                    .getQuantityString(
                        R.plurals.MubuNative_Editor_Node_Word_Num,
                        if (wordCount > 1) 2 else 1,
                        wordCount
                    )
            )
        }
    }

    companion object {
        /**
         * Log tag shared by the companion callbacks, built from the prefix editor-> and the
         * class's simple name.
         */
        private val TAG: String = "editor->" + PopupMenuManager::class.java.getSimpleName()

        /**
         * Returns the host window to full opacity after the font settings popup closes.
         */
        fun restoreBackground(menu: PopupMenuManager) {
            WindowAlphaUtil.setWindowAlpha(menu.webPluginHost.activity2, 1.0f)
        }

        /**
         * A true value opens the menu only if it is not already showing. False or null dismisses
         * it, which runs onDismiss.
         */
        fun showOrDismissPopup(menu: PopupMenuManager, show: Boolean?) {
            val activity = menu.activity
            if (show == true) {
                val anchorView: View = menu.anchorView
                Log.d(TAG, "showOrDismissPopupMenu")
                if (!menu.popupWindow.isShowing) {
                    // The word-count request is asynchronous. The two count rows are hidden right
                    // after it is sent, and updateWordCount shows them again only when a parseable
                    // reply arrives.
                    menu.webView!!.callBridgeWithCallback(
                        null,
                        "get-word-count",
                        "action",
                        ""
                    ) { data: String? ->
                        updateWordCount(menu, data)
                    }

                    menu.wordCountDivider.setVisibility(GONE)
                    menu.wordCountLayout.setVisibility(GONE)

                    // Document times load only when a document is present. Failures go to
                    // DocTimeErrorHandler, and without data the creation and update texts keep
                    // whatever they held before.
                    val currentDocument = menu.webPluginHost.editorViewModel.currentDocument
                    if (currentDocument != null) {
                        menu.webPluginHost.getService(DocMetaService::class.java)
                            .getDocumentDocDataById(currentDocument.name)
                            .subscribe({ documentData: DocData? ->
                                bindDocTimes(menu, documentData)
                            }, DocTimeErrorHandler.INSTANCE)
                    }

                    // isMindMap is refreshed here on every opening; it decides whether the
                    // template-export row and its divider appear.
                    menu.isMindMap = menu.webPluginHost.editorViewModel.isMindStyle()
                    if (menu.isMindMap) {
                        // 脑图不展示
                        menu.exportTemplateLayout.setVisibility(GONE)
                        menu.exportTemplateDivider.setVisibility(GONE)
                        menu.exportView.setText(R.string.MubuNative_Common_Export)
                    } else {
                        // 大纲展示
                        menu.exportTemplateLayout.setVisibility(VISIBLE)
                        menu.exportTemplateDivider.setVisibility(VISIBLE)
                        menu.exportView.setText(R.string.MubuNative_Common_Export)
                    }
                    // For an inactive document the mask row's visibility waits on the getMaskCount
                    // reply, whose request carries a random UUID. Active documents hide the row
                    // and its divider at once.
                    if (!menu.webPluginHost.editorViewModel.currentDocument!!.isActive()) {
                        // 展示遮罩
                        menu.webPluginHost.webView!!.callBridgeWithCallback(
                            null,
                            "getMaskCount",
                            "action",
                            UUID.randomUUID().toString()
                        ) { data: String? ->
                            updateMaskCount(menu, data)
                        }
                    } else {
                        menu.maskLayout.setVisibility(GONE)
                        menu.maskDivider.setVisibility(GONE)
                    }
                    // The keyboard is hidden first, then the menu is placed at the top-end of the
                    // anchor with no offset and the open event is reported.
                    KeyBoardUtils.hideKeyboard(activity)
                    menu.popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.END, 0, 0)
                    menu.menuTracker.reportTopbarMenu("open")
                    // The dismiss listener is set again after each show, replacing the previous
                    // one.
                    menu.popupWindow.setOnDismissListener {
                        onDismiss(
                            menu
                        )
                    }
                }
            } else {
                menu.popupWindow.dismiss()
            }
        }

        /**
         * Builds the launch bundle for a home-screen shortcut. The document name serves both as
         * the shortcut id and as the bundle's id entry, an empty title falls back to the untitled
         * string, and openSource marks the launch as coming from a shortcut. The menu closes
         * whichever path is taken.
         */
        fun onPinShortcutClick(menu: PopupMenuManager, v: View) {
            val docId = menu.webPluginHost.editorViewModel.currentDocument!!.name
            var docName = (menu.webPluginHost.editorViewModel.currentDocument!!.title)
            if (TextUtils.isEmpty(docName)) {
                docName = menu.activity.getString(R.string.MubuNative_List_Untitled)
            }

            val bundle = bundleOf(
                "id" to docId,
                "mode" to "normal"
            )
            if (TextUtils.isEmpty(docName)) {
                bundle.putString("name", menu.activity.getString(R.string.MubuNative_List_Untitled))
            } else {
                bundle.putString("name", docName)
            }
            bundle.putString("openSource", "shortcut")
            bundle.putString("openType", "normal")
            val activity: FragmentActivity = menu.activity
            // On devices where needShortcutPermission is true, the app-ops state must be MODE_ALLOWED
            // before adding a shortcut; otherwise a permission dialog is shown in its place. Other
            // devices add the shortcut directly.
            if (DeviceUtils.needShortcutPermission()) {
                if (OpsPermissionChecker.checkOpState(activity) == AppOpsManager.MODE_ALLOWED) {
                    activity.addShortcut(docId, docName, bundle)
                } else {
                    ShortcutPermissionDialog(activity).show()
                }
            } else {
                activity.addShortcut(docId, docName, bundle)
            }
            menu.popupWindow.dismiss()
        }

        /**
         * Sends the negation of the stored state to the web editor, then flips the stored state,
         * so the sent and stored values match afterwards. Starting from true, a click sends status
         * false, stores false and reports 0; the next click sends true, stores true and reports 1.
         */
        fun onMaskClick(
            menu: PopupMenuManager,
            maskStatus: AtomicBoolean,
            v: View?
        ) {
            val webView = menu.webPluginHost.webView
            val callParams = JsonObject()
            callParams.addProperty("status", !maskStatus.get())
            webView?.callBridge(callParams, "resetMaskStatus")
            maskStatus.set(!maskStatus.get())
            menu.popupWindow.dismiss()
            TraceReporter.reportEvent(
                "cloze_deletion_click_all",
                hashMapOf<String, Any>("status" to (if (maskStatus.get()) 1 else 0))
            )
        }

        /**
         * Opens the share screen only when the response carries data true, passing the document
         * name, the title and the cached mind-map flag. A null response or data false shows the
         * error dialog with the server's message, or with the default text when that message is
         * empty.
         */
        fun onShareCheck(menu: PopupMenuManager, response: NetBooleanResponse?) {
            if (response != null && response.getData()) {
                menu.menuTracker
                    .reportSharePageShow()
                menu.routeService
                    .build("/share/share/activity")
                    .withString("document_id", menu.webPluginHost.editorViewModel.currentDocument!!.name)
                    .withString(
                        "document_title",
                        menu.webPluginHost.editorViewModel.currentDocument!!.title
                    )
                    .withBoolean("is_from_editor", true)
                    .withBoolean("is_from_mind_map", menu.isMindMap)
                    .withTransition(R.anim.widgets_activity_slide_in_up, R.anim.widgets_activity_slide_out_bottom)
                    .withFlags(256)
                    .navigation()
            } else {
                menu.showShareError(
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) response.getMessage() else "分享失败，请稍后再试")
            }
        }

        /**
         * Any request failure shows the default message; the Throwable's details are not
         * displayed.
         */
        fun onShareError(menu: PopupMenuManager, error: Throwable) {
            menu.showShareError("分享失败，请稍后再试")
        }

        /**
         * Runs whenever the main popup closes, whether by a row click, an outside tap, a back
         * press or exportEnabled turning false. It clears the top-menu flag, resets the undo flag,
         * reports the close event and vibrates through the popup view.
         */
        fun onDismiss(menu: PopupMenuManager) {
            Log.d(TAG, "setOnDismissListener")
            menu.webPluginHost.editorViewModel.setTopMenuShowing(false)
            menu.settingStore.put("editor_key_editor_menus_has_do_undo", false)

            // 埋点数据
            menu.menuTracker.reportTopbarMenu("close")

            VibrateUtils.vibrate(menu.popupView, 1, 1)
        }

        /**
         * Ignores the emitted value and always toggles, so each emission flips the shortcut popup
         * between shown and hidden.
         */
        fun onShortcutToggle(menu: PopupMenuManager, toggle: Boolean?) {
            menu.toggleShortcut()
        }

        /**
         * Both times use the pattern yyyy/MM/dd HH:mm inside localized templates; a null DocData
         * leaves both views unchanged.
         */
        fun bindDocTimes(menu: PopupMenuManager, documentData: DocData?) {
            if (documentData != null) {
                menu.createTimeView.text = String.format(
                    menu.activity.getString(R.string.MubuNative_Editor_Doc_CreateTime),
                    DateUtils.format(documentData.createTime, "yyyy/MM/dd HH:mm")
                )
                menu.updateTimeView.text = String.format(
                    menu.activity.getString(R.string.MubuNative_Editor_Doc_UpdateTime),
                    DateUtils.format(documentData.updateTime, "yyyy/MM/dd HH:mm")
                )
            }
        }

        /**
         * A reply of "3" shows the mask row and its divider, and "0" hides them. A null or
         * non-integer reply such as "abc" throws inside the try, and the catch hides both views.
         */
        fun updateMaskCount(menu: PopupMenuManager, data: String?) {
            Log.e(TAG, "getMaskCount: $data")
            try {
                val maskCount = data!!.toInt()
                menu.maskLayout.setVisibility(if (maskCount > 0) VISIBLE else GONE)
                menu.maskDivider.setVisibility(if (maskCount > 0) VISIBLE else GONE)
            } catch (e: Exception) {
                menu.maskLayout.setVisibility(GONE)
                menu.maskDivider.setVisibility(GONE)
            }
        }

        /**
         * Expects JSON with root, topic and word keys: {"root":true,"topic":3,"word":120} gives
         * root plurals for 3 topics and 120 words. Missing keys default to false and 0. Null or
         * unparseable data only logs a warning, which leaves the count rows hidden.
         */
        fun updateWordCount(menu: PopupMenuManager, data: String?) {
            Log.d(TAG, "fetchWordCount:$data")
            try {
                val wordCountBean = JSONObject(data)
                menu.updateCounts(
                    wordCountBean.optBoolean("root"),
                    wordCountBean.optInt("topic"),
                    wordCountBean.optInt("word")
                )
            } catch (e: Exception) {
                Log.w(TAG, "fetchWordCount", e)
            }
        }
    }
}
