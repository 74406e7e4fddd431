/*
 * Runs a bottom-sheet dialog for mind map styling, with a structure page and a color page in a
 * ViewPager2 and a "more" button that opens a popup for saving or applying a stored default style.
 * The init block computes the sheet size, wires the tab labels and the button through
 * MindNoteClickListener, and hands the same view model, web bridge and VIP flag to both page
 * fragments. show applies the stored size and tells the web page how much of it the panel covers;
 * dismiss tells the web page the panel is closed. Applying a saved style writes it to the view
 * model, refreshes both pages and pushes structure, color scheme and custom background to the web
 * side.
 */
package com.evtedor.app.editor.plugin.mindnote

import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.TalkingDataTracker
import app.dialog2.ConfirmDialog
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.skinsupport.AppSkinService
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.bean.ThemeBackgroundColor
import com.evtedor.app.editor.bean.ThemeSetting
import com.evtedor.app.editor.pluginmanage.EditorViewModel
import com.evtedor.app.editor.widgets.MindStylePopup
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.PopupWindowUtil
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.util.ViewUtils
import com.evtedor.app.widgets.skin.PressImageView
import com.evtedor.setting.profile.ProActivity2
import dialog.BottomSheetDialogWrapper
import androidx.core.content.ContextCompat

/**
 * isVip is fixed for the dialog's lifetime; it gates the panels and the apply path of the style
 * popup.
 */
