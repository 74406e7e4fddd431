/*
 * Handles a dialog button click on the forgot-password screen: type 0 retries, and any other type
 * closes the activity.
 */
package forgetpsw

import com.evtedor.setting.account.forgotpsw.ForgetPasswordActivity
import app.widgets.CommonAlertDialog

class ForgetPasswordAction(
    val activity: ForgetPasswordActivity,
    val type: Int
) : CommonAlertDialog.ActionListener {

    override fun onClick() {
        when (type) {
            0 -> ForgetPasswordActivity.onRetryClick(activity)
            else -> activity.finish()
        }
    }
}
