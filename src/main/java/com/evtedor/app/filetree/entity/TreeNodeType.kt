/*
 * The row kinds. Each value is the view-type key that a TreeItem returns.
 */
package com.evtedor.app.filetree.entity

enum class TreeNodeType(val value: Int) {
    Root(0),
    Empty(1),
    File(2),
    Folder(3),
    Trash(4)
}
