/*
 * Stateless singleton Consumer2 for errors in the upload-local-and-get-list stage that follows
 * template creation. It uses the same message for Logcat and the report, so both name the same
 * stage.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class CreateTemplateSyncErrorConsumer implements Consumer2 {
    public static final CreateTemplateSyncErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new CreateTemplateSyncErrorConsumer();
    }

    private CreateTemplateSyncErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // Only errors that ExceptionCodeUtil.isExpected rejects reach LogUtil.reportError.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "createTemplate:uploadLocal and getList error", t);
        }
        else {
            LogUtil.reportError("createTemplate:uploadLocal and getList error", t, "");
        }
    }
}
