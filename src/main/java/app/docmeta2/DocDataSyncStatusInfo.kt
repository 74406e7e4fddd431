/*
 * Immutable value that pairs an id string with a finished flag.
 */
package app.docmeta2

data class DocDataSyncStatusInfo(val id: String, val finished: Boolean)
