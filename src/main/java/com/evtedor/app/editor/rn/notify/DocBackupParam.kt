/*
 * Kept data holder pairing a file id with its definition string.
 */
package com.evtedor.app.editor.rn.notify

import androidx.annotation.Keep

@Keep
class DocBackupParam(val fileId: String, val definition: String)
