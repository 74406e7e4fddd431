/*
 * Runs the editor's fixed bottom toolbar: its add, lock, search and level buttons act on the
 * document shared through the activity-scoped EditorViewModel. Each tap goes through onClick,
 * which may change the shared document's editable flag, sends JSON actions to the web view held by
 * webPluginHost, and reports an analytics event. The lock icon follows docLiveData, so any
 * component that publishes a new document updates it. onCreate must run before onViewCreated so
 * the view model and settings manager exist, and the levels popup is built on the first level tap
 * and closed on configuration change, search and view teardown.
 */
package com.evtedor.app.editor.plugin.bottombar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.plugin.bottombar.popupwindow.BaseEditorPopupWindow
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.mvp.BaseMvpFragment
import com.evtedor.app.util.Log
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.app.widgets.Toast
import com.evtedor.app.widgets.skin.PressImageView

class FixedBottombarFragment : BaseMvpFragment<IFixedBottombarView, FixedBottombarPresenter>(),
    View.OnClickListener {

    /**
     * Null if the fragment had no activity in onCreate, in which case every call through it below
     * is skipped.
     */
    private var mEditorViewModel: EditorViewModel? = null
    /**
     * Stores the "editor_show_lock_red_dot" flag, which hides the lock hint dot for good after the
     * first lock tap.
     */
    private var mAppSettingsManager: AppSettingsManager? = null

    companion object {
        const val TAG = "editor->FixedBottombarFragment"
        /**
         * Component label sent with every analytics report from this toolbar.
         */
        const val COMPONENT = "ol_m_bottom_toolbar"
        @JvmStatic
        fun newInstance(): FixedBottombarFragment {
            return FixedBottombarFragment()
        }
    }

    /**
     * Created in onViewCreated, so reports made through safe calls before then are skipped.
     */
    private var mEditDocAnalytic: EditDocAnalytic? = null

    /**
     * Built on the first level tap and reused after that.
     */
    private var mEditorLevelsPopupWindow: EditorLevelsPopupWindow? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A ViewModelProvider keyed on the activity returns the same EditorViewModel instance that
        // the activity and the other fragments get.
        mEditorViewModel = activity?.let { ViewModelProvider(it).get(EditorViewModel::class.java) }
        mAppSettingsManager = AppSettingsManager()
    }

    override fun createPresenter(): FixedBottombarPresenter {
        return FixedBottombarPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editor_fixed_bottombar, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //强制dismiss掉popupwindow
        if (mEditorLevelsPopupWindow?.isShowing() == true) {
            mEditorLevelsPopupWindow?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same activity scope as mEditorViewModel, so this is the same instance, and its docData
        // goes to the analytics helper.
        val editorViewModel = ViewModelProvider(activity!!).get(EditorViewModel::class.java)
        mEditDocAnalytic = EditDocAnalytic(editorViewModel.docData, getService(
            AnalyticService::class.java))
        view.findViewById<FrameLayout>(R.id.edit_add).setOnClickListener(this)
        view.findViewById<FrameLayout>(R.id.edit_lock).setOnClickListener(this)
        view.findViewById<FrameLayout>(R.id.edit_search).setOnClickListener(this)
        view.findViewById<FrameLayout>(R.id.edit_level).setOnClickListener(this)

        // viewModel状态需要触发只读模式按钮状态更新
        mEditorViewModel?.docLiveData?.observe(this, Observer { doc ->
            view.findViewById<PressImageView>(R.id.edit_lock_icon).isSelected = !doc.editable
        })

        // Defaults to true, so the dot shows until the first lock tap stores false.
        val showLockRedDot = mAppSettingsManager?.get("editor_show_lock_red_dot", true)
        if (showLockRedDot == true) {
            view.findViewById<ImageView>(R.id.editor_lock_red_dot).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.editor_lock_red_dot).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_lock -> {
                // The dot's visibility stands in for the stored flag, so the setting is written
                // only on the first tap.
                val showLockRedDot = view?.findViewById<ImageView>(R.id.editor_lock_red_dot)?.visibility == View.VISIBLE
                if (showLockRedDot) {
                    view?.findViewById<ImageView>(R.id.editor_lock_red_dot)?.visibility = View.GONE
                    mAppSettingsManager?.put("editor_show_lock_red_dot", false)
                }

                val action = JsonObject()
                // A null document counts as not editable, so the toggle then turns editing on.
                // Example: editable true gives editable false, and the web view gets
                // {"editable":false} with "set-editable".
                var lastDoc = mEditorViewModel?.docData
                val editableLast = lastDoc?.editable == true
                var editable = !editableLast
                if (lastDoc != null) {
                    lastDoc.editable = editable
                }
                action.addProperty("editable", editable)
                mEditorViewModel?.webPluginHost?.apply {
                    webView?.execJSWithAction(action, "set-editable")
                }
                // The same document object is published again, so docLiveData observers, the lock
                // icon among them, see the new flag.
                mEditorViewModel?.setDocData(lastDoc)
                if (editable) {
                    mEditDocAnalytic?.reportEditorEexecMEditorOpt("edit_mode", "click", COMPONENT, "")
                } else {
                    mEditDocAnalytic?.reportEditorEexecMEditorOpt("read_mode", "click", COMPONENT, "")
                }
                // The toast shows the new state: unlocked when editable is now true.
                showKeyboardLockToast(editable)
            }

            R.id.edit_search -> {
                // 搜索前需要关闭编辑层级弹层
                mEditorLevelsPopupWindow?.dismiss()
                // Search is opened by setting state on the shared view model, not by this
                // fragment.
                mEditorViewModel?.setSearchShowState(true)
                mEditDocAnalytic?.reportEditorEexecMEditorOpt("search", "click", COMPONENT, "")
            }

            R.id.edit_add -> {
                val doc = mEditorViewModel?.docData
                // A null document also counts as locked here, so the unlock steps run before the
                // node is added.
                if (doc?.editable != true) {
                    // 添加lock状态下添加内容时，先解锁
                    val action = JsonObject()
                    action.addProperty("editable", true)
                    mEditorViewModel?.webPluginHost?.apply {
                        webView?.execJSWithAction(action, "set-editable")
                    }
                    if (doc != null) {
                        doc.editable = true
                    }
                    mEditorViewModel?.setDocData(doc)
                    showKeyboardLockToast(true)
                }
                // The node is always added, after any unlock, so the web view is already editable
                // when it gets "add-node".
                val params = JsonObject()
                params.addProperty("type", "last-node")
                mEditorViewModel?.webPluginHost?.apply {
                    webView?.execJSWithAction(params, "add-node")
                }
                mEditDocAnalytic?.reportEditorEexecMEditorOpt("new_item", "click", COMPONENT, "")
            }

            R.id.edit_level -> {
                if (mEditorLevelsPopupWindow == null) {
                    // Takes the web view that the view model holds at the first tap.
                    mEditorLevelsPopupWindow = EditorLevelsPopupWindow(mEditDocAnalytic, context, mEditorViewModel?.webPluginHost?.webView)
                    mEditorLevelsPopupWindow!!.setOnDismissListener(object : BaseEditorPopupWindow.OnDismissListener {
                        override fun onDismiss() {
                            Log.d(TAG, "EditorLevelsPopupWindow onDismiss")
                            view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected = false
                            mEditDocAnalytic!!.reportEditorEexecMEditorOpt("exp_coll_off", "click", COMPONENT, "")
                        }
                    })
                }
                // The button's selected flag is the toggle state: each tap flips it, selected
                // shows the popup anchored on the button, and unselected dismisses it.
                view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected =  !(view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected == true)
                if (view?.findViewById<FrameLayout>(R.id.edit_level)?.isSelected == false) {
                    mEditorLevelsPopupWindow?.dismiss()
                    Log.i(TAG, "EditorLevelsPopupWindow dismiss")
                } else if (view != null) {
                    if (view?.findViewById<FrameLayout>(R.id.edit_level) != null) {
                        mEditorLevelsPopupWindow?.show(view!!.findViewById(R.id.edit_level))
                        mEditDocAnalytic!!.reportEditorEexecMEditorOpt("exp_coll_on", "click", COMPONENT, "")
                        Log.i(TAG, "EditorLevelsPopupWindow show")
                    }
                }
            }
        }
    }

    /**
     * Only the message changes with the state.
     */
    private fun showKeyboardLockToast(editable: Boolean) {
        Log.i(TAG, "showKeyboardLockToast: $editable")
        if (editable) {
            Toast.showText(context, context?.getText(R.string.MubuNative_Editor_KeyboardUnlocked))
        } else {
            Toast.showText(context, context?.getText(R.string.MubuNative_Editor_KeyboardLocked))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView")
        // Tells the shared view model the bottom bar is gone and closes any popup anchored to the
        // destroyed view.
        mEditorViewModel?.setBottomBarShowState(false)
        mEditorLevelsPopupWindow?.dismiss()
    }
}
