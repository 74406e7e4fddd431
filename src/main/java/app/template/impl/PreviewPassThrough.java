/*
 * RxJava function that discards the incoming Boolean and returns the preview captured at
 * construction. It lets a chain that first runs a database step emit the preview again, and both
 * type values give the same result.
 */
package app.template.impl;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import io.reactivex.functions.Function;

public final class PreviewPassThrough implements
        Function<Boolean, TemplatePreviewResponse> {

    public final TemplatePreviewResponse preview;
    public final int type;

    public PreviewPassThrough(TemplatePreviewResponse preview, int type) {
        this.type = type;
        this.preview = preview;
    }

    @Override
    public TemplatePreviewResponse apply(Boolean success) {
        switch (type) {
            case 0:
                return preview;
            default:
                return preview;
        }
    }
}
