/*
 * Stateless singleton Consumer2 that ignores its value and writes one info line to Logcat, tagged
 * TemplateServiceImpl, when a rename completes.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class RenameDoneConsumer implements Consumer2 {
    public static final RenameDoneConsumer INSTANCE;
    
    static {
        INSTANCE = new RenameDoneConsumer();
    }

    private RenameDoneConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final int level = LogUtil.level;
        Log.i("TemplateServiceImpl", " rename suc");
    }
}
