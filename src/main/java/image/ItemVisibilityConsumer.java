/*
 * Main-thread receiver for ImageAdapter's long-image check: true shows the segment's long-image
 * marker and shadow, and false hides them while keeping their space.
 */
package image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import functional.Consumer2;

public final class ItemVisibilityConsumer implements Consumer2 {
    public final ImageAdapter.SegmentedImageViewHolder holder;
    /**
     * The same holder as above, passed again under its generic type and used only for its current
     * position.
     */
    public final RecyclerView.ViewHolder viewHolder;

    @Override
    public final void accept(Object o) {
        Boolean it = (Boolean) o;
        // Skips the update when the holder now shows a different row than the one the check
        // started for.
        if (holder.longSignImage.getTag().equals(viewHolder.getLayoutPosition())) {
            holder.longSignImage.setVisibility(it ? View.VISIBLE : View.INVISIBLE);
        }

        if (holder.shadowImage.getTag().equals(viewHolder.getLayoutPosition())) {
            holder.shadowImage.setVisibility(it ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public ItemVisibilityConsumer(ImageAdapter.SegmentedImageViewHolder holder, RecyclerView.ViewHolder viewHolder) {
        this.holder = holder;
        this.viewHolder = viewHolder;
    }
}
