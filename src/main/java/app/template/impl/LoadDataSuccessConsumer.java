/*
 * Stateless singleton Consumer2 that discards whatever it receives and logs an info line saying
 * the load-data upload-local-and-get-list stage succeeded, tagged TemplateServiceImpl.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class LoadDataSuccessConsumer implements Consumer2 {
    public static final LoadDataSuccessConsumer INSTANCE;
    
    static {
        INSTANCE = new LoadDataSuccessConsumer();
    }

    private LoadDataSuccessConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final int level = LogUtil.level;
        Log.i("TemplateServiceImpl", "loadData:uploadLocal and getList succ");
    }
}
