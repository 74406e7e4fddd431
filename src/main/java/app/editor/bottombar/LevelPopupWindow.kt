/*
 * Shows a small popup above a bottom-bar anchor with four choices that expand the web editor's
 * outline. One choice runs a script that toggles all levels; the other three send a bridge call
 * with a zero-based level. Every click is also reported to the optional listener. initView sizes
 * the popup and wires the four views to onClick; show then centers the popup horizontally over the
 * anchor.
 */
package app.editor.bottombar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.gson.JsonObject
import com.evtedor.app.editor.R
import com.evtedor.app.contract.webview.BaseWebView
import com.evtedor.app.util.ScreenUtil
import app.popup.BasePopup
import analytics.EditorEventReporter

class LevelPopupWindow(private val listener: EditorEventReporter?, context: Context?, webView: BaseWebView?) : BasePopup(context, webView),
        View.OnClickListener {

    private var levelAllView:FrameLayout? = null
    private var level3View:FrameLayout? = null
    private var level2View:FrameLayout? = null
    private var level1View:FrameLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.editor_fixed_bottom_levels_popupwindow
    }

    override fun initView(contentView: View) {
        context?.let {
            // The width is set here, before show, because the centering in show depends on it.
            // With a null context the width is left unchanged.
            popupWindow.width = it.resources.getDimensionPixelOffset(R.dimen.space_kit_len_80)
        }
        levelAllView = contentView.findViewById(R.id.edit_level_all)
        level3View = contentView.findViewById(R.id.edit_level_3)
        level2View = contentView.findViewById(R.id.edit_level_2)
        level1View = contentView.findViewById(R.id.edit_level_1)
        levelAllView?.setOnClickListener(this)
        level3View?.setOnClickListener(this)
        level2View?.setOnClickListener(this)
        level1View?.setOnClickListener(this)
    }

    override fun show(anchorView: View) {
        super.show(anchorView)
        val loc = IntArray(2)
        anchorView.getLocationInWindow(loc)
        if (!popupWindow.isShowing) {
            // x centers the popup on the anchor, and y places it contentHeight plus 8dp above the
            // anchor's top. For example, an anchor at x 100 with width 60 and a popup width of 200
            // gives x = 100 + 30 - 100 = 30. The isShowing check keeps a second show from stacking
            // a duplicate.
            popupWindow.showAtLocation(
                anchorView, Gravity.NO_GRAVITY,
                loc[0] + anchorView.width / 2 - popupWindow.width / 2, loc[1] - contentHeight - ScreenUtil.dp2px(PADDING_DP))
        }
    }

    override fun onClick(v: View) {
        when {
            v.id == R.id.edit_level_all -> {
                webViewContract?.evaluateScript(CMD_TOGGLE_ALL)
                listener?.reportBottomTabClick("all")
            }
            v.id == R.id.edit_level_3 -> {
                // Labels are one-based and bridge levels zero-based: level3 sends 2, level2 sends
                // 1, level1 sends 0. The click is reported even when webViewContract is null.
                toggleLevel(2)
                listener?.reportBottomTabClick("level3")
            }
            v.id == R.id.edit_level_2 -> {
                toggleLevel(1)
                listener?.reportBottomTabClick("level2")
            }
            v.id == R.id.edit_level_1 -> {
                toggleLevel(0)
                listener?.reportBottomTabClick("level1")
            }
        }
    }

    private fun toggleLevel(level: Int) {
        val toggle = JsonObject()
        // Builds {"level": n} and sends it with the toggle-expand command; nothing is sent when
        // webViewContract is null.
        toggle.addProperty("level", level)
        webViewContract?.callBridge(toggle, CMD_TOGGLE_LEVEL)
    }

    companion object {
        private const val CMD_TOGGLE_ALL = "toggle-expand-all"
        private const val CMD_TOGGLE_LEVEL = "toggle-expand"
        private const val PADDING_DP = 8
    }
}
