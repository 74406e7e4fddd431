/*
 * Item decoration that gives every row the same left and bottom spacing, in pixels, fixed at
 * construction.
 */
package image;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int bottom;

    // 接收边距信息
    public ItemOffsetDecoration(int left, int bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    // 给每个Item设置边距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and right are not set here, so those sides get no extra space.
        outRect.left = left;
        outRect.bottom = bottom;
    }
}
