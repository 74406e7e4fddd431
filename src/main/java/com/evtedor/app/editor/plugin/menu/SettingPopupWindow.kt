/*
 * Offers a popup menu for choosing how notes render: one line, fully expanded, or hidden behind a
 * badge, with the last choice shown only in mind-map mode. Each option sends its mode string and
 * isInMind to onSettingClickListener, reports the click to menuAnalytic with a MINDMAP or OUTLINE
 * label, and dismisses the popup. On creation, the option matching the current noteRenderMode is
 * marked selected.
 */
package com.evtedor.app.editor.plugin.menu

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evtedor.app.editor.R

class SettingPopupWindow(
    private val context: Context?,
    noteRenderMode: String,
    isInMind: Boolean,
    menuAnalytic: MenuAnalytic
) : PopupWindow() {

    private val mTvCollapse: TextView
    private val mTvShowAll: TextView
    private val mTvHideAll: TextView
    /**
     * Set by the caller after construction; while null, option clicks still report and dismiss but
     * change nothing.
     */
    var onSettingClickListener: OnSettingClickListener? = null

    interface OnSettingClickListener {
        fun switchNoteCollapsable(noteRenderMode: String, isInMind: Boolean)
    }

    /**
     * Turns the mind-map flag into the label sent with each analytics report.
     */
    private fun getCurrentMode(isInMind: Boolean): String {
        return if(isInMind) "MINDMAP" else "OUTLINE"
    }

    init {
        val view =
            View.inflate(context, R.layout.editor_setting_popup_window, null)
        setContentView(view)
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.isOutsideTouchable = true
        // Outside-touchable plus focusable let a touch outside the popup or Back close it.
        this.isFocusable = true
        mTvCollapse = view.findViewById(R.id.tv_collapse)
        mTvCollapse.setOnClickListener {
            onSettingClickListener?.switchNoteCollapsable(
                "one_line",
                isInMind
            )
            menuAnalytic.reportClickViewSettings("desc_first_line", getCurrentMode(isInMind))
            dismiss()
        }
        mTvShowAll = view.findViewById(R.id.tv_show_all)
        mTvShowAll.setOnClickListener {
            onSettingClickListener?.switchNoteCollapsable(
                "expand",
                isInMind
            )
            menuAnalytic.reportClickViewSettings("desc_all_show", getCurrentMode(isInMind))
            dismiss()
        }
        mTvHideAll = view.findViewById<TextView>(R.id.tv_hide_all)
        mTvHideAll.setOnClickListener {
            onSettingClickListener?.switchNoteCollapsable(
                "badge_modal",
                isInMind
            )
            menuAnalytic.reportClickViewSettings("desc_all_hide", getCurrentMode(isInMind))
            dismiss()
        }
        // The shadow area works as a backdrop that closes the popup without a callback or a
        // report.
        view.findViewById<View>(R.id.iv_shadow).setOnClickListener {
            dismiss()
        }
        if (isInMind) {
            mTvHideAll.visibility = View.VISIBLE
        } else {
            mTvHideAll.visibility = View.GONE
        }
        // These strings must match the ones the click handlers send, or no option shows as
        // selected; an unknown mode leaves all options unselected.
        if (TextUtils.equals(noteRenderMode, "one_line")) {
            mTvCollapse.isSelected = true
        } else if (TextUtils.equals(noteRenderMode, "expand")) {
            mTvShowAll.isSelected = true
        } else if (TextUtils.equals(noteRenderMode, "badge_modal")) {
            mTvHideAll.isSelected = true
        }
    }
}
