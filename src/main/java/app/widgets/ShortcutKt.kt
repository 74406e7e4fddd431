/*
 * Asks the launcher to pin a home-screen shortcut that opens a document. On Android O and above it
 * stops if a shortcut with that docId is already pinned. Otherwise it builds an intent carrying
 * the given bundle and passes a broadcast to ShortcutAddedReceiver. Below O it does nothing.
 */
package app.widgets

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity
import com.evtedor.app.editor.pluginhost.NewEditorDocumentHostActivity
import com.evtedor.app.widgets.R
import com.evtedor.app.widgets.ShortcutAddedReceiver

fun Activity.addShortcut(docId: String, docName: String, bundle: Bundle) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)

            // 检查快捷方式是否已存在，根据id判断
            val shortcutExists = shortcutManager.pinnedShortcuts.any { it.id == docId }
            if (shortcutExists) {
                CustomToast.showFailed(this, "已存在")
                return
            }

            val intent = if (NewEditorDocumentHostActivity.sIsForeground) {
                Intent(this, EditorDocumentHostActivity::class.java)
            } else {
                Intent(this, EditorDocumentHostActivity::class.java)
            }
            // Tapping the shortcut launches this intent with this action and the bundle's extras.
            intent.action = "com.evtedor.app.SHORTCUT_ACTION"
            intent.putExtras(bundle)
            // 构建要添加的快捷方式

            val shortcut = ShortcutInfo.Builder(this, docId)
                .setIcon(Icon.createWithResource(this, R.drawable.list_shortcut_logo))
                .setShortLabel(docName)
                .setIntent(intent)
                .build()

            // 请求创建固定快捷方式
            val pinnedShortcutCallbackIntent = PendingIntent.getBroadcast(
                this,
                0,
                Intent(this, ShortcutAddedReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            // The system may ask the user to confirm. The broadcast is sent only if the shortcut
            // is actually pinned.
            shortcutManager.requestPinShortcut(shortcut, pinnedShortcutCallbackIntent.intentSender)

        }
    } catch (e: ClassNotFoundException) {
        // Only ClassNotFoundException is caught here; any other exception propagates to the
        // caller.
        CustomToast.showFailed(this, "添加失败")
    }

}
