/*
 * Shared stateless RxJava consumer that writes an info log when a template preview has been
 * fetched; the response object itself is not examined.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.contract.template.bean.TemplatePreviewResponse;

import io.reactivex.functions.Consumer;

public final class PreviewSuccessLogger implements Consumer<TemplatePreviewResponse> {

    public static final PreviewSuccessLogger INSTANCE = new PreviewSuccessLogger();

    private PreviewSuccessLogger() {
    }

    @Override
    public void accept(TemplatePreviewResponse templatePreviewResponse) {
        Log.i("TemplateServiceImpl", " fetchTemplatePreview suc");
    }
}
