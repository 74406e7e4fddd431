/*
 * Singleton Function2 that unwraps a DatabaseManager.DatabaseResult and wraps its String value in
 * a CreateFileParam. A non-String value fails the cast with ClassCastException.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.contract.template.bean.CreateFileParam;
import com.evtedor.app.util.LogUtil;

import app.database2.DatabaseManager;
import functional.Function2;

public final class CreateFileParamMapper implements Function2 {
    public static final CreateFileParamMapper INSTANCE;
    
    static {
        INSTANCE = new CreateFileParamMapper();
    }

    private CreateFileParamMapper() {
    }
    
    @Override
    public final Object apply(final Object o) {
        final String s = (String) ((DatabaseManager.DatabaseResult) o).getValue();
        // A null value is logged and then thrown as a NullPointerException from apply, so the
        // caller gets an exception instead of a param built from null.
        if (s != null) {
            return new CreateFileParam(s);
        }
        final int level = LogUtil.level;
        Log.e("TemplateServiceImpl", "createDocByTemplate def is null", null);
        throw new NullPointerException("createDocByTemplate def is null");
    }
}
