/*
 * Stateless singleton Consumer2 that discards its value and logs an info line saying the rename
 * upload-local-and-get-list stage succeeded, under the TemplateServiceImpl tag.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class RenameSuccessConsumer implements Consumer2 {
    public static final RenameSuccessConsumer INSTANCE;
    
    static {
        INSTANCE = new RenameSuccessConsumer();
    }

    private RenameSuccessConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final int level = LogUtil.level;
        Log.i("TemplateServiceImpl", "rename:uploadLocal and getList succ");
    }
}
