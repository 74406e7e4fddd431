/*
 * Makes each header item fill a whole row of the grid and every other item take one cell, reading
 * the adapter's item list on each call.
 */
package app.list.foldercover;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Folder cover GridLayoutManager.SpanSizeLookup
 *
 */
final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FolderCoverListAdapter owner;
    final GridLayoutManager layoutManager;

    @Override
    public int getSpanSize(int i) {
        return owner.getItems().get(i).isHeader() ? layoutManager.getSpanCount() : 1;
    }

    GridSpanSizeLookup(FolderCoverListAdapter listAdapter, GridLayoutManager gridLayoutManager) {
        this.owner = listAdapter;
        this.layoutManager = gridLayoutManager;
    }
}
