/*
 * Feeds a RecyclerView list made of a header row, an optional tab row for the user's own and used
 * template lists, one row per recommended template group, and a footer row. setTemplates replaces
 * the data and triggers a full refresh. getItemCount and getItemViewType work out the row layout
 * from which fields are null, and onCreateViewHolder picks a layout and holder for each view type.
 * Header and footer clicks go through BrimeNoClickListener, which reaches the listener field
 * through each holder's adapter reference.
 */
package app.brimeno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.contract.template.bean.TemplateGroup;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrimeNoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so BrimeNoClickListener can read it through a holder's adapter field; it is
     * also handed to the tab and recommend holders when they are created.
     */
    BrimeNoListener listener;
    /**
     * Read only in onCreateViewHolder, so holders created before a change keep the value they were
     * built with.
     */
    public boolean showRecommend;
    /**
     * Either null or a two-element array of my templates then used templates; an element may
     * itself be null when only one list was given.
     */
    private ArrayList<TemplateItemEntity>[] templateGroups;
    private ArrayList<TemplateGroup> recommendTemplates;

    public BrimeNoAdapter(BrimeNoListener listener) {
        this.listener = listener;
    }

    public void setTemplates(@Nullable ArrayList<TemplateItemEntity> myTemplates,
        @Nullable ArrayList<TemplateItemEntity> usedTemplates,
        @Nullable ArrayList<TemplateGroup> templateRecommendGroup) {
        // Both null means no tab row at all; if only one is null, the tab row still appears and
        // receives a null entry.
        if (myTemplates == null && usedTemplates == null) {
            templateGroups = null;
        } else {
            templateGroups = new ArrayList[]{myTemplates, usedTemplates};
        }

        this.recommendTemplates = templateRecommendGroup;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and footer are always present. Example: a non-null template array plus 3
        // recommend groups gives 2 + 1 + 3 = 6 rows.
        int itemCount = 2;
        if (templateGroups != null) {
            itemCount += 1;
        }
        if (recommendTemplates != null) {
            itemCount += recommendTemplates.size();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 header, 1 template tabs, 2 recommend, 3 footer, and onCreateViewHolder must
        // use the same numbers. The last-position test runs before the tab test, so with no
        // templates and no recommends position 1 is the footer; in the 6-row example, positions 2
        // to 4 are recommend rows.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else if (position == 1 && templateGroups != null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer bind nothing here, since their click listeners are set once in their
        // constructors.
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof TemplateTabViewHolder) {
            ((TemplateTabViewHolder) holder).setTemplateLists(templateGroups);
        } else if (holder instanceof RecommendViewHolder) {
            // Subtract the header, and the tab row when present, to turn the adapter position into
            // a recommend index: position 2 with tabs gives index 0.
            int index = position - 1;
            if (templateGroups != null) {
                index -= 1;
            }
            ((RecommendViewHolder) holder).bind(recommendTemplates.get(index));
        } else if (holder instanceof FooterViewHolder) {
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            view = inflater.inflate(R.layout.list_bottom_create_list_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1) {
            view = inflater
                .inflate(R.layout.list_template_horizontal_mine_layout, parent, false);
            return new TemplateTabViewHolder(view, listener, showRecommend);
        } else if (viewType == 2) {
            view = inflater
                .inflate(R.layout.list_template_horizontal_recommend_layout, parent, false);
            return new RecommendViewHolder(view, listener, showRecommend);
        } else {
            view = inflater.inflate(R.layout.list_bottom_create_list_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    /**
     * Callbacks the host supplies for every click this list can produce.
     */
    public interface BrimeNoListener {
        void onCreateDocClick();

        void onCreateFolderClick();

        void onPickFileClick();

        void onCategoryClick(@NonNull String categoryId);

        void onTemplateClick(TemplateItemEntity data, int index);

        void onRecommendClick(String recommend, String from, String link);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives BrimeNoClickListener, which holds only the holder, a route back to the adapter's
         * listener.
         */
        final BrimeNoAdapter adapter = BrimeNoAdapter.this;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Actions 0 to 3 must match the switch cases in BrimeNoClickListener.
            itemView.findViewById(R.id.ll_create_doc)
                .setOnClickListener(new BrimeNoClickListener(this, 0));
            itemView.findViewById(R.id.ll_create_folder)
                .setOnClickListener(new BrimeNoClickListener(this, 1));
            itemView.findViewById(R.id.ll_pick_file)
                .setOnClickListener(new BrimeNoClickListener(this, 2));
            itemView.findViewById(R.id.ll_explorer_container)
                .setOnClickListener(new BrimeNoClickListener(this, 3));
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        final BrimeNoAdapter adapter = BrimeNoAdapter.this;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The one-argument constructor gives this listener action 4.
            itemView.findViewById(R.id.rl_bottom_jump_template_center)
                .setOnClickListener(new BrimeNoClickListener(this));
        }
    }

}
