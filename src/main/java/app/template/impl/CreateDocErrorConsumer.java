/*
 * Stateless singleton Consumer2 that records a failure of creating a document from a template. It
 * casts the value to Throwable first, so any other type throws ClassCastException.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class CreateDocErrorConsumer implements Consumer2 {
    public static final CreateDocErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new CreateDocErrorConsumer();
    }

    private CreateDocErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // Expected errors stay in Logcat, and the rest go to LogUtil.reportError.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "createDocByTemplate error", t);
        }
        else {
            LogUtil.reportError("createDocByTemplate error", t, "");
        }
    }
}
