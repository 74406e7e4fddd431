/*
 * Holds one shared read-only set of three file suffixes, and membership checks are case-sensitive.
 */
package com.evtedor.app.contract.import_

object ImportConstant {

    val SUPPORT_FILE_SUFFIX = setOf("xmind", "mm", "opml")
}
