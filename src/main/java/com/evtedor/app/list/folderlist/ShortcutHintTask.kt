/*
 * A Runnable posted to run later against FolderListFragment. DELAY_SCROLL triggers
 * handleScrollRequests. SHOW_SHORTCUT and any other action call onChanged(false) and store the
 * doc-create shortcut flag as shown.
 */
package com.evtedor.app.list.folderlist

import app.settings.AppPreferences

/**
 * Deferred fragment work; [action] selects which step runs.
 */
class ShortcutHintTask(val fragment: FolderListFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            SHOW_SHORTCUT -> {
                fragment.onChanged(false)
                AppPreferences.getSettingsManager().put("key_has_show_doc_create_shortcut", true)
            }
            DELAY_SCROLL -> fragment.handleScrollRequests()
            else -> {
                fragment.onChanged(false)
                AppPreferences.getSettingsManager().put("key_has_show_doc_create_shortcut", true)
            }
        }
    }

    companion object {
        const val SHOW_SHORTCUT = 0
        const val DELAY_SCROLL = 1
    }
}
