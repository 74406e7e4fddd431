/*
 * Compares the text typed into a password dialog with the expected password and completes the
 * emitter with the result, showing a failure toast when they differ. It serves both
 * EnterNameDialog and ConfirmNameDialog through their callback interfaces.
 */
package actions

import android.app.Activity
import android.text.TextUtils
import app.widgets.ConfirmNameDialog
import app.widgets.CustomToast
import app.widgets.EnterNameDialog
import com.evtedor.app.facade.R
import io.reactivex.SingleEmitter

class PasswordCheckListener(
    val password: String?,
    val emitter: SingleEmitter<Boolean>,
    val activity: Activity,
    val doPass: Int
) : EnterNameDialog.NameCallback,
    ConfirmNameDialog.ConfirmCallback {

    override fun onConfirm(name: String) {
        when (doPass) {
            0 -> {
                // TextUtils.equals treats two nulls as equal, and a null against any text as
                // unequal.
                if (TextUtils.equals(password, name)) {
                    emitter.onSuccess(true)
                } else {
                    // The emitter is completed with false before the toast is shown, so the caller
                    // sees a mismatch as a refusal, not an error.
                    emitter.onSuccess(false)
                    CustomToast.showFailed(
                        activity,
                        activity.getString(R.string.MubuNative_List_PwdIncorrect)
                    )
                }
            }

            else -> {
                // Same check as mode 0, so doPass does not change the outcome.
                if (TextUtils.equals(password, name)) {
                    emitter.onSuccess(true)
                } else {
                    emitter.onSuccess(false)
                    CustomToast.showFailed(
                        activity,
                        activity.getString(R.string.MubuNative_List_PwdIncorrect)
                    )
                }
            }
        }
    }
}
