/*
 * Shared RxJava error consumer for the local upload and list reload step after a rename. It
 * reports throwables that ErrorChecker does not flag as expected through LogUtil and writes
 * expected ones only to the Android error log.
 */
package app.template.impl;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import errors.ErrorChecker;

import io.reactivex.functions.Consumer;

public final class RenameUploadErrorLogger implements Consumer<Throwable> {

    public static final RenameUploadErrorLogger INSTANCE = new RenameUploadErrorLogger();

    private RenameUploadErrorLogger() {
    }

    @Override
    public void accept(Throwable throwable) {
        if (!ErrorChecker.isExpected(throwable)) {
            LogUtil.reportError("rename:uploadLocal and getList error", throwable, "");
        } else {
            Log.e("TemplateServiceImpl", "rename:uploadLocal and getList error", throwable);
        }
    }
}
