/*
 * Generic RecyclerView adapter that keeps its own copy of the item list and leaves view binding to
 * subclasses through bindItem. Once a click listener is set, each row bound afterwards forwards
 * taps to the export-image fragment's split-item handler.
 */
package image;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.editor.plugin.export.imagetype.ExportImageCallback;
import com.evtedor.app.editor.plugin.export.imagetype.ExportImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseItemAdapter<D, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected final List<D> items = new ArrayList<>();
    private OnItemClickListener<D> listener;

    /**
     * Replaces the contents rather than the reference, so later changes to the caller's list don't
     * reach the adapter; every row is then redrawn.
     */
    public void setItems(List<D> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<D> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NotNull V holder, int position) {
        D item = items.get(position);
        bindItem(holder, item);
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Reads the position when the tap happens rather than at bind time, so it stays
                // right if rows have moved since binding.
                int pos = holder.getLayoutPosition();
                // The listener must be an ExportImageCallback and items must be Files, or these
                // casts throw on the first tap.
                ExportImageFragment.onSplitItemClick(((ExportImageCallback) listener).fragment, (File) item, pos);
            });
        }
    }

    protected abstract void bindItem(V holder, D item);

    public interface OnItemClickListener<T> {
    }
}
