/*
 * Holds a file id and a finished flag; @Keep keeps the class from being removed or renamed by code
 * shrinking.
 */
package com.evtedor.app.list.bridge.rnhandler

import androidx.annotation.Keep

@Keep
class DocLocalChangePushFinishParam(val fileId: String, val finished: Boolean)
