/*
 * Backs a RecyclerView list made of a header row, an optional row of the user's own templates, one
 * row per recommended template category, and a footer row. `updateData` stores the lists and
 * triggers a full rebind. `getItemCount` and `getItemViewType` then derive the layout from which
 * lists are present. `onCreateViewHolder` and `onBindViewHolder` build and fill the matching
 * holder for each position. The single `OnClickListener` is shared by every holder and receives
 * all of the rows' click events.
 */
package com.evtedor.app.list.template.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.contract.template.bean.TemplateCategoryItemEntity;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.list.R;

import java.util.ArrayList;

/**
 * Row layout, worked for own templates present plus 3 categories: 6 items, with header at 0, own
 * templates at 1, categories at 2–4 and footer at 5.
 */
public class BrimeNoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int HEADER_TYPE = 0;
    public static final int MINE_TYPE = 1;
    public static final int RECOMMEND_TYPE = 2;
    public static final int FOOTER_TYPE = 3;
    /**
     * Two-slot array holding the created list in slot 0 and the used list in slot 1. It is null
     * only when both lists were null, so a single null slot is possible.
     */
    private ArrayList<TemplateItemEntity>[] mMineData;
    private ArrayList<TemplateCategoryItemEntity> mRecommendData;
    private OnClickListener mOnClickListener;
    /**
     * Read when a mine or recommend holder is created and copied into it, so changing it later
     * only affects holders created afterwards.
     */
    public boolean mIsDefaultAppTheme;

    public BrimeNoAdapter(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Replaces all data and calls `notifyDataSetChanged`, so every visible row is rebound. Passing
     * null for the recommended list leaves only header, footer and possibly the own-templates row.
     */
    public void updateData(ArrayList<TemplateItemEntity> myTemplate, ArrayList<TemplateItemEntity> usedTemplate,
            ArrayList<TemplateCategoryItemEntity> templateEntities) {
        if (myTemplate == null && usedTemplate == null) {
            mMineData = null;
        } else {
            mMineData = new ArrayList[] { myTemplate, usedTemplate };
        }
        mRecommendData = templateEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer are tested first so that position 0 and the last position never fall
        // through to the other types. With own templates present the count is at least 3, so
        // position 1 is never the footer.
        if (position == 0) {
            return HEADER_TYPE;
        }
        if (position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        if (position == 1 && mMineData != null) {
            return MINE_TYPE;
        }
        return RECOMMEND_TYPE;
    }

    @Override
    public int getItemCount() {
        // Two is the fixed header plus footer. With no data at all the list shows only those two
        // rows.
        int itemCount = 2;
        if (mMineData != null) {
            itemCount += 1;
        }
        if (mRecommendData != null) {
            itemCount += mRecommendData.size();
        }
        return itemCount;
    }


    /**
     * Maps an adapter position to a category index by skipping the header and, if present, the
     * own-templates row. For example, position 2 gives index 0 when own templates exist, and
     * position 1 gives index 0 when they do not.
     */
    TemplateCategoryItemEntity getRecommendData(int position) {
        int index = position - 1;
        if (mMineData != null) {
            index--;
        }
        return mRecommendData.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_TYPE) {
            View view = layoutInflater.inflate(R.layout.list_bottom_create_list_header,
                    parent, false);

            return new HeaderViewHolder(view);
        }
        if (viewType == MINE_TYPE) {
            View view = layoutInflater.inflate(R.layout.list_template_horizontal_mine_layout,
                    parent, false);
            return new HorizontalScrollableMineTemplateViewHolder(view, mOnClickListener,
                    mIsDefaultAppTheme);
        }
        if (viewType == RECOMMEND_TYPE) {
            View view = layoutInflater.inflate(R.layout.list_template_horizontal_recommend_layout,
                    parent, false);
            return new HorizontalScrollableRecommendTemplateViewHolder(view, mOnClickListener, mIsDefaultAppTheme);
        }
        // Any view type other than the three checked above gets the footer layout.
        View view = layoutInflater.inflate(R.layout.list_bottom_create_list_footer, parent,
                false);

        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows carry no bound data; their click handlers are set once in their
        // constructors.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        if (holder instanceof FooterViewHolder) {
            return;
        }
        if (holder instanceof HorizontalScrollableMineTemplateViewHolder) {
            HorizontalScrollableMineTemplateViewHolder viewHolder
                    = (HorizontalScrollableMineTemplateViewHolder) holder;
            viewHolder.updateData(mMineData);
        } else if (holder instanceof HorizontalScrollableRecommendTemplateViewHolder) {
            HorizontalScrollableRecommendTemplateViewHolder viewHolder
                    = (HorizontalScrollableRecommendTemplateViewHolder) holder;
            viewHolder.updateData(getRecommendData(position));
        }
    }

    /**
     * Footer row whose button opens the template center on the "recommend" tab with source
     * "new_button".
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.rl_bottom_jump_template_center).setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    // The listener is checked at click time because the constructor accepts null.
                    mOnClickListener.onJumpTemplateCenter("recommend",
                            null, "new_button");
                }
            });
        }
    }

    /**
     * Header row wiring the create-document, create-folder and pick-file actions, plus an entry
     * into the template center on the "recommend" tab with no source.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_create_doc).setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onCreateDoc();
                }
            });

            itemView.findViewById(R.id.ll_create_folder).setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onCreateFolder();
                }
            });

            itemView.findViewById(R.id.ll_pick_file).setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onPickFile();
                }
            });

            itemView.findViewById(R.id.ll_explorer_container).setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onJumpTemplateCenter("recommend",
                            null, null);
                }
            });
        }
    }

    /**
     * Callbacks for the rows of this list. The same instance is also handed to the own-templates
     * and recommended-template holders, which are the only places the preview and switch callbacks
     * can be raised from.
     */
    public interface OnClickListener {
        void onPickFile();

        void onCreateFolder();

        void onCreateDoc();

        void onJumpTemplateCenter(String tab, String categoryId, String source);

        void onJumpPreviewTemplate(TemplateItemEntity itemData, int position);

        void onSwitchMineUsed(String template);
    }
}
