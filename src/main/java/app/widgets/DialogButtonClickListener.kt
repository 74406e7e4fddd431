/*
 * Routes clicks on the permission dialog's buttons by type: 0 dismisses the dialog, and any other
 * value opens the permission settings.
 */
package app.widgets

import android.view.View

class DialogButtonClickListener(private val owner: ShortcutPermissionDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner.dismiss()
            }
            else -> {
                owner.onOpenPermissionClick(v)
            }
        }
    }

}
