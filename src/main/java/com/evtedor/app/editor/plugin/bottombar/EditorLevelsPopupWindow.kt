/*
 * Shows a popup of four outline-level buttons above a bottom-bar anchor; each tap sends a toggle
 * action to the bridged web editor and reports which button was pressed. init sets the width and
 * wires the click listener, show uses that width to centre the window over the anchor, and onClick
 * maps view ids to the actions.
 */
package com.evtedor.app.editor.plugin.bottombar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.evtedor.app.contract.webview.AbstractBridgeWebView
import com.evtedor.app.editor.R
import com.evtedor.app.editor.analytic.EditDocAnalytic
import com.evtedor.app.editor.plugin.bottombar.popupwindow.BaseEditorPopupWindow
import com.evtedor.app.util.ScreenUtil

class EditorLevelsPopupWindow(private val editDocAnalytic: EditDocAnalytic?, context: Context?, bridgeWebView: AbstractBridgeWebView?) :
        BaseEditorPopupWindow(context, bridgeWebView), View.OnClickListener {


    /**
     * The levels are zero-based numbers sent to the web page, so LEVEL1 sends 0 and LEVEL3 sends
     * 2.
     */
    companion object {
        const val LEVEL3 = 2
        const val LEVEL2 = 1
        const val LEVEL1 = 0
    }

    override fun onClick(v: View) {
        if (v.id == R.id.edit_level_all) {
            toggleExpandAll()
            editDocAnalytic?.reportTabExpColl("all")

        } else if (v.id == R.id.edit_level_3) {
            toggleExpand(LEVEL3)
            editDocAnalytic?.reportTabExpColl("level3")

        } else if (v.id == R.id.edit_level_2) {
            toggleExpand(LEVEL2)
            editDocAnalytic?.reportTabExpColl("level2")

        } else if (v.id == R.id.edit_level_1) {
            toggleExpand(LEVEL1)
            editDocAnalytic?.reportTabExpColl("level1")

        }
    }

    /**
     * Sends a payload of the form {"level": n} with the "toggle-expand" action; nothing is sent
     * when bridgeWebView is null.
     */
    private fun toggleExpand(level: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("level", level)
        bridgeWebView?.execJSWithAction(jsonObject, "toggle-expand")
    }

    private fun toggleExpandAll() {
        bridgeWebView?.execJSWithAction("toggle-expand-all")
    }

    override fun getLayoutRes(): Int = R.layout.editor_fixed_bottom_levels_popupwindow

    override fun init(contentView: View) {
        if (context != null) {
            // show reads this width to centre the window, so the width must be set before show
            // runs.
            mPopupWindow.width =
                    context.resources.getDimensionPixelOffset(R.dimen.space_kit_len_80)
        }
        contentView.findViewById<FrameLayout>(R.id.edit_level_all).setOnClickListener(this)
        contentView.findViewById<FrameLayout>(R.id.edit_level_3).setOnClickListener(this)
        contentView.findViewById<FrameLayout>(R.id.edit_level_2).setOnClickListener(this)
        contentView.findViewById<FrameLayout>(R.id.edit_level_1).setOnClickListener(this)
    }

    override fun show(anchorView: View) {
        super.show(anchorView)
        val location = IntArray(2)
        anchorView.getLocationInWindow(location)
        // This check keeps showAtLocation from being called on a window that is already showing.
        if (!mPopupWindow.isShowing) {
            // Example: an anchor at x=100 with width 60 and a popup width of 80 gives x = 100 + 30
            // - 40 = 90, and y places the popup 8dp above the anchor's top.
            mPopupWindow.showAtLocation(
                    anchorView,
                    Gravity.NO_GRAVITY,
                    location[0] + anchorView.width / 2 - mPopupWindow.width / 2,
                    location[1] - mPopupHeight - ScreenUtil.dip2px(8)
            )
        }
    }
}
