/*
 * Drives the editor's fixed bottom bar, which has four buttons: keyboard lock, add node, search
 * and paragraph levels. Every click goes through onClick. It reads and writes the activity-shared
 * EditorViewModel's currentDocument, sends JSON commands to the web editor through callBridge, and
 * reports the action through the EditorEventReporter. onCreate must run before onViewCreated so
 * the view model and settings exist when listeners and observers are attached; after that, the
 * lock icon and the mask guide follow the view model's LiveData. The level popup is built on click
 * and is dismissed on search, when the view is destroyed and on configuration change.
 */
package app.editor.bottombar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.EditorEventReporter
import app.editor.shortcut.NodeAttributeFactory
import app.locator.ServiceLocator
import app.popup.BasePopup
import com.evtedor.app.util.appconfig.AppSettingsManager
import app.widgets.CustomToast
import com.google.gson.JsonObject
import com.evtedor.app.contract.StatisticsService
import com.evtedor.app.contract.docmeta.DocMetaService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.util.LogUtil
import com.evtedor.app.widgets.skin.PressImageView
import mvp.MvpActivity
import mvp.MvpView
import mvp.Presenter

/**
 * 说明：固定底栏布局，文本编辑相关
 */
class FixedBottombarFragment : MvpActivity<MvpView, Presenter<MvpView>>(), View.OnClickListener {

    /**
     * Activity-scoped view model shared with the activity's other screens; it stays null if there
     * is no activity during onCreate.
     */
    private var mViewModel: EditorViewModel? = null
    /**
     * A new instance replaces this on each level click made while the button is unselected; it is
     * kept so that search, destroy and configuration change can dismiss it.
     */
    private var mLevelsPopup: LevelPopupWindow? = null
    /**
     * Set in onViewCreated; the popup dismiss callback and the level show branch use it with !!,
     * so it must exist before a level click.
     */
    private var mTracker: EditorEventReporter? = null
    /**
     * Holds the flag that decides whether the lock button's red dot is shown.
     */
    private var mPreferences: AppSettingsManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = activity?.let { ViewModelProvider(it).get(EditorViewModel::class.java) }
        mPreferences = AppSettingsManager()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_fixed_bottombar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the reporter to the document the activity's view model holds at this moment.
        mTracker = activity!!.run {
            ViewModelProvider(this).get(EditorViewModel::class.java)
                    .currentDocument.let { currentDocument ->
                      EditorEventReporter(currentDocument, ServiceLocator.get(StatisticsService::class.java))
                    }
        }

        view.findViewById<FrameLayout>(R.id.edit_add).run {
            setOnClickListener(this@FixedBottombarFragment)
        }
        view.findViewById<FrameLayout>(R.id.edit_lock).run {
            setOnClickListener(this@FixedBottombarFragment)
        }

        view.findViewById<FrameLayout>(R.id.edit_search).run {
            setOnClickListener(this@FixedBottombarFragment)
        }
        //段落层级
        view.findViewById<FrameLayout>(R.id.edit_level).run {
            setOnClickListener(this@FixedBottombarFragment)
        }

