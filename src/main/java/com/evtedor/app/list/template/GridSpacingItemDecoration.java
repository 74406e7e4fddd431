package com.evtedor.app.list.template;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every template cell the same gap on each side, so neighbours end up one full gap apart.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;

    public GridSpacingItemDecoration(int space) {
        // Integer halving drops an odd pixel: a space of 9 gives 4 per side, so neighbours end up
        // 8 apart. The outer edges of the grid get only the half gap.
        this.halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
