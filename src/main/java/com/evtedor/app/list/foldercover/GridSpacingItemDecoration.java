/*
 * Sets item offsets for a four-column GridLayoutManager. A view that spans every column is a
 * section header with its own margins, and any other cell gets a column-dependent share of the
 * horizontal gap plus a fixed bottom gap.
 */
package com.evtedor.app.list.foldercover;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.list.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int sectionEdgeHPaddingPx;
    private int itemGapHorizontalPx;
    private int sectionEdgeVPaddingPx;
    private int itemHeaderVGap;
    private int itemGapVerticalPx;
    private int spanCount;

    public GridSpacingItemDecoration(int itemGapHorizontalPx, int itemGapVerticalPx,
            int sectionEdgeHPaddingPx, int sectionEdgeVPaddingPx, int itemHeaderVGap) {
        super();
        this.itemGapHorizontalPx = itemGapHorizontalPx;
        this.itemGapVerticalPx = itemGapVerticalPx;
        this.sectionEdgeHPaddingPx = sectionEdgeHPaddingPx;
        this.sectionEdgeVPaddingPx = sectionEdgeVPaddingPx;
        this.itemHeaderVGap = itemHeaderVGap;

        // Fixed at four and not read from the layout manager, so both the header test and the gap
        // split assume the grid has exactly four spans.
        spanCount = 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();

        // 占满整行的是分组标题
        if (spanSize == spanCount) {
            // This is the difference of two dimension resources, so it is negative when
            // ListCoverRvPaddingHorizontal exceeds ListCoverMarginHorizontal.
            int marginLeft =
                    view.getResources().getDimensionPixelSize(R.dimen.ListCoverMarginHorizontal)
                            - view.getResources()
                            .getDimensionPixelSize(R.dimen.ListCoverRvPaddingHorizontal);
            outRect.left = marginLeft;
            outRect.right = 0;
            if (lp.getViewAdapterPosition() != 0) {
                // A grid row above already adds itemGapVerticalPx below itself, so subtracting it
                // keeps the gap above a header at sectionEdgeVPaddingPx. The header at adapter
                // position 0 gets none.
                outRect.top = sectionEdgeVPaddingPx - itemGapVerticalPx;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = itemHeaderVGap;
        } else {
            int column = lp.getSpanIndex();
            // Each column's left plus right equals gap minus gap/spanCount, and one column's right
            // plus the next column's left equals the full gap. With a gap of 12 the columns get
            // (0,9), (3,6), (6,3) and (9,0).
            outRect.left = column * itemGapHorizontalPx / spanCount;
            outRect.right =
                    itemGapHorizontalPx - (column + 1) * itemGapHorizontalPx / spanCount;
            outRect.top = 0;
            outRect.bottom = itemGapVerticalPx;
        }
    }
}
