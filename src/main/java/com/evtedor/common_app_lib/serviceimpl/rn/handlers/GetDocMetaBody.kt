/*
 * Bridge request body from JavaScript holding a single file name.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers

import androidx.annotation.Keep
import com.evtedor.app.contract.rnbridge.JSBody

@Keep
class GetDocMetaBody(
    val fileName: String
): JSBody()
