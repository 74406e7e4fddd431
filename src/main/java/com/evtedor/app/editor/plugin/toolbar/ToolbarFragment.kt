/*
 * Runs the editor's bottom toolbar. It turns button clicks and keyboard shortcuts into editor web
 * view commands or "operateMention"/"insertTable" JSON messages, and applies LiveData state back
 * onto the buttons. onActivityCreated subscribes to four LiveData sources through
 * ToolbarLiveDataObserver instances, each tagged with its own integer, and joins the shared
 * KeyboardHeightProvider; onDestroyView undoes both. The image panel state is kept in the
 * activity-scoped ImageInsertViewModel: 1 closes the panel, and 2 is the value that insertImage
 * toggles back to 1. The static companion handlers take the fragment as a parameter and write to
 * its views, so they rely on initView having filled toolbarViews.
 */
package com.evtedor.app.editor.plugin.toolbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NetService
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertViewModel
import com.evtedor.app.facade.net.NetBooleanResponse
import com.evtedor.app.util.LogUtil
import com.evtedor.app.util.ThreadUtils
import com.evtedor.app.util.ViewUtils
import com.evtedor.app.util.shortcut.ShortcutCommand
import com.evtedor.setting.profile.ProActivity2
import java.util.HashMap
import app.shortcut.ShortcutViewModel
import app.dialog2.ConfirmDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import app.editor.shortcut.NodeAttributeFactory
import app.dispatch2.DispatchRunnable
import io.reactivex.schedulers.Schedulers
import app.dispatch3.ResultConsumer
import app.locator.ServiceLocator
import editor.guide.EditorIdentGuideManager
import editor.guide.TutorialIndentGuideManager
import app.settings.AppPreferences
import app.setting.api.AccountApi
import com.evtedor.app.util.keyboard.KeyboardHeightObserver
import com.evtedor.app.util.keyboard.KeyboardHeightProvider
import com.evtedor.app.util.keyboard.KeyBoardUtils
import app.bridge.CallbackDispatcher
import app.widgets.CommonAlertDialog
import app.widgets.CustomToast

