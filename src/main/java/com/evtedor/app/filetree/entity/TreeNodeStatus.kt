/*
 * The states a row can show: folders draw Fold and Unfold, and files highlight Selected.
 */
package com.evtedor.app.filetree.entity

enum class TreeNodeStatus {
    Fold, Unfold,
    Selected
}
