/*
 * Theme background with a model string, an integer color list and valpha.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
class ThemeBackground(val model: String,
                      val color: List<Int>,
                      val valpha: Int)
