/*
 * Singleton Function2 that logs an upload failure to Logcat and returns false. The error thus
 * becomes an ordinary Boolean result rather than a propagated exception.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Function2;

public final class UploadErrorMapper implements Function2 {
    public static final UploadErrorMapper INSTANCE;
    
    static {
        INSTANCE = new UploadErrorMapper();
    }

    private UploadErrorMapper() {
    }
    
    @Override
    public final Object apply(final Object o) {
        final Throwable t = (Throwable)o;
        final int level = LogUtil.level;
        Log.e("TemplateServiceImpl", "upload uploadLocalData error", t);
        return false;
    }
}
