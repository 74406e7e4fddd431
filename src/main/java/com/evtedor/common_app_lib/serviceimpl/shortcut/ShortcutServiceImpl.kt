/*
 * Keeps one Android dynamic launcher shortcut for creating a new document in step with login
 * state. Construction applies the current login state and then registers as a login observer, so
 * later changes go through the same private method. That method does nothing below API 25. It
 * enables or disables the shortcut if it already exists, and otherwise adds it only while logged
 * in. Errors from the shortcut manager are logged and swallowed.
 */
package com.evtedor.common_app_lib.serviceimpl.shortcut

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.shortcut.ShortcutService
import com.evtedor.app.main.MainTabActivity
import com.evtedor.app.util.ResourceBitmapUtil
import com.evtedor.app.util.Log
import com.evtedor.common_app_lib.R

import org.koin.java.KoinJavaComponent.get

class ShortcutServiceImpl(application: Application) : ShortcutService,
        AccountService.LoginStatusChangeObserver {

    lateinit var context: Application

    init {
        // Must be assigned before the first shortcut update, which reads context; otherwise
        // lateinit access would throw.
        this.context = application
//动态快捷方式(API25)
        addOrUpdateDynamicShortcut()
        // Registering after the first update means later login changes are handled by
        // onLoginStatusChange.
        get<AccountService>(AccountService::class.java).registerLoginStateChangeObserver(this)
    }

    override fun addOrUpdateDynamicShortcut() {
        //仅仅未登录时不能添加创建新文档的快捷方式
        addOrUpdateCreateDocDynamicShortcut(get<AccountService>(AccountService::class.java).hasLogin())
    }

    private fun addOrUpdateCreateDocDynamicShortcut(isLogin: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val shortcutManager = context.getSystemService(
                ShortcutManager::class.java
        )!!

        // An existing shortcut is only toggled, not rebuilt, so its label, icon and intent are not
        // refreshed on this path.
        if (shortcutManager.dynamicShortcuts.any { it.id == "com.evtedor.app.main.shortcut.NEW_DOC" }) {
            if (isLogin){
                try {
                    shortcutManager.enableShortcuts(listOf<String>("com.evtedor.app.main.shortcut.NEW_DOC"))
                } catch (e: Throwable) {
                    // TAG is the top-level constant from ShortcutServiceImplKt.
                    Log.e(TAG, "Could not enableShortcuts shortcut. ")
                }
            }else{
                try {
                    shortcutManager.disableShortcuts(listOf<String>("com.evtedor.app.main.shortcut.NEW_DOC"))
                } catch (e: Throwable) {
                    Log.e(TAG, "Could not disableShortcuts shortcut. ")
                }
            }
            return
        }
        // If the user is logged out and no shortcut exists, nothing is created, so a disabled
        // shortcut never appears.
        if (!isLogin){
            return
        }
        // if no matching shortcut id, add a new dynamic shortcut
        val title = context.resources.getText(R.string.MubuNative_List_CreateDoc)
        // The custom action sets this launch apart from a normal start of MainTabActivity.
        val intent = createIntent(context).apply { // creating a new doc
            action = "com.evtedor.app.NEW_DOC"
        }
        val info = ShortcutInfo.Builder(context, "com.evtedor.app.main.shortcut.NEW_DOC")
                .setLongLabel(title)
                .setShortLabel(title)
                .setIcon(
                        Icon.createWithBitmap(
                                ResourceBitmapUtil.fromDrawable
                                (
                                        context,
                                        R.drawable.shortcut_ic_create_new_doc
                                )
                        )
                )
                .setIntent(intent)
                .build()
        try {
            shortcutManager.addDynamicShortcuts(listOf<ShortcutInfo>(info))
        } catch (e: Throwable) {
            Log.e(TAG, "Could not add dynamic shortcut. ")
        }
    }

   private fun createIntent(context: Context): Intent {
        return Intent(context, MainTabActivity::class.java).also {
            // CLEAR_TOP reuses an existing MainTabActivity by clearing activities above it.
            // RESET_TASK_IF_NEEDED resets the task when it is brought forward.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        }
    }

    /**
     * Only status 2 counts as logged in; any other value, null account included, disables an
     * existing shortcut.
     */
    override fun onLoginStatusChange(account: AccountService.Account?, accountStatus: Int) {
        // status 2: logged in
        addOrUpdateCreateDocDynamicShortcut(accountStatus == 2)
    }
}
