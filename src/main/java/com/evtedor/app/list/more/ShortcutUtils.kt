/*
 * Creates and refreshes pinned launcher shortcuts that open EditorDocumentHostActivity, keyed by
 * document id. Both helpers do nothing below Android O and first read the pinned shortcut list.
 * addShortcut refuses an id that is already pinned and asks the launcher to pin a new one, with a
 * broadcast to ShortcutAddedReceiver. updateShortcut rewrites the label and intent of a shortcut
 * that is already pinned.
 */
package com.evtedor.app.list.more

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity
import com.evtedor.app.list.R
import com.evtedor.app.widgets.ShortcutAddedReceiver
import app.widgets.CustomToast

/**
 * update快捷方式
 */
fun Activity.updateShortcut(docId: String, docName: String) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            val shortcutInfoList = shortcutManager.pinnedShortcuts
            for (shortcut in shortcutInfoList) {
                if (shortcut.id == docId) {
                    val intent = Intent(this, EditorDocumentHostActivity::class.java)
                        intent.action = "com.evtedor.app.SHORTCUT_ACTION"
                    // The refreshed intent carries only the fixed keys from buildShortcutExtras,
                    // not the bundle addShortcut was given, and it has no SINGLE_TOP flag.
                    intent.putExtras(buildShortcutExtras(docId, docName))

                    val shortcutInfo = ShortcutInfo.Builder(this, docId)
                        .setIcon(
                            Icon.createWithResource(
                                this,
                                com.evtedor.app.widgets.R.drawable.list_shortcut_logo
                            )
                        )
                        .setShortLabel(docName)
                        .setIntent(intent)
                        .build()
                    shortcutManager.updateShortcuts(listOf(shortcutInfo))
                }

            }
        }

    } catch (e: Exception) {
        // Any exception, such as a null ShortcutManager, is only printed and the caller gets no
        // signal.
        e.printStackTrace()
    }
}

/**
 * 添加快捷方式
 */
fun Activity.addShortcut(docId: String, docName: String, bundle: Bundle) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var hasDuplicateShortcut = false
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            val shortcutInfoList = shortcutManager.pinnedShortcuts
            for (shortcut in shortcutInfoList) {
                if (shortcut.id == docId) {
                    hasDuplicateShortcut = true
                }
            }
            // A document that is already pinned gets a failure toast and no new pin request.
            if (hasDuplicateShortcut) {
                CustomToast.showFailed(this, "已存在")
                return
            }

            val intent = Intent(this, EditorDocumentHostActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.evtedor.app.SHORTCUT_ACTION"
            intent.putExtras(bundle)

            val shortcutInfo = ShortcutInfo.Builder(this, docId)
                .setIcon(
                    Icon.createWithResource(
                        this,
                        R.drawable.list_shortcut_logo
                    )
                )
                .setShortLabel(docName)
                .setIntent(intent)
                .build()
            //添加成功后的回调广播
            val shortcutCallBackIntent =
                Intent(this, ShortcutAddedReceiver::class.java)
            // The broadcast intent has no extras, so the receiver cannot tell from it which
            // document was pinned.
            val shortcutCallbackIntent = PendingIntent.getBroadcast(
                this, 0, shortcutCallBackIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // This only asks the launcher; the callback intentSender fires only if the pin is
            // confirmed and succeeds.
            shortcutManager.requestPinShortcut(
                shortcutInfo,
                shortcutCallbackIntent.intentSender
            )
        }

    } catch (e: ClassNotFoundException) {
        // Only ClassNotFoundException is caught here, so other exceptions propagate to the caller.
        CustomToast.showFailed(this, "添加失败")
    }
}


/**
 * Builds the refresh extras: mode and open type are "normal", open source is "shortcut", and the
 * name falls back to a fixed untitled text when docName is empty.
 */
private fun buildShortcutExtras(docId: String, docName: String): Bundle = Bundle().apply {
    putString("id", docId)
    putString("mode", "normal")
    if (TextUtils.isEmpty(docName)) {
        putString("name", "无标题")
    } else {
        putString("name", docName)
    }
    putString("openSource", "shortcut")
    putString("openType", "normal")
}
