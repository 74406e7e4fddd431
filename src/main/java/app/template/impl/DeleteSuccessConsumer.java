/*
 * Stateless singleton Consumer2 that discards its value and logs an info line saying the delete
 * upload-local-and-get-list stage succeeded, under the TemplateServiceImpl tag.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class DeleteSuccessConsumer implements Consumer2 {
    public static final DeleteSuccessConsumer INSTANCE;
    
    static {
        INSTANCE = new DeleteSuccessConsumer();
    }

    private DeleteSuccessConsumer() {
    }
    
    @Override
    public final void accept(final Object o) {
        final int level = LogUtil.level;
        Log.i("TemplateServiceImpl", "delete:uploadLocal and getList succ");
    }
}
