/*
 * Package-internal constants: a log tag and two distinct integer codes, 1 and 2.
 */
@file:JvmName("BackupListAdapterKt")

package com.evtedor.app.list.backup

internal const val TAG = "BackupListAdapter"
internal const val HEAD = 1
internal const val DOC = 2
