/*
 * Pins a home-screen shortcut to the controller's current document. It builds the launch bundle
 * through MoreMenuController and uses the untitled string resource when the name is empty. On
 * devices where DeviceUtils requires a permission, it adds the shortcut only if the app-op check
 * returns MODE_ALLOWED, and otherwise shows the permission dialog.
 */
package com.evtedor.app.list.more

import android.app.AppOpsManager
import android.text.TextUtils
import com.evtedor.app.list.R
import com.evtedor.app.util.DeviceUtils
import com.evtedor.app.util.shortcut.OpsPermissionChecker
import app.widgets.ShortcutPermissionDialog

internal class MoreMenuShortcutAction(private val menu: MoreMenu) : () -> Unit {

    override fun invoke() {
        menu.moreListener?.let { moreListener ->
            val controller = (moreListener as ImportFileMenuCallback).controller
            MoreMenuController.reportMoreClick(controller, "shortcut")
            val itemBean = controller.itemBean
            val bundle = MoreMenuController.buildShortcutBundle(controller, itemBean)
            val docName =
                if (TextUtils.isEmpty(itemBean.name)) controller.activity.getString(R.string.MubuNative_List_Untitled) else itemBean.name
            val targetActivity = controller.activity
            val docId = itemBean.id
            if (DeviceUtils.needShortcutPermission()) {
                // 判断是否需要申请权限
                if (OpsPermissionChecker.checkOpState(targetActivity) == AppOpsManager.MODE_ALLOWED) {
                    targetActivity.addShortcut(docId, docName, bundle = bundle)
                } else {
                    ShortcutPermissionDialog(targetActivity).show()
                }
                // Returning from the let block keeps the unconditional addShortcut below from
                // running again, or running after the dialog.
                return@let
            }
            targetActivity.addShortcut(docId, docName, bundle = bundle)
        }
    }
}
