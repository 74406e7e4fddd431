/*
 * Stateless singleton Consumer2 that records failures of reloading a template definition, tagged
 * TemplateServiceImpl like the sibling handlers.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ExceptionCodeUtil;
import functional.Consumer2;

public final class ReloadDefErrorConsumer implements Consumer2 {
    public static final ReloadDefErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new ReloadDefErrorConsumer();
    }

    private ReloadDefErrorConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final Throwable t = (Throwable)o;
        // Expected errors are logged locally, and unexpected ones are reported through
        // LogUtil.reportError with an empty extra argument.
        if (ExceptionCodeUtil.isExpected(t)) {
            final int level = LogUtil.level;
            Log.e("TemplateServiceImpl", "reloadDef error", t);
        }
        else {
            LogUtil.reportError("reloadDef error", t, "");
        }
    }
}
