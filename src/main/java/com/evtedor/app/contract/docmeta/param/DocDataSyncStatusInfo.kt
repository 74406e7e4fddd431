/*
 * Immutable value pairing a string id with a finished flag, compared by both fields.
 */
package com.evtedor.app.contract.docmeta.param

data class DocDataSyncStatusInfo(val id: String, val finished: Boolean)
