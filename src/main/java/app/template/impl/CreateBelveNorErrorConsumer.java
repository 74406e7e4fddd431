/*
 * Stateless singleton Consumer2 for failures of the upload-local-and-get-list stage of creating a
 * document from a template. The private constructor leaves INSTANCE as the only object.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class CreateBelveNorErrorConsumer implements Consumer2 {
    public static final CreateBelveNorErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new CreateBelveNorErrorConsumer();
    }

    private CreateBelveNorErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // Expected errors only reach Logcat, and all others go to LogUtil.reportError with an
        // empty extra string.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "createDocByTemplate:uploadLocal and getList error", t);
        }
        else {
            LogUtil.reportError("createDocByTemplate:uploadLocal and getList error", t, "");
        }
    }
}