class MindStyleDialog(
    private val editorViewModel: EditorViewModel,
    private val mContext: FragmentActivity,
    themeId: Int,
    private val webBridge: BaseWebView?,
    private val mAppSkinService: AppSkinService,
    private val mNetService: EnvironmentProvider,
    private val isVip: Boolean) : BottomSheetDialogWrapper(mContext, themeId) {

    /**
     * Both panels are created with the dialog and configured in init before the pager adapter is
     * set.
     */
    val structurePanel: MindStructFragment = MindStructFragment()
    val colorPanel: MindColorFragment = MindColorFragment()
    /**
     * Holds the saved default style under "key_default_mind_style", written by the popup's save
     * action and read by its apply action.
     */
    private val settingStorage = AppSettingsManager()
    /**
     * widthPx and heightPx are computed once in init and only applied to the sheet in show.
     */
    private var widthPx: Int = 0
    private var heightPx: Int = 0
    /**
     * Created on the first "more" click and reused after that, so later clicks only toggle it.
     */
    private var stylePopup: MindStylePopup? = null

    private var structTv: TextView? = null
    private var colorTv: TextView? = null
    private var viewPager: ViewPager2? = null
    private var mindStyleMore: PressImageView? = null

    init {
        val activityWidth = ScreenUtil.getActivityScreenWidth(mContext)
        val isPad = DeviceUtils.isPad(mContext)
        // On tablets the width is fixed at 400dp; on phones the sheet takes the full activity
        // width.
        widthPx = if (isPad) {
            // 平板上宽度固定为400dp
            ViewUtils.dp2px(getContext(), 400f)
        } else {
            activityWidth
        }
        // Integer division runs before the doubling, so a 1000px screen gives 333 * 2 = 666, not
        // 667; a phone with a 2400px screen gets 800 * 2 = 1600.
        heightPx = if (isPad) {
            // 平板上，Activity宽度不超过屏幕高度时高度为屏幕高度的一半，
            // 否则为屏幕高度的2/3
            if (activityWidth <= ScreenUtil.getScreenHeight(mContext)) {
                ScreenUtil.getScreenHeight(context) / 2
            } else {
                ScreenUtil.getScreenHeight(context) / 3 * 2
            }
        } else {
            // 手机端弹起面板高度为屏幕的2/3
                ScreenUtil.getScreenHeight(context) / 3 * 2
        }
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.editor_new_mind_style_select_layout)
        setCanceledOnTouchOutside(true)
        structTv = findViewById(R.id.structTv)
        colorTv = findViewById(R.id.colorTv)
        viewPager = findViewById(R.id.mindViewPager)
        mindStyleMore = findViewById(R.id.mindStyleMore)
        // Click types 0, 1 and 2 route to the structure tab, the color tab and the more button.
        structTv?.setOnClickListener(MindNoteClickListener(this, 0))
        colorTv?.setOnClickListener(MindNoteClickListener(this, 1))
        mindStyleMore?.setOnClickListener(MindNoteClickListener(this, 2))

        structurePanel.setAdaptersEnabled(isVip)
        colorPanel.setVipState(isVip)
        structurePanel.setJsBridge(webBridge)
        structurePanel.setViewModel(editorViewModel)
        colorPanel.setWebBridge(webBridge)
        colorPanel.setViewModel(editorViewModel)
        // Swiping is disabled, so pages change only through selectTab.
        viewPager?.isUserInputEnabled = false
        viewPager?.adapter = MindNotePagerAdapter(this, mContext)
        // The sheet container's background is made transparent and the sheet opens expanded.
        // BottomSheetBehavior.from throws if the view has no such behavior, so any exception is
        // printed and the dialog is still built.
        try{
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.run {
                setBackgroundResource(R.color.ps_color_transparent)
                BottomSheetBehavior.from(this).run {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = true
                }
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * After the dialog closes, the web side gets a hiding height of 0 with the panel flagged
     * closed.
     */
    override fun dismiss() {
        super.dismiss()
        notifyThemePanel(0, false)
    }

    /**
     * The sheet view is looked up after the first super.show(). Its layout params then get the
     * sizes from init, and super.show() runs again before the web side is notified.
     */
    override fun show() {
        super.show()
        findViewById<View>(R.id.design_bottom_sheet)!!.run {
            layoutParams.height = heightPx
            layoutParams.width = widthPx
        }
        super.show()
        // Pixels are turned into scaled-density units and rounded. For example, 1600px at
        // scaledDensity 2.625 gives 609.52 + 0.5, which truncates to 610. System resources are
        // used, so the font scale affects the value.
        notifyThemePanel((heightPx/Resources.getSystem().displayMetrics.scaledDensity+0.5f).toInt(), true)
        val isDarkMode = mAppSkinService.isSkinAvailable(context)
        window!!.navigationBarColor = ContextCompat.getColor(context,
            com.evtedor.app.facade.R.color.base_default_navigation_bar_color)
        ViewUtils.setLightStatusBar(window!!, isDarkMode)
        val skinAvailable = mAppSkinService.isSkinAvailable(context)
        ContextCompat.getColor(context, com.evtedor.app.facade.R.color.base_default_status_bar_color)
        // On API 23 and up, the 8192 bit of the decor's system UI visibility is set when a skin is
        // available and cleared otherwise. All other bits are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = window!!.decorView
            var systemUiVisibility = decorView.systemUiVisibility
            systemUiVisibility =
                when {
                    skinAvailable -> systemUiVisibility or 8192
                    else -> systemUiVisibility and 8192.inv()
                }
            decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * Re-reads theme settings into the structure page only.
     */
    fun refreshStructure() {
        structurePanel.refreshThemeSettings()
    }

    /**
     * Update messages go to the color panel only; the structure panel does not receive them.
     */
    fun onMessageUpdate(updateMessage: UpdateMessage) {
        colorPanel.applyUpdateMessage(updateMessage)
    }

    /**
     * Sends {"webHidingHeight": n, "isThemePanelOpen": b} as "onThemePanelChanged". Nothing is
     * sent when there is no web bridge.
     */
    private fun notifyThemePanel(webHidingHeight: Int, isThemePanelOpen: Boolean) {
        val obj = JsonObject()
        obj.addProperty("webHidingHeight", webHidingHeight)
        obj.addProperty("isThemePanelOpen", isThemePanelOpen)
        webBridge?.callBridge(obj, "onThemePanelChanged")
    }

    /**
     * Any position other than 0 selects the color tab. The selected label gets bold text and the
     * selected background, and the other label loses both.
     */
    private fun selectTab(position: Int){
        if (position == 0) {
            structTv?.setTypeface(null, Typeface.BOLD)
            structTv?.setBackgroundResource(R.drawable.editor_bg_mind_select_title_selected)
            colorTv?.setTypeface(null, Typeface.NORMAL)
            colorTv?.background = null
            viewPager?.currentItem = 0
        } else {
            structTv?.setTypeface(null, Typeface.NORMAL)
            structTv?.background = null
            colorTv?.setTypeface(null, Typeface.BOLD)
            colorTv?.setBackgroundResource(R.drawable.editor_bg_mind_select_title_selected)
            viewPager?.currentItem = 1
        }
    }

    /**
     * The handlers take the dialog as a parameter and reach its private members through it.
     */
    companion object {
        class MindNoteClickListener(val mindStyleDialog: MindStyleDialog,
                                    val clickType: Int): View.OnClickListener{
            override fun onClick(v: View) {
                // Any other clickType is ignored.
                when(clickType) {
                    0 -> onStructureTabClick(mindStyleDialog, v)
                    1 -> onColorTabClick(mindStyleDialog, v)
                    2 -> onMoreClick(mindStyleDialog, v)
                }
            }
        }

        private fun onColorTabClick(mindStyleDialog: MindStyleDialog, v: View?){
            mindStyleDialog.selectTab(1)
        }

        private fun onStructureTabClick(mindStyleDialog: MindStyleDialog, v: View?){
            mindStyleDialog.selectTab(0)
        }

        /**
         * The "show" event is tracked on every click, even when the click closes an open popup.
         */
        private fun onMoreClick(mindStyleDialog: MindStyleDialog, v: View?) {
            TalkingDataTracker.trackEvent("client_click_mindmap_style", "show")
            if (mindStyleDialog.stylePopup == null) {
                // The first lambda is the save action, which stores the view model's current theme
                // snapshot; the second is the apply action.
                mindStyleDialog.stylePopup = MindStylePopup(mindStyleDialog.mContext, {
                        TalkingDataTracker.trackEvent("client_click_mindmap_style", "save")
                        mindStyleDialog.settingStorage.putObject(
                            "key_default_mind_style",
                            mindStyleDialog.editorViewModel.getThemeSettingSnapshot())
                }, {
                        TalkingDataTracker.trackEvent("client_click_mindmap_style", "apply")
                        // If nothing was saved yet, apply does nothing.
                        val lastSavedStyle = mindStyleDialog.settingStorage.getObject("key_default_mind_style", ThemeSetting::class.java)
                        if (lastSavedStyle != null) {
                            // A style containing VIP parts applies only for VIP users; anyone else
                            // gets the upgrade prompt with source "mindmap_style_save".
                            val canApply = if (lastSavedStyle.containVipStyle()) mindStyleDialog.isVip
                                            else true
                            if (canApply) {
                                // The order is: set the view model, refresh both panels, then push
                                // each saved part to the web page.
                                mindStyleDialog.editorViewModel.getThemeSetting().value = lastSavedStyle
                                mindStyleDialog.structurePanel.refreshThemeSettings()
                                mindStyleDialog.colorPanel.restoreColorScheme()
                                // Structure is sent only when both structure and structureSetting
                                // are non-empty, as two bridge calls: "themeUpdateEmit" and then
                                // "setStructureSetting".
                                if (!TextUtils.isEmpty(lastSavedStyle.structure)
                                    && !TextUtils.isEmpty(lastSavedStyle.structureSetting)
                                ) {
                                    val message = JsonObject()
                                    val structureMessage = JsonObject()
                                    message.addProperty("struct", lastSavedStyle.structure)
                                    structureMessage.addProperty(
                                        "structureSetting", lastSavedStyle.structureSetting
                                    )
                                    mindStyleDialog.webBridge?.callBridge(message, "themeUpdateEmit")
                                    mindStyleDialog.webBridge?.callBridge(
                                        structureMessage, "setStructureSetting"
                                    )
                                }

                                // The color scheme is sent on its own, so it still applies when
                                // the structure is missing.
                                if (!TextUtils.isEmpty(lastSavedStyle.colorScheme)) {
                                    val colorScheme = lastSavedStyle.colorScheme
                                    val message = JsonObject()
                                    message.addProperty("colorScheme", colorScheme)
                                    mindStyleDialog.webBridge?.callBridge(message, "setColorScheme")
                                }

                                // The stored customStyle JSON is parsed and rebuilt as
                                // {"customStyle":{"map":{"backgroundColor":{"model":"rgb","color":[r,g,b],"valpha":a}}}}.
                                // A parse failure or a color array with fewer than three entries
                                // is caught and printed, and the custom style is then skipped.
                                if (!TextUtils.isEmpty(lastSavedStyle.customStyle)) {
                                    try {
                                        val customBean = Gson().fromJson(
                                            lastSavedStyle.customStyle, ThemeBackgroundColor::class.java
                                        )
                                        val colorJson = JsonArray()
                                        // Each of the first three color entries is converted with
                                        // toInt and used as red, green and blue in that order.
                                        val red = customBean.map.backgroundColor.color[0].toInt()
                                        val green = customBean.map.backgroundColor.color[1].toInt()
                                        val blue = customBean.map.backgroundColor.color[2].toInt()
                                        val alpha = customBean.map.backgroundColor.valpha

                                        val mapJson = JsonObject()
                                        val backgroundColorJson = JsonObject()
                                        colorJson.add(red)
                                        colorJson.add(green)
                                        colorJson.add(blue)
                                        backgroundColorJson.addProperty("model", "rgb")
                                        backgroundColorJson.add("color", colorJson)
                                        // The stored alpha is divided by 255, so 255 becomes 1.0
                                        // and 128 becomes about 0.502.
                                        backgroundColorJson.addProperty(
                                            "valpha", alpha.toFloat() / 255
                                        )
                                        mapJson.add("backgroundColor", backgroundColorJson)
                                        val styleJson = JsonObject()
                                        styleJson.add("map", mapJson)
                                        val result = JsonObject()
                                        result.add("customStyle", styleJson)
                                        mindStyleDialog.webBridge?.callBridge(result, "setCustomStyle")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                showVipDialog(mindStyleDialog, "mindmap_style_save")
                            }

                        }
                })
            }
            // A click closes the popup if it is showing and opens it otherwise.
            val popup = mindStyleDialog.stylePopup
            if (popup != null && popup.isShowing) {
                popup.dismiss()
            } else if (popup != null) {
                val anchorView: View = mindStyleDialog.mindStyleMore!!
                // The content is measured first so its width is known before the popup is placed.
                popup.contentView.measure(
                    PopupWindowUtil.makeDropDownMeasureSpec(popup.width),
                    PopupWindowUtil.makeDropDownMeasureSpec(popup.height)
                )
                // 弹窗右边缘与按钮右边缘对齐
                val offsetX = -popup.contentView.measuredWidth
                // The x offset is the anchor width minus the popup width. With a 48px anchor and a
                // 300px popup that is -252, which lines up the popup's right edge with the
                // button's right edge.
                popup.showAsDropDown(anchorView, anchorView.width + offsetX, 0, Gravity.START)
            }

        }

        /**
         * Confirming opens ProActivity2 with the source passed as the "from" extra. The alternate
         * and cancel callbacks do nothing.
         */
        fun showVipDialog(mindStyleDialog: MindStyleDialog, from: String) {
            ConfirmDialog(
                mindStyleDialog.mContext, "当前样式中包含高级版样式，\n请在开通高级版后再使用",
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        val intent = Intent(mindStyleDialog.mContext, ProActivity2::class.java)
                        intent.putExtra("from", from)
                        mindStyleDialog.mContext.startActivity(intent)
                    }
                    override fun onAlternate() {

                    }

                    override fun cancel() {

                    }

                }
            ).show()
        }
    }
}
