/*
 * Click handler for one template row. It keeps the row's entity, its group and the owning
 * TemplateEntryView. On each click it passes all three, with the clicked view, to
 * TemplateEntryView.openTemplatePreview.
 */
package com.evtedor.app.editor.adapter;

import android.view.View;

import com.evtedor.app.contract.template.bean.TemplateGroup;
import com.evtedor.app.contract.template.bean.TemplateItemEntity;
import com.evtedor.app.editor.widgets.TemplateEntryView;

/**
 * Click on one template row of a TemplateEntryView: opens that template's preview.
 */
public final class TemplateItemClickListener implements View.OnClickListener {
    public final TemplateItemEntity entity;
    public final TemplateGroup group;
    public final TemplateEntryView owner;

    public TemplateItemClickListener(TemplateItemEntity entity, TemplateGroup group, TemplateEntryView owner) {
        this.entity = entity;
        this.group = group;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The static call gets the owner explicitly, since this listener is not an inner class of
        // it.
        TemplateEntryView.openTemplatePreview(entity, group, owner, view);
    }
}
