/*
 * Shared RxJava error consumer for template deletion that routes each throwable by
 * ErrorChecker.isExpected: unexpected ones go to LogUtil.reportError with an empty extra message,
 * expected ones only to the Android error log.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ErrorChecker;

import io.reactivex.functions.Consumer;

public final class DeleteErrorLogger implements Consumer<Throwable> {

    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    private DeleteErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        if (!ErrorChecker.isExpected(throwable)) {
            LogUtil.reportError("delete error", throwable, "");
        } else {
            Log.e("TemplateServiceImpl", "delete error", throwable);
        }
    }
}
