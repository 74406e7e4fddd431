/*
 * Shared RxJava error consumer for template rename: throwables that ErrorChecker.isExpected
 * rejects go to LogUtil.reportError, and the rest only to the Android error log.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ErrorChecker;

import io.reactivex.functions.Consumer;

public final class RenameErrorLogger implements Consumer<Throwable> {

    public static final RenameErrorLogger INSTANCE = new RenameErrorLogger();

    private RenameErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        if (!ErrorChecker.isExpected(throwable)) {
            LogUtil.reportError("rename error", throwable, "");
        } else {
            Log.e("TemplateServiceImpl", "rename error", throwable);
        }
    }
}
