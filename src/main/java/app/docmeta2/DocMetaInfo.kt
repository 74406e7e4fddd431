/*
 * Holds a single metaType string; equality is by reference.
 */
package app.docmeta2

class DocMetaInfo(
    val metaType: String)
