/*
 * Recycler adapter that shows template entries in a grid, mixing header rows (entries with an
 * empty uuid) with template cards. New lists go through setTemplates, which diffs them against a
 * copy of the current items on an io thread; applyDiffResult then applies the result on the main
 * thread. A Builder fixes the title parts shown in headers and the theme and type given to each
 * card holder. Attaching to a grid installs the header span lookup, and detaching cancels a
 * pending diff. Clicks and long clicks go to an optional SelectTemplateDelegate.
 */
package com.evtedor.app.list.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.widget.TemplatesViewHolder;

import template.util.TemplateDiffCallback;


import app.ui.TemplatesErrorConsumer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;


import org.jetbrains.annotations.NotNull;

import templateview.TemplateViewHolder;

public class TemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

        int MAIN_NEW = 0x0;
        int TEMPLATE_CENTER = 0x1;
    }

    /**
     * The list the adapter shows. In this class only applyDiffResult changes its contents, so the
     * positions used by getItemViewType and onBindViewHolder match the last dispatched update.
     */
    protected List<TemplateItemEntity> items = new ArrayList<>();

    /**
     * Holds the pending diff subscription, so a new setTemplates call or detaching from the
     * RecyclerView can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * May be null; then clicks do nothing and long clicks are not consumed.
     */
    private SelectTemplateDelegate listener;

    /**
     * Kept by reference and read when holders are created, so changing the Builder later affects
     * only holders created afterwards.
     */
    private Builder options;

    // 这里的配置显示逻辑依赖于具体的Builder配置
    public static class Builder {
        /**
         * All display flags default to false, so a plain Builder hides the whole title area of
         * header rows.
         */
        private boolean showTitle = false;
        private boolean showLeftTitle = false;
        private boolean showRightTitle = false;
        private boolean isDefaultAppTheme = false;
        /**
         * Stays 0, MAIN_NEW, when setType is never called.
         */
        private int type;

        public Builder setDefaultAppTheme(boolean isDefaultAppTheme) {
            this.isDefaultAppTheme = isDefaultAppTheme;
            return this;
        }

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder showTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder showTitleLeft(boolean showLeftTitle) {
            this.showLeftTitle = showLeftTitle;
            return this;
        }

        public Builder showTitleRight(boolean showRightTitle) {
            this.showRightTitle = showRightTitle;
            return this;
        }
    }

    public TemplatesAdapter(Builder builder) {
        this.options = builder;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Must agree with TemplateSpanSizeLookup and onCreateViewHolder, which also treat an empty
     * uuid, or the value 2, as a header.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = title row, 1 = template item
        return TextUtils.isEmpty(this.items.get(position).getUuid()) ? 2 : 1;
    }

    public void setItemClickListener(SelectTemplateDelegate listener) {
        this.listener = listener;
    }

    /**
     * The diff runs on a background scheduler, and the items are swapped on the main thread only
     * when the result arrives. A newer call cancels a diff that is still pending.
     */
    public void setTemplates(List<TemplateItemEntity> items) {
        // Disposing first means a diff that finishes late can never apply its older list after a
        // newer one.
        this.disposables.clear();
        // The current items are copied because the io thread reads the old list while
        // applyDiffResult may change items on the main thread. The new list is used as given, so
        // callers must not alter it afterwards. Example: old [A, B] to new [A, C, B] yields a
        // single insert at position 1.
        TemplateDiffCallback diffCallback = new TemplateDiffCallback(new ArrayList<>(this.items), items);

        // A failed diff goes to TemplatesErrorConsumer and leaves items unchanged.
        Disposable disposable = Single.fromCallable(() -> DiffUtil.calculateDiff(diffCallback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(diffResult -> applyDiffResult(this, items, diffResult),
                TemplatesErrorConsumer.INSTANCE::accept);

        this.disposables.add(disposable);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a GridLayoutManager gets the header span lookup; other layout managers lay the rows
        // out without it.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new TemplateSpanSizeLookup(this));
            // Caching saves recomputing each row's column on every layout. GridLayoutManager drops
            // this cache when the adapter reports item changes.
            layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        }
    }

    /**
     * Runs on the main thread from setTemplates. The items must be swapped before dispatching,
     * because the change notifications make RecyclerView bind rows from the new list.
     */
    public static void applyDiffResult(TemplatesAdapter adapter, final List<TemplateItemEntity> items, DiffUtil.DiffResult diffResult) {
        adapter.items.clear();
        adapter.items.addAll(items);
        // AdapterListUpdateCallback turns the diff into ranged insert, remove, move and change
        // notifications, so unchanged rows keep their views. For example, old [H, A] to new [H, A,
        // B] dispatches one insert at position 2.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, chosen in onCreateViewHolder from the view type, decides whether the
        // row binds as a card or as a header.
        if (holder instanceof TemplatesViewHolder) {
            TemplatesViewHolder viewHolder = (TemplatesViewHolder) holder;
            final TemplateItemEntity data = this.items.get(position);
            viewHolder.update(data);
            // The lambdas capture the entity bound now. Each rebind replaces them, so a click
            // reports the item last bound to this holder.
            holder.itemView.setOnClickListener(it -> onItemClick(this, data, it));
            holder.itemView.setOnLongClickListener(it -> onItemLongClick(this, data, it));
        } else if (holder instanceof TitleViewHolder) {
            // The header text comes from the name, because the uuid is empty on these rows.
            final TemplateItemEntity data = this.items.get(position);
            ((TitleViewHolder)holder).bindTitle(data.getName());
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 2 marks a header row, as in getItemViewType. Every other type inflates a
        // template card.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.list_template_item_title, parent, false);
            return new TitleViewHolder(view);
        }

        View itemView = inflater.inflate(R.layout.list_item_template, parent, false);
        // Each card holder receives the builder's theme flag and type code once, at creation.
        return new TemplatesViewHolder(itemView, this.options.isDefaultAppTheme, this.options.type);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Cancels a pending diff so it cannot update an adapter that is no longer shown. clear,
        // unlike dispose, leaves the container usable, so setTemplates still works after the
        // adapter is attached again.
        this.disposables.clear();
    }

    /**
     * Static handler behind each card's click listener; it does nothing when no delegate is set.
     */
    public static void onItemClick(final TemplatesAdapter adapter, final TemplateItemEntity data, final View it) {
        if (adapter.listener != null) {
            adapter.listener.onTemplateSingleClick(data);
        }
    }

    /**
     * Returns true only when a delegate took the long click, so without one the view keeps its
     * normal long-press handling.
     */
    public static boolean onItemLongClick(final TemplatesAdapter adapter, final TemplateItemEntity data, final View it) {
        if (adapter.listener != null) {
            adapter.listener.onTemplateLongClick(data);
            return true;
        }
        return false;
    }

    /**
     * An inner class rather than a static nested one, so the constructor can read the adapter's
     * options.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleLeftView;
        private RelativeLayout titleRightLayout;

        /**
         * Visibility is decided once per holder. If showTitle is false, the whole mItemTitle view
         * is hidden. Otherwise the left text and the right layout are each hidden unless their own
         * flag is set.
         */
        public TitleViewHolder(View itemView) {
            super(itemView);

            // When the title is hidden, titleLeftView stays null and bindTitle skips it.
            if (!options.showTitle) {
                itemView.findViewById(R.id.mItemTitle).setVisibility(View.GONE);
            } else {
                titleLeftView = (TextView) itemView.findViewById(R.id.mTitleLeft);
                if (!options.showLeftTitle) {
                    titleLeftView.setVisibility(View.GONE);
                }

                titleRightLayout = (RelativeLayout) itemView.findViewById(R.id.mTitleRight);
                if (!options.showRightTitle) {
                    titleRightLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Called from onBindViewHolder with the entity's name each time a header row is bound.
         */
        public void bindTitle(String title) {
            // 基于配置设置显示，但是这里目前只用左侧标题，就只设置左侧标题的显示内容
            if (titleLeftView != null) {
                titleLeftView.setText(title);
            }
        }
    }
}
