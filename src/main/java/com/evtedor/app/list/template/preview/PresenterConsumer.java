/*
 * Routes each value from the preview's RxJava streams to one of the presenter's static callbacks,
 * picked by the kind number fixed at construction. TemplatePreViewPresenter builds one instance
 * per subscription slot. Kinds 0 and 1 end the template load, kinds 2 to 4 end document creation,
 * and kind 5 hands over the web view. Kind 6 falls through to the default branch and does nothing.
 */
package com.evtedor.app.list.template.preview;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;
import com.evtedor.app.contract.webview.BaseWebView;

import io.reactivex.functions.Consumer;

/**
 * Consumer that forwards a result to the presenter callback selected by {@code kind}.
 */
public final class PresenterConsumer implements Consumer {
    /**
     * Selects the branch in accept. The value passed in must have the type that branch casts to,
     * or the cast throws ClassCastException.
     */
    public final int kind;
    public final TemplatePreViewPresenter presenter;

    public PresenterConsumer(final TemplatePreViewPresenter presenter, final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.presenter = presenter;
            }
        }
    }

    @Override
    public final void accept(final Object value) {
        // For example, kind 3 receives the new document id as a String, while kinds 1, 2 and 4
        // receive the Throwable from an error callback.
        switch (this.kind) {
            case 0: {
                TemplatePreViewPresenter.onTemplateResponse(this.presenter, (TemplatePreviewResponse) value);
                break;
            }
            case 1: {
                TemplatePreViewPresenter.onTemplateLoadError(this.presenter, (Throwable) value);
                break;
            }
            case 2: {
                TemplatePreViewPresenter.onCreateByTemplateError(this.presenter, (Throwable) value);
                break;
            }
            case 3: {
                TemplatePreViewPresenter.onDocCreated(this.presenter, (String) value);
                break;
            }
            case 4: {
                TemplatePreViewPresenter.onCreateByIdError(this.presenter, (Throwable) value);
                break;
            }
            case 5: {
                TemplatePreViewPresenter.attachWebView(this.presenter, (BaseWebView) value);
                break;
            }
            default: {
                // The template response needs no handling before both sources are combined
                break;
            }
        }
    }
}
