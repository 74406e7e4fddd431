/*
 * Pairs result data with a needSyncMeta flag defaulting to false.
 */
package com.evtedor.common_app_lib.serviceimpl.docmeta

class OpResultWrapper<T>(val resultData: T, val needSyncMeta: Boolean = false)
