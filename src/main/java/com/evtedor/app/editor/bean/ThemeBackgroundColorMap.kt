/*
 * Holds the ThemeBackground under backgroundColor, completing the map-to-background nesting.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class ThemeBackgroundColorMap(val backgroundColor: ThemeBackground)
