/*
 * Wraps one of two follow-up actions in RxJava's Action and fixes which one at construction. The
 * activity constructor sets up opening a created document, and the cache-service constructor sets
 * up clearing oversized caches with the given threshold. run casts target and argument back to the
 * types the chosen constructor stored.
 */
package com.evtedor.app.list.template.preview;

import com.evtedor.common_app_lib.serviceimpl.document.DataBaseSizeControlServiceImpl;
import com.evtedor.common_app_lib.serviceimpl.document.FileSizeThresholdConfigDesc;

import io.reactivex.functions.Action;

/**
 * Action that either opens a created document or clears oversized caches, selected by {@code kind}.
 */
public final class TemplatePreViewTask implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TemplatePreViewTask(final TemplatePreViewActivity target, final String docId) {
        this.kind = 0;
        this.target = target;
        this.argument = docId;
    }

    public TemplatePreViewTask(final DataBaseSizeControlServiceImpl target,
                               final FileSizeThresholdConfigDesc.FileSizeThresholdBean threshold) {
        this.kind = 1;
        this.target = target;
        this.argument = threshold;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the cache branch. Only the two constructors set kind, so in
        // practice that branch means kind 1.
        switch (this.kind) {
            case 0: {
                TemplatePreViewActivity.openDocument((TemplatePreViewActivity) this.target, (String) this.argument);
                break;
            }
            default: {
                DataBaseSizeControlServiceImpl.clearOverSizedCaches((DataBaseSizeControlServiceImpl) this.target, (FileSizeThresholdConfigDesc.FileSizeThresholdBean) this.argument);
                break;
            }
        }
    }
}
