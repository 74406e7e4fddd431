/*
 * Builds a dropdown for the note editor's text settings, with font size, line spacing and how card
 * descriptions are shown. The first init inflates the layout and sizes the popup, and the view
 * fields then look themselves up in that content view. The second init preselects the current
 * values and hides the font and spacing sections in mind map mode. Each click marks its item as
 * selected, notifies the registered listener with a numeric style or a render mode string, and
 * sends a report through MenuReporter.
 */
package com.evtedor.app.editor.plugin.menu

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evtedor.app.editor.R
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.ViewUtils

/**
 * The constructor arguments are only used while the popup is built. The three current values
 * preselect items, isMindMap decides which sections show, and analytic is captured by each click
 * lambda and passed on to the handlers.
 */
internal class FontSettingPopup(
    activity: FragmentActivity?,
    noteRenderMode: String,
    fontSizeStyle: Int,
    lineSpacing: Int,
    isMindMap: Boolean,
    analytic: MenuReporter?
): PopupWindow() {

    /**
     * Set through setListener. While it is null, a click still updates the selection and still
     * reports, but nobody is notified.
     */
    private var listener: SettingListener? = null

    // 先设置 contentView，下面的属性都从中查找
    init {
        val wrapper = View.inflate(activity, R.layout.editor_setting_popup_window, null)
        contentView = wrapper
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        activity?.let {
            //最大宽度480dp
            val screenWidth = it.resources.displayMetrics.widthPixels
            // Tablets get a fixed 480dp width. Phones get 90% of the screen width, so a 1080px
            // screen gives (1080 * 0.9).toInt() = 972px. With a null activity the width is never
            // set here.
            width = if (DeviceUtils.isTablet(it)) {
                ViewUtils.dp2px(it, 480f)
            } else {
                (screenWidth * 0.9f).toInt()
            }
        }
        // Together with focusable, this lets a touch outside the popup dismiss it.
        isOutsideTouchable = true
        isFocusable = true
    }

    private val tvGroupFontSize: TextView = contentView.findViewById(R.id.tv_group_font_size)
    private val tvGroupLineSpace: TextView = contentView.findViewById(R.id.tv_group_line_space)
    private val lineFontSize: View = contentView.findViewById(R.id.line_font_size)
    private val lineLineSpace: View = contentView.findViewById(R.id.line_line_space)
    private val llFontSize: LinearLayout = contentView.findViewById(R.id.ll_font_size)
    private val llLineSpace: LinearLayout = contentView.findViewById(R.id.ll_line_space)

    //字号
    private val tvFontSizeDefault: TextView =
        contentView.findViewById<TextView>(R.id.tv_fontsize_default).apply {
            // Each click listener forwards its own TextView to a public handler, so the handler
            // marks that exact view as selected.
            setOnClickListener {
                onFontSizeDefaultClick(this, analytic)
            }
        }
    private val tvFontSizeMiddle: TextView =
        contentView.findViewById<TextView>(R.id.tv_fontsize_middle).apply {
            setOnClickListener {
                onFontSizeMiddleClick(this, analytic)
            }
        }
    private val tvFontSizeLarge: TextView =
        contentView.findViewById<TextView>(R.id.tv_fontsize_large).apply {
            setOnClickListener {
                onFontSizeLargeClick(this, analytic)
            }
        }

    //行距
    private val tvLineSpaceDefault: TextView =
        contentView.findViewById<TextView>(R.id.tv_linespace_default).apply {
            setOnClickListener {
                onLineSpaceDefaultClick(this, analytic)
            }
        }
    private val tvLineSpaceLoose: TextView =
        contentView.findViewById<TextView>(R.id.tv_linespace_loose).apply {
            setOnClickListener {
                onLineSpaceLooseClick(this, analytic)
            }
        }

    //卡片描述
    private val tvCollapse: TextView = contentView.findViewById<TextView>(R.id.tv_collapse).apply {
        setOnClickListener {
            onCollapseClick(this, isMindMap, analytic)
        }
    }
    private val tvShowAll: TextView = contentView.findViewById<TextView>(R.id.tv_show_all).apply {
        setOnClickListener {
            onShowAllClick(this, isMindMap, analytic)
        }
    }
    private val tvHideAll: TextView = contentView.findViewById<TextView>(R.id.tv_hide_all).apply {
        setOnClickListener {
            onHideAllClick(this, isMindMap, analytic)
        }
    }

    /**
     * This block is placed after every view field, and Kotlin runs initializers in declaration
     * order, so all the fields it touches already exist.
     */
    init {
        // A tap on the shadow area closes the popup.
        contentView.findViewById<View>(R.id.iv_shadow).setOnClickListener { dismiss() }
        // The hide-all option shows only in mind map mode. The font size and line spacing headers,
        // dividers and rows show only in outline mode.
        tvHideAll.visibility = if (isMindMap) View.VISIBLE else View.GONE
        val visibility =  if (isMindMap) View.GONE else View.VISIBLE
        tvGroupFontSize.visibility = visibility
        tvGroupLineSpace.visibility = visibility
        lineFontSize.visibility = visibility
        lineLineSpace.visibility = visibility
        llFontSize.visibility = visibility
        llLineSpace.visibility = visibility


        // Any render mode other than these three strings leaves every description item unselected.
        when (noteRenderMode) {
            "one_line" -> {
                selectDescItem(tvCollapse)
            }
            "badge_modal" -> {
                selectDescItem(tvHideAll)
            }
            "expand" -> {
                selectDescItem(tvShowAll)
            }
        }

        // Styles outside 0 to 2 select no font size item.
        when (fontSizeStyle) {
            0 -> selectFontSizeItem(tvFontSizeDefault)
            1 -> selectFontSizeItem(tvFontSizeMiddle)
            2 -> selectFontSizeItem(tvFontSizeLarge)
        }


        // Unlike the other two groups, this sets the flag directly and does not clear the sibling
        // item. Values other than 0 or 1 select nothing.
        when (lineSpacing) {
            0 -> {
                tvLineSpaceDefault.isSelected = true
            }
            1 -> {
                tvLineSpaceLoose.isSelected = true
            }
        }

    }

    /**
     * Makes the three font size items act as a single-choice group by clearing them all and then
     * selecting only the given view.
     */
    private fun selectFontSizeItem(view: TextView) {
        tvFontSizeDefault.isSelected = false
        tvFontSizeMiddle.isSelected = false
        tvFontSizeLarge.isSelected = false
        view.isSelected = true
    }

    /**
     * Single-choice selection for the three description modes, done the same way as
     * selectFontSizeItem.
     */
    private fun selectDescItem(view: TextView) {
        tvCollapse.isSelected = false
        tvShowAll.isSelected = false
        tvHideAll.isSelected = false
        view.isSelected = true
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    fun setListener(listener: SettingListener?) {
        this.listener = listener
    }

    /**
     * Receives the chosen font size, line spacing and note render mode.
     */
    interface SettingListener {
        fun onFontSizeStyleChanged(fontSizeStyle: Int)

        fun onLineSpacingChanged(lineSpaceStyle: Int)

        fun onRenderModeChanged(renderMode: String, isInMind: Boolean)
    }

    //默认
    fun onFontSizeDefaultClick(view: TextView, analytic: MenuReporter?) {
        // Font size style codes are 0 for default, 1 for middle and 2 for large, the same values
        // the constructor's fontSizeStyle maps back to items. A null listener skips the
        // notification, and every font choice reports "font".
        selectFontSizeItem(view)
        (listener as FontSettingListener?)?.onFontSizeStyleChanged(0)
        analytic?.reportSettings("font")
    }

    //中
    fun onFontSizeMiddleClick(view: TextView, analytic: MenuReporter?) {
        selectFontSizeItem(view)
        (listener as FontSettingListener?)?.onFontSizeStyleChanged(1)
        analytic?.reportSettings("font")
    }

    //大
    fun onFontSizeLargeClick(view: TextView, analytic: MenuReporter?) {
        selectFontSizeItem(view)
        (listener as FontSettingListener?)?.onFontSizeStyleChanged(2)
        analytic?.reportSettings("font")
    }

    //默认行距
    fun onLineSpaceDefaultClick(view: TextView, analytic: MenuReporter?) {
        // Line spacing codes are 0 for default and 1 for loose, matching the constructor's
        // lineSpacing. The selection is cleared and set inline here instead of through a helper.
        tvLineSpaceDefault.isSelected = false
        tvLineSpaceLoose.isSelected = false
        view.isSelected = true
        (listener as FontSettingListener?)?.onLineSpacingChanged(0)
        analytic?.reportSettings("line_height")
    }

    //宽松行距
    fun onLineSpaceLooseClick(view: TextView, analytic: MenuReporter?) {
        tvLineSpaceDefault.isSelected = false
        tvLineSpaceLoose.isSelected = false
        view.isSelected = true
        (listener as FontSettingListener?)?.onLineSpacingChanged(1)
        analytic?.reportSettings("line_height")
    }

    //显示首行
    fun onCollapseClick(view: TextView, isMindMap: Boolean, analytic: MenuReporter?) {
        // The render mode strings sent here are the same ones the constructor uses to preselect an
        // item. The listener also gets isMindMap, and the view report adds the mode name.
        selectDescItem(view)
        (listener as FontSettingListener?)?.onRenderModeChanged("one_line", isMindMap)
        analytic?.reportSettings("description")
        analytic?.reportViewSettings("desc_first_line", getModeName(isMindMap))
    }

    //全显示
    fun onShowAllClick(view: TextView, isMindMap: Boolean, analytic: MenuReporter?) {
        selectDescItem(view)
        (listener as FontSettingListener?)?.onRenderModeChanged("expand", isMindMap)
        analytic?.reportSettings("description")
        analytic?.reportViewSettings("desc_all_show", getModeName(isMindMap))
    }

    //全隐藏
    fun onHideAllClick(view: TextView, isMindMap: Boolean, analytic: MenuReporter?) {
        // This is the only option that exists only in mind map mode.
        selectDescItem(view)
        (listener as FontSettingListener?)?.onRenderModeChanged("badge_modal", isMindMap)
        analytic?.reportSettings("description")
        analytic?.reportViewSettings("desc_all_hide", getModeName(isMindMap))
        // Hide-all is the only choice that closes the popup itself. The other choices leave it
        // open.
        dismiss()
    }

    /**
     * Turns the mind map flag into the mode label sent with reportViewSettings.
     */
    private fun getModeName(isMindMap: Boolean): String {
        return if (isMindMap) {
            "MINDMAP"
        } else {
            "OUTLINE"
        }
    }

    companion object {
        /**
         * Equals the code the handlers send for the default font size and the default line
         * spacing.
         */
        const val DEFAULT_VALUE = 0
    }
}
