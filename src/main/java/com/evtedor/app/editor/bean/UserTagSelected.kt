/*
 * One chosen answer: the question tag and its value.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class UserTagSelected(
    val tag: String = "",
    val tagVal: String = ""
)
