/*
 * Completes a Boolean SingleEmitter with false when a dialog is cancelled.
 */
package actions

import android.content.DialogInterface
import io.reactivex.SingleEmitter

class CancelEmitterListener(
    val emitter: SingleEmitter<Boolean>,
    val invalidateInstance: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // Both branches emit false, so invalidateInstance does not change the outcome.
        when (invalidateInstance) {
            0 -> emitter.onSuccess(false)

            else -> emitter.onSuccess(false)
        }
    }
}
