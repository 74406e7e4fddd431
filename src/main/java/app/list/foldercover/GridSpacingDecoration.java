/*
 * Adds spacing around the cells of a GridLayoutManager list. Any view whose span size equals the
 * fixed count of 4 is treated as a full-width header, and every other view as a grid cell. Headers
 * get their own indent and vertical offsets. Cells split totalWidth between their left and right
 * sides by column, so gaps between columns are even and the outer edges get none. Views outside a
 * GridLayoutManager, or without its layout params, get nothing set here.
 */
package app.list.foldercover;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.list.R;

/**
 * Grid spacing decoration
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int itemSpacing;
    private int spanCount;
    /**
     * Gap between neighbouring columns, shared out among the cells by column index in
     * getItemOffsets.
     */
    private int totalWidth;
    /**
     * Header top offset
     */
    private int headerTopOffset;
    /**
     * Header distance below
     */
    private int headerBottomOffset;

    public GridSpacingDecoration(int totalWidth, int itemSpacing, int padding, int headerTopOffset, int headerBottomOffset) {
        this.totalWidth = totalWidth;
        this.itemSpacing = itemSpacing;
        this.headerTopOffset = headerTopOffset;
        this.headerBottomOffset = headerBottomOffset;
        this.spanCount = 4;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if ((parent.getLayoutManager() instanceof GridLayoutManager)) {
            if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                if (lp.getSpanSize() == spanCount) {
                    Resources res = view.getResources();
                    outRect.left = res.getDimensionPixelSize(R.dimen.ListCoverMarginHorizontal) - res.getDimensionPixelSize(R.dimen.ListCoverRvPaddingHorizontal);
                    outRect.right = 0;
                    // The first item gets no top offset. For later headers itemSpacing is
                    // subtracted because a cell row above already adds itemSpacing below itself,
                    // which makes the total gap headerTopOffset.
                    outRect.top = lp.getViewLayoutPosition() == 0 ? 0 : (headerTopOffset - itemSpacing);
                    outRect.bottom = headerBottomOffset;
                } else {
                    int column = lp.getSpanIndex();
                    // Example with totalWidth 12: columns 0 to 3 get left 0, 3, 6, 9 and right 9,
                    // 6, 3, 0, so each inner gap is 9 + 3 = 12.
                    outRect.left = column * totalWidth / spanCount;
                    outRect.right = totalWidth - (column + 1) * totalWidth / spanCount;
                    outRect.top = 0;
                    outRect.bottom = itemSpacing;
                }
            }
        }

    }

}
