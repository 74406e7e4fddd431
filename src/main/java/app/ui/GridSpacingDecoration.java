package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Item decoration for grid lists that applies one spacing value, split into halves, on every side
 * of each grid cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * 构造方法
     *
     * @param spacing item之间的间距，上下左右都使用这一个间距
     */
    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               RecyclerView parent, @NotNull RecyclerView.State state) {
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // Only cells whose span size is not 2 get side offsets; a cell spanning 2 keeps whatever
            // left and right the Rect already held.
            if (params.getSpanSize() != 2) {
                // An even span index puts the half gap on the right, odd on the left, so two neighbouring
                // cells meet with one full gap. With spacing 16, each side gets 8.
                if (params.getSpanIndex() % 2 == 0) {
                    outRect.left = 0;
                    outRect.right = spacing / 2;
                } else {
                    outRect.right = 0;
                    outRect.left = spacing / 2;
                }
            }
            // Top and bottom each get half, so vertically adjacent rows are separated by one full
            // spacing. An odd spacing loses one pixel to integer division.
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        }
    }
}
