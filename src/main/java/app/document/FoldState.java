/*
 * Three fold states for a document heading: folded, unfolded or selected.
 */
package app.document;

/**
 * Document的标题折叠状态
 */

public enum FoldState {
    Fold,
    Unfold,
    Selected
}
