/*
 * Stateless singleton Consumer2 that records errors from the upload-local-and-get-list stage of
 * loading template data, with INSTANCE as the sole object.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class LoadDataErrorConsumer implements Consumer2 {
    public static final LoadDataErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new LoadDataErrorConsumer();
    }

    private LoadDataErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // Expected errors are written to Logcat only, and any other Throwable is passed to
        // LogUtil.reportError.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "loadData:uploadLocal and getList error", t);
        }
        else {
            LogUtil.reportError("loadData:uploadLocal and getList error", t, "");
        }
    }
}
