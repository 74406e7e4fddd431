/*
 * Shared RxJava error consumer for the local upload and list reload step that follows a delete. It
 * sends throwables that ErrorChecker does not flag as expected to LogUtil.reportError and writes
 * expected ones to the Android error log only.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ErrorChecker;

import io.reactivex.functions.Consumer;

public final class DeleteUploadErrorLogger implements Consumer<Throwable> {

    public static final DeleteUploadErrorLogger INSTANCE = new DeleteUploadErrorLogger();

    private DeleteUploadErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        if (!ErrorChecker.isExpected(throwable)) {
            LogUtil.reportError("delete:uploadLocal and getList error", throwable, "");
        } else {
            Log.e("TemplateServiceImpl", "delete:uploadLocal and getList error", throwable);
        }
    }
}
