/*
 * Stateless singleton Consumer2 that ignores its value and only writes an info line to Logcat,
 * under the TemplateServiceImpl tag, when a delete finishes.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class DeleteDoneConsumer implements Consumer2 {
    public static final DeleteDoneConsumer INSTANCE;
    
    static {
        INSTANCE = new DeleteDoneConsumer();
    }

    private DeleteDoneConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final int level = LogUtil.level;
        Log.i("TemplateServiceImpl", " delete suc");
    }
}
