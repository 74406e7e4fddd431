/*
 * Opens a confirmation dialog for removing the menu's item for good; the removal itself runs only
 * from the dialog's right button, through MenuDialogListener with kind 0. The click is reported
 * before the dialog opens, so cancelled attempts are counted too.
 */
package com.evtedor.app.list.more

import app.widgets.CommonAlertDialog
import com.evtedor.app.list.R
import com.evtedor.app.util.LogUtil

/**
 * Asks for confirmation, then deletes the item for good (MenuDialogListener kind 0).
 */
internal class DeleteForeverAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "permanent_delete")
            LogUtil.d(TAG, "deleteForever")
            val activity = controller.activity
            val builder = CommonAlertDialog.Builder(activity)
            // Folders and documents get different titles; the warning message below is the same
            // for both.
            builder.setTitle(activity.getString(if (controller.isFolder) R.string.MubuNative_List_ConfirmDeleteFolderCompletely
                                                else R.string.MubuNative_List_ConfirmDeleteDocCompletely))
            builder.setMessage(activity.getString(R.string.MubuNative_List_CannotRestoreAfterDelete))
            builder.setLeftText(activity.getString(R.string.MubuNative_List_Cancel))
            builder.setRightText(activity.getString(R.string.MubuNative_List_Confirm))
            builder.setRightListener(MenuDialogListener(moreListener, 0))
            builder.setCancelable(true)
            builder.create().show()
        }
    }

    companion object {
        /**
         * The tag is the same string the menu controller logs under.
         */
        private const val TAG = "MoreMenuController"
    }
}
