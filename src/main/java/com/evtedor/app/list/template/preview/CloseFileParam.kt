/*
 * Carries the id of the file to close as a native parameter.
 */
package com.evtedor.app.list.template.preview

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.NativeParam

@Keep
class CloseFileParam constructor(val fileId: String) : NativeParam()
