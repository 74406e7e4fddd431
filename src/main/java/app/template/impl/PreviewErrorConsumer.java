/*
 * Stateless singleton Consumer2 that records a failed template preview fetch. The value must be a
 * Throwable, or the cast throws ClassCastException.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class PreviewErrorConsumer implements Consumer2 {
    public static final PreviewErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new PreviewErrorConsumer();
    }

    private PreviewErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // ExceptionCodeUtil.isExpected decides between a Logcat line and LogUtil.reportError.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "fetchTemplatePreview error", t);
        }
        else {
            LogUtil.reportError("fetchTemplatePreview error", t, "");
        }
    }
}
