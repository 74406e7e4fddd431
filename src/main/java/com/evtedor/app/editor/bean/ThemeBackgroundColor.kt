/*
 * Wrapper that nests a ThemeBackgroundColorMap under the field map.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class ThemeBackgroundColor(
    val map: ThemeBackgroundColorMap
)
