/*
 * Kept holder of a code, file id and replaceable definition.
 */
package com.evtedor.app.editor.rn.notify

import androidx.annotation.Keep

@Keep
class RefreshDocParam(val code: Int, val fileId: String, var definition: String)
