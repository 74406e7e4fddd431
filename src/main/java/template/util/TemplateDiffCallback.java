package template.util;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.evtedor.app.contract.template.bean.TemplateItemEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TemplateDiffCallback extends DiffUtil.Callback {
    private List<TemplateItemEntity> newItems;
    private List<TemplateItemEntity> oldItems;

    public TemplateDiffCallback(List<TemplateItemEntity> oldItems, List<TemplateItemEntity> newItems) {
        // The empty lists are replaced at once; null arguments stay null and fail on first use.
        List<TemplateItemEntity> emptyList = Collections.emptyList();
        this.oldItems = emptyList;
        this.newItems = emptyList;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Item equality uses TemplateItemEntity.equals.
        return Objects.equals(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matches by uuid. Only when both uuids are empty does it fall back to name, and a null
        // name on the old item throws.
        return (TextUtils.isEmpty(this.oldItems.get(oldItemPosition).getUuid()) && TextUtils.isEmpty(this.newItems.get(newItemPosition).getUuid())) ? this.oldItems.get(oldItemPosition).getName().equals(this.newItems.get(newItemPosition).getName()) : TextUtils.equals(this.oldItems.get(oldItemPosition).getUuid(), this.newItems.get(newItemPosition).getUuid());
    }

    @Override
    public int getNewListSize() {
        // getNewListSize counts the new list and getOldListSize the old; swapping them breaks the
        // index ranges used by areContentsTheSame and areItemsTheSame.
        return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }
}