        // Selected lock icon means the document is not active, that is, locked; the fragment is
        // the lifecycle owner of this observer.
        mViewModel?.currentDocumentData?.observe(this, Observer<EditorViewModel.DocumentInfo> {
            view.findViewById<PressImageView>(R.id.edit_lock_icon).isSelected = !it.isActive()
        })
        //编辑区域解锁按钮红点
        val hasShowRedDot = mPreferences?.get(SETTING_LOCK_RED_DOT, true)
        if (hasShowRedDot == true) {
            view.findViewById<ImageView>(R.id.editor_lock_red_dot).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.editor_lock_red_dot).visibility = View.GONE
        }
        // Each true emission opens a new mask guide anchored on the lock button; false emissions
        // do nothing.
        mViewModel?.tipVisible?.observe(this, Observer<Boolean> { showMaskGuide(this, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        mViewModel?.setTitleVisible(false)
        // Dismisses an open level popup so it does not outlive the view it was anchored to.
        mLevelsPopup?.startDismissAnimation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggles the lock: the active flag flips, the web editor gets set-editable with the
            // new value, and the lock is stored per document name with the inverse value. Example:
            // isActive true gives editable false, so setDocumentLockKeyboard(name, true) runs,
            // read_mode is reported and the locked toast appears. A null document counts as
            // inactive, so editable becomes true.
            R.id.edit_lock -> {
                view?.findViewById<ImageView>(R.id.editor_lock_red_dot)?.run {
                    // Only the first click after the dot is shown hides it and saves false, so it
                    // stays hidden on later views.
                    if (this.visibility == View.VISIBLE) {
                        view?.findViewById<ImageView>(R.id.editor_lock_red_dot)?.visibility = View.GONE
                        mPreferences?.put(SETTING_LOCK_RED_DOT, false)
                    }
                }
                val jsonObject = JsonObject()
                val currentDocumentInfo = mViewModel?.currentDocument
                //取反
                val editable = !(currentDocumentInfo?.isActive == true)
                // 设置标志位
                currentDocumentInfo?.isActive = editable
                jsonObject.addProperty("editable", editable)
                //发送给前端是否可编辑
                mViewModel?.host?.webView?.callBridge(jsonObject, "set-editable")
                // Writes the changed document back to the view model.
                mViewModel?.currentDocument = currentDocumentInfo

                // 锁定/解锁文档
                mViewModel?.currentDocument?.name?.let {
                    // Skipped when the document has no name; the lock is then changed only in
                    // memory and in the web editor.
                    ServiceLocator.get(DocMetaService::class.java).setDocumentLockKeyboard(it, !editable).subscribe()
                }

                if (editable) {
                    mTracker?.reportEditorOpt("edit_mode", "click", ACTIONTYPE_GUIDE, "")
                } else {
                    mTracker?.reportEditorOpt("read_mode", "click", ACTIONTYPE_GUIDE, "")
                }

                // 显示锁定/解锁键盘提示语
                showKeyboardLockToast(editable)
            }
            // A locked document is unlocked first so the new node can be edited; then the web
            // editor is asked to add a node with attribute type set to last-node.
            R.id.edit_add -> {
                // 如果当前文档不可编辑，则设置为可编辑模式
                val currentDocumentInfo = mViewModel?.currentDocument
                // Unlike the lock branch, this does not call setDocumentLockKeyboard, and the red
                // dot is left unchanged.
                val editable = currentDocumentInfo?.isActive == true
                if (!editable) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("editable", true)
                    //发送给前端是否可编辑
                    mViewModel?.host?.webView?.callBridge(jsonObject, "set-editable")
                    // 设置标志位
                    currentDocumentInfo?.isActive = true
                    mViewModel?.currentDocument = currentDocumentInfo
                    showKeyboardLockToast(true)
                }
                mViewModel?.host?.webView?.callBridge(
                        NodeAttributeFactory.create(
                                "type",
                                "last-node"
                        ), "add-node"
                )
                mTracker?.reportEditorOpt("new_item", "click", ACTIONTYPE_GUIDE, "")
            }
            R.id.edit_search -> {
                // Search is requested only through setLoading(true); the level popup is closed
                // first.
                mLevelsPopup?.startDismissAnimation()
                mViewModel?.setLoading(true)
                mTracker?.reportEditorOpt("search", "click", ACTIONTYPE_GUIDE, "")
            }
            // When the button is unselected, a fresh popup is built, and its dismiss callback
            // clears the selection and reports exp_coll_off. The selection is then flipped: false
            // dismisses the popup, true shows it anchored on the button. Example: on the first
            // click the button is unselected, a new popup is built, the selection becomes true and
            // the popup is shown.
            R.id.edit_level -> {
                //显示段落层级
                if (view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected != true) {
                mLevelsPopup = LevelPopupWindow(
                        mTracker,
                        context,
                        mViewModel?.host?.webView
                )
                mLevelsPopup?.setOnDismissCallback(object : BasePopup.PopupDismissCallback {
                    override fun onDismiss() {
                        LogUtil.d(TAG, "EditorLevelsPopupWindow onDismiss")
                        // Runs on every dismiss, whatever closed the popup, so the button never
                        // stays selected over a closed popup.
                        view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected = false
                        mTracker!!.reportEditorOpt("exp_coll_off", "click", ACTIONTYPE_GUIDE, "")
                    }
                })
                }
                // 切换选中状态
                view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected =
                        view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected != true

                if (view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected == false) {
                    mLevelsPopup?.startDismissAnimation()
                    LogUtil.i(TAG, "EditorLevelsPopupWindow dismiss")
                } else {
                    view?.findViewById<FrameLayout>(R.id.edit_level)?.run {
                        mLevelsPopup?.show(this)
                        mTracker!!.reportEditorOpt("exp_coll_on", "click", ACTIONTYPE_GUIDE, "")
                        LogUtil.i(TAG, "EditorLevelsPopupWindow show")
                    }
                }
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a popup that is showing is dismissed; a closed or never-built popup is left alone.
        mLevelsPopup?.let {
            if (it.isShowing()) {
                it.startDismissAnimation()
            }
        }
    }

    /**
     * editable true shows the unlocked message and false shows the locked one; the text comes from
     * the fragment's context, which is null once the fragment is detached.
     */
    private fun showKeyboardLockToast(editable: Boolean) {
        LogUtil.i(TAG, "showKeyboardLockToast: $editable")

        if (editable) {
            CustomToast.showPlain(
                    context,
                    context?.getText(R.string.MubuNative_Editor_KeyboardUnlocked)
            )
        } else {
            CustomToast.showPlain(
                    context,
                    context?.getText(R.string.MubuNative_Editor_KeyboardLocked)
            )
        }
    }

    override fun createPresenter(): Presenter<MvpView> {
        return PlayerValueStore()
    }

    companion object {
        private const val TAG = "editor->FixedBottombarFragment"
        /**
         * Action type sent with every report from this bar, including the one from the level
         * popup's dismiss callback.
         */
        private const val ACTIONTYPE_GUIDE = "ol_m_bottom_toolbar"
        /**
         * Settings key for the red dot flag; a missing value reads as true.
         */
        private const val SETTING_LOCK_RED_DOT = "editor_show_lock_red_dot"

        /**
         * Returns without showing when the flag is false, or, through the elvis return, when the
         * fragment has no view to anchor to.
         */
        fun showMaskGuide(page: FixedBottombarFragment, animateWidgetVisible: Boolean) {
            if (!animateWidgetVisible) {
                return
            }
            MaskGuidePopupWindow(
                    page.context,
                    page.mViewModel?.host?.webView
            ).show(
                    page.view?.findViewById<FrameLayout>(R.id.edit_lock) ?: return
            )
        }
    }
}
