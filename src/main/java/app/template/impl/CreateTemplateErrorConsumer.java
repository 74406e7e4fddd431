/*
 * Stateless singleton Consumer2 that records a failed template creation. One shared INSTANCE is
 * enough because it holds no fields.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class CreateTemplateErrorConsumer implements Consumer2 {
    public static final CreateTemplateErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new CreateTemplateErrorConsumer();
    }

    private CreateTemplateErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // When ExceptionCodeUtil.isExpected is true, the error is only logged locally; otherwise
        // it goes to LogUtil.reportError.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "createTemplate error", t);
        }
        else {
            LogUtil.reportError("createTemplate error", t, "");
        }
    }
}
