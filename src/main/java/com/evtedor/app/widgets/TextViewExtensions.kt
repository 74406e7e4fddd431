/*
 * Turns off text selection on a TextView. Long presses are ignored and the text can't be selected.
 * Any selection action mode that still starts is refused.
 */
package com.evtedor.app.widgets

import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/**
 * 禁用文本选中操作
 */
fun TextView.disableCopyPaste() {
    this.isLongClickable = false
    this.setTextIsSelectable(false)
    // Returning false from onCreateActionMode cancels the mode, so no copy or paste menu appears.
    this.customSelectionActionModeCallback = object : android.view.ActionMode.Callback {
        override fun onCreateActionMode(mode: android.view.ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: android.view.ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: android.view.ActionMode?, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: android.view.ActionMode?) {

        }
    }
}
