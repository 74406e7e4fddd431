/*
 * Runs the editor's text-format toolbar. Taps on the bold, italic, underline, strikethrough,
 * highlight and heading buttons, and on six color swatches, are turned into commands for the web
 * editor reached through EditorViewModel.webPluginHost, and each action is reported to
 * EditDocAnalytic. ToolbarViewModel.toolbarItemStatus drives the buttons: its hide/show/disable
 * statuses set visibility and alpha, and its "heading" entry picks the heading icon. A color is
 * sent with "set-node-attribute" on a tap, or with "set-siblings-attribute" when a long press is
 * released, with a popup shown while the press is held. Setup runs in onViewCreated, and
 * onDestroyView clears the font-bar shown flag that setup raised.
 */
package com.evtedor.app.editor.plugin.toolbar.fontbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.evtedor.app.contract.AnalyticService
import com.evtedor.app.editor.R
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.plugin.toolbar.ToolbarViewModel
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.facade.common.BaseFragment
import com.evtedor.app.util.Log
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.UIUtils
import com.evtedor.app.widgets.Toast
import com.evtedor.app.widgets.skin.LongClickUpFrameLayout

/**
 * Serves as the click listener only for the format and heading buttons; the color swatches get a
 * separate LongClickUpListener in initListener.
 */
class FontbarFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val TAG = "editor->FontbarFragment"
        private const val COMPONENT = "component"

        @JvmStatic
        fun newInstance(component: String): FontbarFragment {
            val args = Bundle()
            args.putString(COMPONENT, component)
            val fragment = FontbarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Alpha that marks a button as disabled. Every disabled check compares alpha to this exact
     * float, so a button counts as disabled only when its alpha was set from this constant.
     */
    protected val DISABLE_BTN_ALPHA = 0.3f
    /**
     * Stays empty until onViewCreated. If the argument is missing, calling toString on a null
     * String? gives the text "null", not an empty string.
     */
    private var mComponent = ""

    private lateinit var mFlFontBold: FrameLayout

    private lateinit var mFlFontItalic: FrameLayout

    private lateinit var mFlFontUnderline: FrameLayout

    private lateinit var mFlFontDeleted: FrameLayout

    private lateinit var mFlFontHighlight: FrameLayout

    private lateinit var mFlFontSizeStyle: FrameLayout

    private lateinit var mLlFontColorsContainer: LinearLayout

    private lateinit var mCenterDivider: View

    private lateinit var mFontColorBlack: LongClickUpFrameLayout

    private lateinit var mFontColorRed: LongClickUpFrameLayout

    private lateinit var mFontColorOrange: LongClickUpFrameLayout

    private lateinit var mFontColorGreen: LongClickUpFrameLayout

    private lateinit var mFontColorBlue: LongClickUpFrameLayout

    private lateinit var mFontColorPurple: LongClickUpFrameLayout

    private lateinit var mFontStyleContainer: FrameLayout

    private lateinit var mFontStyleImg: ImageView

    private var mToolbarViewModel: ToolbarViewModel? = null

    private var mViewModel: EditorViewModel? = null


    /**
     * Maps toolbar item type keys from toolbarItemStatus to the views whose visibility and alpha
     * they control. It is filled once, in initViews.
     */
    private val btnCollection = HashMap<String, View>()

    /**
     * Created in onViewCreated after the listeners are set. Every use is a safe call, so a
     * callback that fires earlier simply does nothing.
     */
    private var mFontbarViewManager: FontbarViewManager? = null

    // 批量操作view
    private var mBatchOperationView: FrameLayout? = null

    /**
     * Built after initViewModels because it reads mViewModel?.docData. If it were built earlier,
     * it would get null document data.
     */
    private var mEditDocAnalytic: EditDocAnalytic? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.editor_font_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        mComponent = arguments?.getString(COMPONENT).toString()
        // Order matters: initListener and initViewModels touch lateinit views, which throw
        // UninitializedPropertyAccessException if initViews has not run first.
        initViews(view)
        initListener()
        initViewModels()
        mFontbarViewManager = FontbarViewManager(childFragmentManager)
        mEditDocAnalytic = EditDocAnalytic(
            mViewModel?.docData, getService(
                AnalyticService::class.java
            )
        )
    }

    /**
     * Binds every lateinit view from the inflated layout and registers the status-driven buttons
     * in btnCollection. The six color swatches are not registered one by one; they share the
     * "colors" container.
     */
    private fun initViews(parent: View) {
        mFlFontBold = parent.findViewById(R.id.fl_font_bold)
        mFlFontItalic = parent.findViewById(R.id.fl_font_italic)
        mFlFontUnderline = parent.findViewById(R.id.fl_font_underline)
        mFlFontDeleted = parent.findViewById(R.id.fl_font_deleted)

        mFlFontHighlight = parent.findViewById(R.id.fl_highlight_style)
        mFlFontSizeStyle = parent.findViewById(R.id.fl_fontsize_style)

        mLlFontColorsContainer = parent.findViewById(R.id.ll_font_colors_container)
        mCenterDivider = parent.findViewById(R.id.center_divider)
        mFontColorBlack = parent.findViewById(R.id.fl_font_color_black)
        mFontColorRed = parent.findViewById(R.id.fl_font_color_red)
        mFontColorOrange = parent.findViewById(R.id.fl_font_color_orange)
        mFontColorGreen = parent.findViewById(R.id.fl_font_color_green)
        mFontColorBlue = parent.findViewById(R.id.fl_font_color_blue)
        mFontColorPurple = parent.findViewById(R.id.fl_font_color_purple)

        mFontStyleContainer = parent.findViewById(R.id.editor_font_style_container)
        mFontStyleImg = parent.findViewById(R.id.iv_fontsize_style)

        // The keys are the type names that toolbarItemStatus uses, not the action names. For
        // example, the strikethrough button is keyed "delete" and the heading button is keyed
        // "heading".
        btnCollection.put("bold", mFlFontBold)
        btnCollection.put("italic", mFlFontItalic)
        btnCollection.put("underline", mFlFontUnderline)
        btnCollection.put("heading", mFlFontSizeStyle)
        btnCollection.put("colors", mLlFontColorsContainer)
        btnCollection.put("highlight", mFlFontHighlight)
        btnCollection.put("delete", mFlFontDeleted)
    }

    private fun initListener() {
        mFlFontSizeStyle.setOnClickListener(this)

        mFlFontBold.setOnClickListener(this)

        mFlFontItalic.setOnClickListener(this)

        mFlFontUnderline.setOnClickListener(this)
        mFlFontHighlight.setOnClickListener(this)
        mFlFontDeleted.setOnClickListener(this)
        // single click colors the current node, long press colors all its siblings
        val colorBtnTouchListener = object : LongClickUpFrameLayout.LongClickUpListener {
            // The disabled check reads the alpha of the shared colors container, not the tapped
            // swatch, because toolbarItemStatus sets alpha only on the container.
            override fun onClicked(v: View) {
                if (mLlFontColorsContainer.alpha == DISABLE_BTN_ALPHA) {
                    Toast.showText(
                        context, getString(R.string.MubuNative_Common_DisableTip)
                    )
                    return
                }
                when (v.id) {
                    R.id.fl_font_color_black -> {
                        setNodeAction("#333333", "color")
                        // The fourth argument is the color label sent to analytics; the black
                        // swatch reports "default".
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "default"
                        )
                    }
                    R.id.fl_font_color_red -> {
                        setNodeAction("#dc2d1e", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "red"
                        )
                    }
                    R.id.fl_font_color_orange -> {
                        setNodeAction("#ffaf38", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "yellow"
                        )
                    }
                    R.id.fl_font_color_green -> {
                        setNodeAction("#75c940", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "green"
                        )
                    }
                    R.id.fl_font_color_blue -> {
                        setNodeAction("#3da8f5", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "blue"
                        )
                    }
                    R.id.fl_font_color_purple -> {
                        setNodeAction("#797ec9", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "color",
                            "click",
                            mComponent,
                            "purple"
                        )
                    }
                }
            }

            // Hides any open fontbar panel first, even when the colors are disabled. That way the
            // popup from showBatchView is not shown on top of another panel.
            override fun onLongClicked(v: View) {
                mFontbarViewManager?.hideAllFragment()
                if (mLlFontColorsContainer.alpha == DISABLE_BTN_ALPHA) {
                    Toast.showText(
                        context, getString(R.string.MubuNative_Common_DisableTip)
                    )
                    return
                }
                showBatchView(v)
            }

            override fun onLongClickReleased(v: View) {
                // The popup is removed before the disabled check, so a long press ends without a
                // popup left on screen whether or not the color is applied.
                if (mBatchOperationView != null) {
                    mFontStyleContainer.removeView(mBatchOperationView)
                }
                if (mLlFontColorsContainer.alpha == DISABLE_BTN_ALPHA) {
                    Toast.showText(
                        context, getString(R.string.MubuNative_Common_DisableTip)
                    )
                    return
                }
                when (v.id) {
                    R.id.fl_font_color_black -> {
                        // On release, the same color values as the tap path are sent with the
                        // siblings command, and reported as "batch_color_sibling" with a "press"
                        // event.
                        setSiblingsAction("#333333", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "default"
                        )
                    }
                    R.id.fl_font_color_red -> {
                        setSiblingsAction("#dc2d1e", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "red"
                        )
                    }
                    R.id.fl_font_color_orange -> {
                        setSiblingsAction("#ffaf38", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "yellow"
                        )
                    }
                    R.id.fl_font_color_green -> {
                        setSiblingsAction("#75c940", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "green"
                        )
                    }
                    R.id.fl_font_color_blue -> {
                        setSiblingsAction("#3da8f5", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "blue"
                        )
                    }
                    R.id.fl_font_color_purple -> {
                        setSiblingsAction("#797ec9", "color")
                        mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                            "batch_color_sibling",
                            "press",
                            mComponent,
                            "purple"
                        )
                    }
                }
            }
        }
        // One listener instance serves all six swatches; onClicked and the other callbacks tell
        // them apart by view id.
        mFontColorBlack.setListener(colorBtnTouchListener)
        mFontColorRed.setListener(colorBtnTouchListener)
        mFontColorOrange.setListener(colorBtnTouchListener)
        mFontColorGreen.setListener(colorBtnTouchListener)
        mFontColorBlue.setListener(colorBtnTouchListener)
        mFontColorPurple.setListener(colorBtnTouchListener)
    }

    /**
     * Both view models are scoped to the activity, so they are shared with the rest of the editor.
     * The !! throws if the fragment is not attached.
     */
    private fun initViewModels() {
        mViewModel = ViewModelProvider(
            activity!!
        )[EditorViewModel::class.java]

        mToolbarViewModel = ViewModelProvider(
            activity!!
        )[ToolbarViewModel::class.java]

        // Draws the heading icon once from the current status, before any observer fires. If the
        // conversion throws, the error is logged and 0 is used, which selects the generic icon.
        val heading: Int = try {
            mToolbarViewModel?.toolbarItemStatus?.value?.get("heading")?.value?.toInt() ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "HEADING value error", e)
            0
        }
        updateFontStyleImg(heading = heading, false)

        // The first observer only refreshes the heading icon, and always in its unselected form,
        // even while the heading panel is open.
        mToolbarViewModel?.toolbarItemStatus?.observe(this) {
            Log.d(TAG, "heading: ${it?.get("heading")?.value}")
            val headingValue = try {
                it?.get("heading")?.value?.toInt() ?: 0
            } catch (e: Exception) {
                Log.e(TAG, "HEADING value error", e)
                0
            }
            updateFontStyleImg(heading = headingValue, false)
        }

        // Paired with setFontBarShowState(false) in onDestroyView.
        mViewModel!!.setFontBarShowState(true)

        // Multi-select state is read only once, at view creation. If multi-select is showing then,
        // the buttons never follow toolbarItemStatus for the life of this view.
        if (mViewModel!!.multiSelectShowState.value != true) {
            mToolbarViewModel!!.toolbarItemStatus.observe(this) {
                Log.i(TAG, "toolbarItemStatus: $it")
                it ?: return@observe
                it.values.forEach { item: ToolbarViewModel.ToolbarItem ->
                    val btn: View = btnCollection[item.type] ?: run {
                        Log.e(TAG, "unknown type btn")
                        return@forEach
                    }
                    // "hide" uses INVISIBLE, so the button keeps its space in the layout, and it
                    // leaves alpha as it was. Any other status string leaves the button unchanged.
                    when (item.status) {
                        "hide" -> {
                            btn.visibility = View.INVISIBLE
                        }
                        "show" -> {
                            btn.alpha = 1.0f
                            btn.visibility = View.VISIBLE
                        }
                        "disable" -> {
                            btn.alpha = DISABLE_BTN_ALPHA
                            btn.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates a fresh popup for each long press and places it in mFontStyleContainer, positioned
     * over the pressed swatch.
     */
    private fun showBatchView(pointView: View) {
        mBatchOperationView = LayoutInflater.from(context)
            .inflate(R.layout.editor_batch_operation, null) as FrameLayout?
        mBatchOperationView?.findViewById<TextView>(R.id.tv_batch_operation)
            ?.text = context?.getText(
            R.string.MubuNative_Editor_BatchOperation
        )
        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The button's x position in window coordinates. Both branches below assume the
        // container's left edge lines up with the window's left edge.
        val location = IntArray(2)
        pointView.getLocationInWindow(location)
        val measuredWidth: Int = pointView.measuredWidth
        val viewWidth: Int = UIUtils.getWidth(mBatchOperationView)
        // keep the popup inside the right edge of the window, otherwise center it over the pressed button
        if (ScreenUtil.getDisplayWindowWidth(context!!) - location[0] + measuredWidth / 2 <= viewWidth / 2) {
            layoutParam.leftMargin =
                ScreenUtil.getDisplayWindowWidth(context!!) - mBatchOperationView!!.measuredWidth - ScreenUtil.dip2px(
                    2
                )
        } else {
            // Example: a button at x=400 gives 400-150+30=280. The popup then spans 280 to 580,
            // centered on the button's midpoint at 430.
            layoutParam.leftMargin = location[0] - viewWidth / 2 + measuredWidth / 2
        }
        layoutParam.bottomMargin = ScreenUtil.dip2px(2)

        // Clears the container first, so at most one popup is shown even if the previous release
        // was missed.
        mFontStyleContainer.removeAllViews()
        mFontStyleContainer.addView(mBatchOperationView, layoutParam)
    }

    /**
     * Handles the format and heading buttons. Each branch sends one editor command, then one
     * analytics report.
     */
    override fun onClick(v: View) {
        // Uses the clicked view's own alpha, which toolbarItemStatus sets through btnCollection.
        if (v.alpha == DISABLE_BTN_ALPHA) {
            Toast.showText(
                context, getString(R.string.MubuNative_Common_DisableTip)
            )
            return
        }
        when (v.id) {
            R.id.fl_highlight_style -> {
                // Highlight goes through the attribute path with a fixed value, unlike bold and
                // the others, which send a bare command name.
                setNodeAction("yellow", "highlight")
                mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                    "highlight",
                    "click",
                    mComponent,
                    ""
                )
            }
            R.id.fl_font_bold -> {
                executeAction("bold")
                mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                    "bold",
                    "click",
                    mComponent,
                    ""
                )
            }
            R.id.fl_font_italic -> {
                executeAction("italic")
                mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                    "italic",
                    "click",
                    mComponent,
                    ""
                )
            }
            R.id.fl_font_underline -> {
                executeAction("underline")
                mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                    "underline",
                    "click",
                    mComponent,
                    ""
                )
            }
            R.id.fl_font_deleted -> {
                executeAction("strikethrough")
                mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                    "strikethrough",
                    "click",
                    mComponent,
                    ""
                )
            }
            R.id.fl_fontsize_style -> {
                // The activated flag is the toggle state for the heading panel. It is flipped
                // before reporting, so heading_on means the panel is about to open.
                mFlFontSizeStyle.isActivated = !mFlFontSizeStyle.isActivated
                Log.d(TAG, "flFontSizeStyle")
                if (mFlFontSizeStyle.isActivated) {
                    mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                        "heading_on",
                        "click",
                        mComponent,
                        ""
                    )
                } else {
                    mEditDocAnalytic?.reportEditorEexecMEditorOpt(
                        "heading_off",
                        "click",
                        mComponent,
                        ""
                    )
                }
                // Reads the current heading the same way initViewModels does; if the conversion
                // throws, it uses 0.
                val heading = try {
                    mToolbarViewModel?.toolbarItemStatus?.value?.get("heading")?.value?.toInt() ?: 0
                } catch (e: Exception) {
                    Log.e(TAG, "HEADING value error", e)
                    0
                }
                if (mFlFontSizeStyle.isActivated) {
                    updateFontStyleImg(heading = heading, true)
                    val location = IntArray(2)
                    mFlFontSizeStyle.getLocationInWindow(location)
                    // Opens the panel aligned to the button's window x position. The returned
                    // fragment may be null, and then no observer is attached.
                    val fragment = mFontbarViewManager?.showFontSizeStyle(location[0], mComponent)
                    // When the panel fragment is destroyed by any means, the button is deactivated
                    // so the next tap reopens it. The observer then unregisters itself so it does
                    // not outlive that fragment.
                    val observer: LifecycleObserver = object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            mFlFontSizeStyle.isActivated = false
                            fragment?.lifecycle?.removeObserver(this)
                        }
                    }
                    fragment?.lifecycle?.addObserver(observer)
                } else {
                    // A second tap closes the panel; the ON_DESTROY observer above may then also
                    // clear the activated flag.
                    mFontbarViewManager?.hideFontSizeStyle()
                }
            }
        }
    }

    /**
     * Picks the heading icon: values 1, 2 and 3 get their own drawable, and anything else,
     * including 0 and null, gets the generic one. isSelected chooses the selected or unselected
     * set. It does nothing while the fragment has no context.
     */
    private fun updateFontStyleImg(heading: Int?, isSelected: Boolean) {
        context ?: return
        if (isSelected) {
            when (heading) {
                1 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h1_style_selected
                    )
                )
                2 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h2_style_selected
                    )
                )
                3 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h3_style_selected
                    )
                )
                else -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_fontsize_style_selected
                    )
                )
            }
        } else {
            when (heading) {
                1 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h1_style_unselected
                    )
                )
                2 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h2_style_unselected
                    )
                )
                3 -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_font_h3_style_unselected
                    )
                )
                else -> mFontStyleImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!, R.drawable.editor_ic_fontstyle_unselected
                    )
                )
            }
        }
    }

    /**
     * Sends a JSON object such as {"attribute":"color","value":"#dc2d1e"} with the
     * "set-node-attribute" action. Nothing is sent if the plugin host or its webView is null.
     */
    private fun setNodeAction(value: String, action: String) {
        val params = JsonObject()
        params.addProperty("attribute", action)
        params.addProperty("value", value)
        Log.d(TAG, "setNodeAction:$params")
        mViewModel?.webPluginHost?.let {
            it.webView?.execJSWithAction(params, "set-node-attribute")
        }
    }

    /**
     * Builds the same JSON shape as setNodeAction but sends it with the "set-siblings-attribute"
     * action, so the attribute is applied to the siblings of the current node.
     */
    private fun setSiblingsAction(value: String, action: String) {
        val params = JsonObject()
        params.addProperty("attribute", action)
        params.addProperty("value", value)
        Log.d(TAG, "setSiblingsAction:$params")
        mViewModel?.webPluginHost?.let {
            it.webView?.execJSWithAction(params, "set-siblings-attribute")
        }
    }

    /**
     * Sends only the command name, such as "bold" or "strikethrough", through the single-argument
     * execJSWithAction, with no JSON parameters.
     */
    private fun executeAction(action: String) {
        mViewModel?.webPluginHost?.webView?.execJSWithAction(action)
    }

    /**
     * Clears the shown flag set in initViewModels. The !! throws if initViewModels never ran for
     * this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel!!.setFontBarShowState(false)
        Log.i(TAG, "onDestroyView")
    }


}
