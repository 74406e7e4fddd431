/*
 * Packages one of three jobs as a Callable: a DiffUtil diff over a shortcut list callback, a diff
 * over any other DiffUtil.Callback, or the backup-clearing check of a DocumentLocalBackupManager.
 * The constructor fixes kind, call() casts input back to match, and the caller must cast the
 * untyped result.
 */
package com.evtedor.app.list.shortcut.view

import androidx.recyclerview.widget.DiffUtil
import com.evtedor.common_app_lib.serviceimpl.document.db.DocumentLocalBackupManager
import com.evtedor.app.list.shortcut.diff.ShortcutListDiffCallback
import java.util.concurrent.Callable

/**
 * 根据 kind 执行对应的后台计算
 *
 */
class ShortcutCallable : Callable<Any?> {

    @JvmField
    val kind: Int
    @JvmField
    val input: Any

    /**
     * Overload resolution chooses this constructor only when the argument's static type is
     * ShortcutListDiffCallback; other callbacks land on kind 1.
     */
    constructor(input: ShortcutListDiffCallback) {
        kind = 0
        this.input = input
    }

    constructor(input: DiffUtil.Callback) {
        kind = 1
        this.input = input
    }

    constructor(input: DocumentLocalBackupManager) {
        kind = 2
        this.input = input
    }

    @Override
    override fun call(): Any? {
        when (kind) {
            0 -> return DiffUtil.calculateDiff(input as ShortcutListDiffCallback)
            1 -> return DiffUtil.calculateDiff(input as DiffUtil.Callback)
            else -> return DocumentLocalBackupManager.shouldClearBackup(input as DocumentLocalBackupManager)
        }
    }
}
