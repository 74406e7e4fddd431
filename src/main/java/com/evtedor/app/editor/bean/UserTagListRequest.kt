/*
 * Request body wrapping the chosen tag answers to submit.
 */
package com.evtedor.app.editor.bean

import androidx.annotation.Keep

@Keep
data class UserTagListRequest(
    val tagList: List<UserTagSelected>
)
