/*
 * Shows a centered, cancelable upgrade prompt inflated from a layout, with a close icon and two
 * buttons whose clicks go through DialogClickListener tagged 0, 1 and 2. The views exist only
 * after onCreate, which finds them by id, sets the tip text and wires the tags. The companion's
 * static handlers call the optional UpgradeTipListener first and then dismiss only if the dialog
 * is still showing.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.evtedor.app.util.ScreenUtil
import com.evtedor.app.widgets.R
import dialog.BaseDialog

class UpgradeTipDialog(context: Context, private val tip: String, private val listener: UpgradeTipDialog.UpgradeTipListener?) : BaseDialog(context, R.style.WidgetsDialogStyle), View.OnClickListener {
  private var tipView: TextView? = null

  private var closeIcon: ImageView? = null

  private var upgradeButton: TextView? = null

  private var useDefaultButton: TextView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.widgets_upgrade_dialog_mind)
    val window = window
    if (window != null) {
      val lp = window.attributes
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT
      // Uses the same sizing as ConfirmDialog: the screen width less dp2px(72), never wider than
      // dp2px(360).
      lp.width = ScreenUtil.getScreenWidth(window.context) - ScreenUtil.dp2px(72)
      if (lp.width > ScreenUtil.dp2px(360)) {
        lp.width = ScreenUtil.dp2px(360)
      }
      lp.gravity = Gravity.CENTER
      window.attributes = lp
      setCanceledOnTouchOutside(true)
      setCancelable(true)
    }
    // findViewById returns null when an id is missing from the layout, and the safe calls below
    // then skip setting the text or listeners.
    tipView = findViewById(R.id.mTvTip)
    closeIcon = findViewById(R.id.mIvClose)
    upgradeButton = findViewById(R.id.mBtnUpgrade)
    useDefaultButton = findViewById(R.id.mBtnUseDefault)
    tipView?.text = tip
    closeIcon?.setOnClickListener(DialogClickListener(this, 0))
    upgradeButton?.setOnClickListener(DialogClickListener(this, 1))
    useDefaultButton?.setOnClickListener(DialogClickListener(this, 2))
  }

  companion object {
    @JvmStatic
    fun onUpgradeClick(dialog: UpgradeTipDialog, view: View) {
      // With a null listener the dialog is still dismissed.
      dialog.listener?.onUpgrade()
      if (dialog.isShowing) {
        dialog.dismiss()
      }
    }

    @JvmStatic
    fun onUseDefaultClick(dialog: UpgradeTipDialog, view: View) {
      dialog.listener?.onUseDefault()
      if (dialog.isShowing) {
        dialog.dismiss()
      }
    }
  }

  override fun onClick(view: View?) {
    if (view === this.closeIcon) {
    } else if (view === this.upgradeButton) {
    }
  }

  /**
   * 点击事件回调
   */
  interface UpgradeTipListener {
    /**
     * 不变更
     */
    fun onUseDefault()

    /**
     * 升级
     */
    fun onUpgrade()
  }
}
