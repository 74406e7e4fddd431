/*
 * Used as the zipper in loadTemplate to combine the template response with the web view ready
 * flag. It returns the response when the flag is true and null otherwise.
 */
package com.evtedor.app.list.template.preview;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import io.reactivex.functions.BiFunction;

/**
 * Passes the template response through only once the web view is ready.
 */
public final class ResponseGate implements BiFunction {
    /**
     * One shared instance, which works because the gate keeps no state.
     */
    public static final ResponseGate INSTANCE;

    static {
        INSTANCE = new ResponseGate();
    }

    private ResponseGate() {
    }

    @Override
    public final Object apply(final Object value, final Object value2) {
        final TemplatePreviewResponse templatePreviewResponse = (TemplatePreviewResponse) value;
        if (!((Boolean) value2)) {
            return null;
        }
        return templatePreviewResponse;
    }
}
