/*
 * Shared stateless RxJava consumer that writes an info log when the reloadDef step succeeds; the
 * Boolean is ignored.
 */
package app.template.impl;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ReloadDefSuccessLogger implements Consumer<Boolean> {

    public static final ReloadDefSuccessLogger INSTANCE = new ReloadDefSuccessLogger();

    private ReloadDefSuccessLogger() {
    }

    @Override
    public void accept(Boolean aBoolean) {
        Log.i("TemplateServiceImpl", "reloadDef succ");
    }
}
