/*
 * Holds one structure option with its group label, icon, op key, VIP flag and a mutable selection
 * flag.
 */
package com.evtedor.app.editor.plugin.mindnote

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class MindStructItem(
        val group: String,
        @DrawableRes val icon: Int,
        val op: String,
        val isVip: Boolean,
        var isSelected: Boolean
)