class ToolbarFragment : ToolbarSwipeListener<ToolbarPresenter>(),
    ToolbarView,
    KeyboardHeightObserver {

    /**
     * Assigned in onActivityCreated and dereferenced with !! in insertImage,
     * onKeyboardHeightChanged, onDestroyView and showStorageLimitDialog, so onActivityCreated must
     * run before any of them.
     */
    private var imageInsertViewModel: ImageInsertViewModel? = null
    /**
     * Obtained from KeyboardHeightProvider.getInstance for the host activity; this fragment
     * registers itself on it and must unregister in onDestroyView, or later keyboard callbacks
     * reach a fragment whose view is gone.
     */
    private var keyboardWatcher: KeyboardHeightProvider? = null
    /**
     * Kept only so onConfigurationChanged can hide the guide, whose target rectangles were
     * measured before the configuration change.
     */
    private var editDentGuide: EditorIdentGuideManager? = null

    /**
     * Maps the type strings carried by ToolbarViewModel.ToolbarItem to button views; filled in
     * initView and read in updateToolbarItemStatus, where a type with no entry is logged and
     * skipped.
     */
    private val toolbarViews = HashMap<String, View>()
    /**
     * Captured on attach and read with !! by the keyboard and storage-limit paths, so those paths
     * assume the fragment has been attached.
     */
    var hostActivity: FragmentActivity? = null
    /**
     * Held so onDestroyView can remove the same instance that onActivityCreated added to the
     * activity lifecycle.
     */
    private var lifecycleObserver: ToolbarLifecycleObserver? = null

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Baseline orientation: onKeyboardHeightChanged compares each callback's orientation with
        // this field and drops the first callback after a rotation.
        orientation = resources.configuration.orientation
        hostActivity = activity
    }

    override fun createPresenter(): ToolbarPresenter {
        return ToolbarPresenter()
    }

    override fun getLogPage(): String {
        return "ol_m_edit_toolbar"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so shortcut and image-insert state are shared with other
        // fragments of the same activity; activity!! throws if the fragment is detached here.
        val shortcutViewModel =
            ViewModelProvider(activity!!).get(ShortcutViewModel::class.java)
        //快捷键事件
        shortcutViewModel.shortcutEvents.observe(this, ToolbarLiveDataObserver(this, 3))
        //获取图片插入视图
        imageInsertViewModel =
            ViewModelProvider(activity!!).get(ImageInsertViewModel::class.java)
        //监听图片插入状态
        imageInsertViewModel!!.state.observe(this, ToolbarLiveDataObserver(this, 0))
        //监听item变化
        viewModel.items.observe(this, ToolbarLiveDataObserver(this, 1))
        //监听状态变化
        viewModel.panelStatus.observe(this, ToolbarLiveDataObserver(this, 2))
        //注册生命周期监听
        lifecycleObserver = ToolbarLifecycleObserver(this)
        // The observer sits on the activity's lifecycle, not the fragment's, so it would outlive
        // this view unless onDestroyView removes it.
        activity!!.lifecycle.addObserver(lifecycleObserver!!)
        //键盘高度观察者
        keyboardWatcher = KeyboardHeightProvider.getInstance(context as Activity)
        // Registration is paired with removeKeyboardHeightObserver in onDestroyView.
        keyboardWatcher!!.addKeyboardHeightObserver(this@ToolbarFragment)
        //键盘已展示时，展示新手引导
        if (keyboardWatcher!!.isKeyboardShowing() && !editorViewModel.isTutorialEditor()) {
            if (!editorViewModel.docInfo.isTutorial) {
                presenter.showEditGuideIfNeeded()
            } else {
                showTutorialDentGuide()
            }
        }
    }

    //显示编辑新手指引
    override fun showEditDentGuide() {
        LogUtil.noErrorCode
        Log.i(TAG, "showEditDentGuide")
        // The rectangles are measured with a false second argument, whereas dimToolbarButtons
        // passes the host's full-screen flag for the same two buttons.
        editDentGuide = EditorIdentGuideManager(
            analyticsService,
            activity,
            ServiceLocator.get(AppSkinService::class.java),
            editorViewModel.editorPage.webView,
            ViewUtils.getViewRect(dent_intent, false),
            ViewUtils.getViewRect(dent_outdent, false)
        )
        editDentGuide!!.show()
    }

    //显示教程新手指引
    fun showTutorialDentGuide() {
        LogUtil.noErrorCode
        Log.i(TAG, "showTutorialDentGuide")
        // Returns early so a second guide is not stacked over one that is already visible.
        if (TutorialIndentGuideManager.isShowing) {
            return
        }
        // The runnable is posted with a 200 ms delay instead of being run inline.
        ThreadUtils.postDelayed(DispatchRunnable(this), 200L)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Keys must equal the ToolbarItem.type values sent by the view model; a button left out
        // here can never be shown, hidden or selected by updateToolbarItemStatus.
        toolbarViews["addPeerNode"] = fl_add_peer
        toolbarViews["addSubNode"] = fl_add_child
        toolbarViews["font"] = fl_font
        toolbarViews["editNote"] = fl_edit_note
        toolbarViews["insertImage"] = fl_image
        toolbarViews["insertTable"] = fl_table
        toolbarViews["finish"] = fl_finish_edit
        toolbarViews["delete"] = fl_delete
        toolbarViews["duplicate"] = fl_duplicate
        toolbarViews["indent"] = dent_intent
        toolbarViews["outdent"] = dent_outdent
        toolbarViews["at"] = fl_at
        toolbarViews["hash"] = fl_hash
        toolbarViews["undo"] = fl_undo
        toolbarViews["redo"] = fl_redo
    }

    override fun handleClick(view: View): Boolean {
        // The base class gets the first chance at the click; true means it was consumed, and the
        // false from the else branch lets the caller handle ids not listed here.
        if (super.handleClick(view)) {
            return true
        }
        when (view.id) {
            R.id.fl_image -> {
                insertImage()
                return true
            }
            R.id.fl_at -> {
                prepareMentionPanel()
                val editorWebView = editorViewModel.editorPage.webView
                // The current panel status picks the messages: AT sends only at/stop, HASH sends
                // hash/stop then at/start, and any other value, null included, sends at/start. For
                // example, pressing @ while the hash panel is open switches it to the at panel.
                val value = viewModel.panelStatus.value
                //如果是at 则关闭
                if (ToolbarViewModel.AtPanelStatus.AT == value) {
                    //关闭At
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleAtPanel: stop")
                    // With no web view nothing is sent, but the click is still reported and
                    // counted as handled.
                    if (null != editorWebView) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("type", "at")
                        jsonObject.addProperty("action", "stop")
                        editorWebView.sendMessage(jsonObject, "operateMention")
                    }
                } else if (ToolbarViewModel.AtPanelStatus.HASH == value) {
                    //关闭Tag
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleAtPanel: is hash")
                    if (null != editorWebView) {
                        val jsonObjectClose = JsonObject()
                        jsonObjectClose.addProperty("type", "hash")
                        jsonObjectClose.addProperty("action", "stop")
                        editorWebView.sendMessage(jsonObjectClose, "operateMention")
                        //开启At
                        val jsonObjectOpen = JsonObject()
                        jsonObjectOpen.addProperty("type", "at")
                        jsonObjectOpen.addProperty("action", "start")
                        editorWebView.sendMessage(jsonObjectOpen, "operateMention")
                    }
                } else {
                    //开启 At
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleAtPanel: start")
                    if (null != editorWebView) {
                        val jsonObjectOpen = JsonObject()
                        jsonObjectOpen.addProperty("type", "at")
                        jsonObjectOpen.addProperty("action", "start")
                        editorWebView.sendMessage(jsonObjectOpen, "operateMention")
                    }
                }
                val map = HashMap<String, String>()
                map["mode"] = if (!editorHost.isMindMapMode()) "OUTLINE" else "MINDMAP"
                reportClick("at")
                return true
            }
            R.id.fl_hash -> {
                prepareMentionPanel()
                val editorWebView1 = editorViewModel.editorPage.webView
                // Mirror of the @ branch with the roles swapped: HASH sends only hash/stop, AT
                // sends at/stop then hash/start, and anything else sends hash/start.
                val value1 = viewModel.panelStatus.value
                if (ToolbarViewModel.AtPanelStatus.HASH == value1) {
                    //关闭Tag
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleTagPanel: stop")
                    if (null != editorWebView1) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("type", "hash")
                        jsonObject.addProperty("action", "stop")
                        editorWebView1.sendMessage(jsonObject, "operateMention")
                    }
                } else if (ToolbarViewModel.AtPanelStatus.AT == value1) {
                    //关闭At
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleTagPanel: is at")
                    if (null != editorWebView1) {
                        val jsonObjectClose = JsonObject()
                        jsonObjectClose.addProperty("type", "at")
                        jsonObjectClose.addProperty("action", "stop")
                        editorWebView1.sendMessage(jsonObjectClose, "operateMention")
                        //开启 Tag
                        val jsonObjectOpen = JsonObject()
                        jsonObjectOpen.addProperty("type", "hash")
                        jsonObjectOpen.addProperty("action", "start")
                        editorWebView1.sendMessage(jsonObjectOpen, "operateMention")
                    }
                } else {
                    //开启 Tag
                    LogUtil.noErrorCode
                    Log.i(TAG, "toggleTagPanel: start")
                    if (null != editorWebView1) {
                        val jsonObjectOpen = JsonObject()
                        jsonObjectOpen.addProperty("type", "hash")
                        jsonObjectOpen.addProperty("action", "start")
                        editorWebView1.sendMessage(jsonObjectOpen, "operateMention")
                    }
                }
                val hashtagMap = HashMap<String, String>()
                hashtagMap["mode"] = if (!editorHost.isMindMapMode()) "OUTLINE" else "MINDMAP"
                reportClick("hashtag")
                return true
            }
            R.id.fl_undo -> {
                // Undo is sent as a web view command; with no web view the click is still
                // reported.
                if (editorHost.editorPage.webView != null) {
                    editorHost.editorPage.webView.execCommand("undo")
                }
                reportClick("undo")
                return true
            }
            R.id.fl_redo -> {
                redo()
                return true
            }
            R.id.fl_table -> {
                // Reported before the web view check, so the click counts even when no table can
                // be inserted.
                reportClick("table")
                if (editorHost.editorPage.webView != null) {
                    // Users who are not members may only create as many tables as this counter allows. Once
                    // it reaches 0 or below, an upgrade dialog is shown instead of inserting a
                    // table.
                    var localCreateTableCount =
                        AppPreferences.get().getInt("key_local_create_table_count", 0)
                    //已登录，不限制表格创建个数
                    val isLogin = ServiceLocator.get(AccountService::class.java).isLogin
                    //未登录，且无剩余可创建表格次数
                    if (!isLogin && localCreateTableCount <= 0) {
                        val dialog = ConfirmDialog(
                            editorHost.editorPage.hostContext,
                            "\u5f53\u524d\u8d26\u6237\u5df2\u8fbe\u514d\u8d39\u7248 3 \u6b21\u8868\u683c\u4e0a\u9650\uff0c\u5347\u7ea7\u9ad8\u7ea7\u7248\u4ee5\u7ee7\u7eed\u521b\u5efa",
                            ConfirmListener(this)
                        )
                        dialog.show()
                    } else {
                        // The inserted table is always 3 columns by 3 rows.
                        val tableAttr = NodeAttributeFactory.create("nodeId", "")
                        tableAttr.addProperty("col", 3)
                        tableAttr.addProperty("row", 3)
                        editorHost.editorPage.webView.sendMessage(
                            tableAttr,
                            "insertTable"
                        )
                        //未登录则减少可创建表格个数
                        if (!isLogin) {
                            // The count is decremented only after the insert message has been
                            // sent. Members never use up this counter.
                            --localCreateTableCount
                            // onTableCreated is called only on the guest path, right after the
                            // decremented count is computed and before it is saved.
                            editorHost.onTableCreated()
                            AppPreferences.get()
                                .put("key_local_create_table_count", localCreateTableCount)
                        }
                    }
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Back is always consumed: it leaves edit mode instead of letting the activity handle it.
     */
    override fun onBackPressed(): Boolean {
        //关闭工具栏面板
        LogUtil.noErrorCode
        Log.i(TAG, "onBackPressed")
        exitEdit()
        return true
    }

    override fun onResume() {
        super.onResume()
        LogUtil.noErrorCode
        Log.i(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.noErrorCode
        Log.i(TAG, "onPause")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The edit guide is hidden before the base class handles the new configuration.
        if (null != editDentGuide) {
            editDentGuide!!.hide()
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Editing is marked off and the image state is set back to 1 (closed), so a recreated view
        // starts with the image panel closed.
        editorViewModel.setEditing(false)
        //视图销毁重置图片插入状态
        imageInsertViewModel!!.setState(1)
        //取消键盘的监听
        keyboardWatcher!!.removeKeyboardHeightObserver(this)
        // The activity may already be gone during teardown, so the lifecycle observer is removed
        // only when it is still reachable.
        if (activity != null) {
            activity!!.lifecycle.removeObserver(lifecycleObserver!!)
        }
        hideSubPanels()
        LogUtil.noErrorCode
        Log.i(TAG, "onDestroyView")
    }

    fun exitEdit() {
        //如果在编辑 离开编辑态
        if (editorHost.editorPage.webView != null) {
            // Sub panels are hidden and editing is exited on the web view only when one exists;
            // setEditing(false) runs in either case.
            hideSubPanels()
            editorHost.editorPage.webView.exitEditing()
        }
        editorViewModel.setEditing(false)
    }


    override fun onKeyboardHeightChanged(keyBoardWatcher: KeyboardHeightProvider, keyboardHeight: Int, orientation: Int) {
        LogUtil.noErrorCode
        Log.i(
            TAG,
            "onKeyboardHeightChanged keyboardHeight: $keyboardHeight orientation: $orientation"
        )
        // Example: the field holds portrait and a callback arrives with landscape, so the field
        // becomes landscape and the callback is ignored; the next landscape callback is processed
        // normally.
        if (this.orientation != orientation) {
            this.orientation = orientation
            return
        }
        //收起键盘
        if (keyboardHeight <= 0) {
            // A null image state is read as 0, which is not 1, so in that case the toolbar stays
            // visible and editing continues.
            val imageState =
                if (imageInsertViewModel!!.state.value == null) 0 else imageInsertViewModel!!.state.value as Int
            //添加连接外接键盘不消失问题
            val isHardKeyboardShown =
                hostActivity!!.resources.configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
            Log.i(TAG, "imageState:$imageState")
            // The toolbar is hidden and editing is left only when the image panel is closed (state
            // 1) and no hardware keyboard is attached. With the panel open, hiding the soft
            // keyboard is expected, because handleInsertImageState hides it on purpose.
            if (imageState == 1 && !isHardKeyboardShown) {
                val rootView = view
                if (rootView != null) {
                    rootView.visibility = View.GONE
                }
                exitEdit()
            }
        } else {
            // A positive height runs the same guide selection as onActivityCreated, so a guide can
            // appear each time the keyboard opens; showTutorialDentGuide skips itself while one is
            // showing.
            if (!editorViewModel.isTutorialEditor()) {
                if (!editorViewModel.docInfo.isTutorial) {
                    presenter.showEditGuideIfNeeded()
                } else {
                    showTutorialDentGuide()
                }
            }
        }
    }

    /**
     * 展示图片选择控件
     */
    private fun insertImage(): Boolean {
        //游客拦截
        if (AccountService.Account.isMubuAnonymUser(
                ServiceLocator.get(InfoProvideService::class.java),
                ServiceLocator.get(AccountService::class.java).account
            )
        ) {
            // Anonymous accounts get a toast and no panel; the method still returns true, as it
            // does on every path.
            CustomToast.show(
                context,
                getString(R.string.MubuNative_Editor_PleaseSignUpOrLoginFirst)
            )
            return true
        }
        // Sub panels are closed first so they do not overlap the image panel.
        hideSubPanels()
        analyticsService.report("add_image", "click", "ol_m_edit_toolbar", "")
        val imageState = imageInsertViewModel!!.state.value
        // If the panel is in state 2 it is closed by setting 1. Otherwise the account preferences
        // request is made on the io scheduler and its result is delivered on the Android main
        // thread to ResultConsumer(this), with errors going to PreferencesErrorConsumer.
        if (null != imageState && imageState == 2) {
            imageInsertViewModel!!.setState(1)
        } else {
            //先请求一遍偏好接口
            ServiceLocator.get(
                NetService::class.java
            )
                .createService(AccountApi::class.java)
                .preferences
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this), PreferencesErrorConsumer.INSTANCE)
        }
        reportClick("pic")
        return true
    }

    private fun redo() {
        // Same pattern as undo: with no web view only the click is reported.
        if (editorHost.editorPage.webView != null) {
            editorHost.editorPage.webView.execCommand("redo")
        }
        reportClick("redo")
    }


    companion object {
        private const val TAG = "editor->ToolbarFragment"

        const val DEFAULT_STATE = 0

        /**
         * 处理插入图片状态变化
         */
        @JvmStatic
        fun handleInsertImageState(fragment: ToolbarFragment, state: Int?) {
            LogUtil.noErrorCode
            Log.i(TAG, "insert image state : $state")
            // state!! throws on null. State 1 clears the button highlight, returns the toolbar to
            // its original position and shows the keyboard again; any other value highlights the
            // button, moves the toolbar up and hides the keyboard.
            if (state!! == 1) {
                fragment.fl_image.isActivated = false
                //关闭后，toolbar 内容还原初始位置
                fragment.toolbarPositioner.reset()
                val hostActivity = fragment.hostActivity
                // The keyboard is shown again only when the activity's focused view is, by
                // identity, the editor web view, so focus elsewhere does not bring up the
                // keyboard.
                if (hostActivity != null && hostActivity.currentFocus != null && fragment.editorHost
                        .editorPage.webView != null && fragment.hostActivity!!.currentFocus === fragment.editorViewModel.editorPage.webView
                ) {
                    //焦点在编辑器上时重新弹起键盘
                    KeyBoardUtils.showKeyboard(fragment.hostActivity)
                }
            } else {
                fragment.fl_image.isActivated = true
                val keyBoardHeight =
                    if (fragment.editorViewModel.keyboardHeight.value == null) 1 else fragment.editorViewModel.keyboardHeight.value as Int
                fragment.toolbarPositioner.moveUp(true, keyBoardHeight)
                //图片插入窗口重设高亮
                fragment.imagePanel.refresh(ServiceLocator.get(AccountService::class.java).isLogin)
                //展示图片面板时收起键盘
                KeyBoardUtils.hideKeyboard(fragment.hostActivity)
            }
        }

        /**
         * 快捷键处理
         */
        @JvmStatic
        fun handleShortcut(fragment: ToolbarFragment, shortcutCommand: ShortcutCommand) {
            // Shortcut commands without a case here are ignored.
            when (shortcutCommand) {
                ShortcutCommand.INSERT_IMAGE -> fragment.insertImage()
                ShortcutCommand.REDO -> fragment.redo()
                ShortcutCommand.CHANGE_COMPLETE -> fragment.changeComplete()
                ShortcutCommand.HANDLE_DESCRIPTION -> fragment.handleDescription()
                ShortcutCommand.QUICK_DELETE -> fragment.quickDelete()
                ShortcutCommand.CREATE_COPY -> fragment.createCopy()
                else -> {
                }
            }
        }

        /**
         * 处理工具栏状态变化
         */
        @JvmStatic
        fun updateToolbarItemStatus(fragment: ToolbarFragment, map: Map<String, ToolbarViewModel.ToolbarItem>?) {
            LogUtil.noErrorCode
            Log.i(TAG, "toolbarItemStatus: $map")
            // A null map changes nothing. For each item, "show" gives alpha 1 and VISIBLE,
            // "disable" gives alpha 0.3 and VISIBLE, and "hide" gives alpha 0.3 and GONE. Any
            // other status leaves alpha and visibility unchanged, but isSelected is still applied.
            if (null != map) {
                for (toolbarItem in map.values) {
                    val view: View? = fragment.toolbarViews[toolbarItem.type]
                    if (null == view) {
                        Log.e(TAG, "unknown type btn")
                        continue
                    }
                    when (toolbarItem.status) {
                        "show" -> {
                            view.alpha = 1f
                            view.visibility = View.VISIBLE
                        }
                        "disable" -> {
                            view.alpha = 0.3f
                            view.visibility = View.VISIBLE
                        }
                        "hide" -> {
                            view.alpha = 0.3f
                            view.visibility = View.GONE
                        }
                    }
                    view.isSelected = toolbarItem.selected
                }
            }
        }

        @JvmStatic
        fun dimToolbarButtons(fragment: ToolbarFragment) {
            // Returns without effect when the fragment is no longer attached to an activity.
            val activity = fragment.activity ?: return
            // Unlike showEditDentGuide, the indent and outdent rectangles here account for whether
            // the host context is full-screen. The dismiss listener receives the fragment, and the
            // guide is shown before the buttons are dimmed.
            val editDentGuide = TutorialIndentGuideManager(
                fragment.analyticsService,
                ServiceLocator.get(AppCloudConfigService::class.java),
                activity,
                fragment.editorViewModel.editorPage.webView,
                ViewUtils.getViewRect(fragment.dent_intent, ViewUtils.isFullScreen(fragment.editorViewModel.editorPage.hostContext)),
                ViewUtils.getViewRect(fragment.dent_outdent, ViewUtils.isFullScreen(fragment.editorViewModel.editorPage.hostContext)),
                ToolbarDismissListener(fragment)
            )
            editDentGuide.show()
            //引导用户误操作阴影
            val alpha = 0.3f
            // Eleven buttons are dimmed to 0.3; add peer, add child, indent and outdent keep their
            // current alpha.
            fragment.fl_edit_note.alpha = alpha
            fragment.fl_font.alpha = alpha
            fragment.fl_image.alpha = alpha
            fragment.fl_table.alpha = alpha
            fragment.fl_finish_edit.alpha = alpha
            fragment.fl_delete.alpha = alpha
            fragment.fl_duplicate.alpha = alpha
            fragment.fl_at.alpha = alpha
            fragment.fl_hash.alpha = alpha
            fragment.fl_undo.alpha = alpha
            fragment.fl_redo.alpha = alpha
        }

        @JvmStatic
        fun showStorageLimitDialog(fragment: ToolbarFragment, response: NetBooleanResponse?) {
            //判断插入图片限制权限
            if (null != response && !response.data) {
                fragment.imageInsertViewModel!!.setState(2)
            } else {
                //当用户为非登录状态时，提示已达 1G 上限，开通高级版后可继续上传高清原图、文档附件等
                if (!ServiceLocator.get(AccountService::class.java).isLogin) {
                    // The guest dialog's right button goes to CallbackDispatcher(fragment); the
                    // early return keeps the signed-in dialog below from also being shown.
                    val commonAlertDialog = CommonAlertDialog.Builder(fragment.context)
                    commonAlertDialog.setTitle("\u63d0\u793a")
                    commonAlertDialog.setMessage("\u4e91\u7a7a\u95f4\u4f7f\u7528\u91cf\u5df2\u8fbe\u666e\u901a\u7248 1G \u4e0a\u9650\uff0c\u5f00\u901a\u9ad8\u7ea7\u7248\u540e\u53ef\u7ee7\u7eed\u4e0a\u4f20\u9ad8\u6e05\u539f\u56fe\u3001\u6587\u6863\u9644\u4ef6\u7b49")
                    commonAlertDialog.setRightText("\u7acb\u5373\u5f00\u901a")
                    commonAlertDialog.setLeftText("\u53d6\u6d88")
                    commonAlertDialog.setRightListener(CallbackDispatcher(fragment))
                    commonAlertDialog.setMessageGravity(Gravity.CENTER)
                    commonAlertDialog.setCancelable(true)
                    commonAlertDialog.create().show()
                    return
                }
                //当用户为登录状态时，提示 已达高级版 50G 上限，请联系客服处理
                val commonAlertDialog = CommonAlertDialog.Builder(fragment.context)
                commonAlertDialog.setTitle("\u63d0\u793a")
                commonAlertDialog.setMessage("\u4e91\u7a7a\u95f4\u4f7f\u7528\u91cf\u5df2\u8d85\u9ad8\u7ea7\u7248 50G \u4e0a\u9650\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d\u5904\u7406")
                commonAlertDialog.setRightText("\u8054\u7cfb\u5ba2\u670d")
                commonAlertDialog.setLeftText("\u53d6\u6d88")
                commonAlertDialog.setRightListener(ActionListener.INSTANCE)
                commonAlertDialog.setMessageGravity(Gravity.CENTER)
                commonAlertDialog.setCancelable(true)
                commonAlertDialog.create().show()
            }
        }

        @JvmStatic
        fun openStorageLimitPage(fragment: ToolbarFragment) {
            // hostActivity!! throws if the fragment was never attached; the "from" extra tells
            // ProActivity2 that it was opened from the storage-limit path.
            fragment.hostActivity!!.let {
                val profileIntent = Intent(it, ProActivity2::class.java)
                profileIntent.putExtra("from", "storage_limit")
                it.startActivity(profileIntent)
            }
        }
    }
}
