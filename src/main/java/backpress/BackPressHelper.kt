/*
 * Hides the soft keyboard from the window of the activity's focused view. With no focused view, or
 * no input service, it does nothing.
 */
package backpress

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * 返回键最后一步（页面关闭前）：收起仍打开着的软键盘
 */
object BackPressHelper {

    @JvmStatic
    fun onBackPressed(activity: Activity) {
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
