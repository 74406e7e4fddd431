/*
 * Shared progress-dialog dismiss listener for file import that only writes an info log under the
 * FileImportHandler tag and holds no state.
 */
package com.evtedor.app.main.fileimport;

import android.util.Log;

import com.evtedor.app.util.LogUtil;
import com.evtedor.app.widgets.progressdialog.ProgressDialogFragment;

public final class FileImportDismissListener implements ProgressDialogFragment.DismissListener {
    /**
     * Created once in the static initializer; the private constructor means this is the only
     * instance.
     */
    public static final FileImportDismissListener INSTANCE;

    @Override
    public final void onDismiss() {
        int i = LogUtil.noErrorCode;
        Log.i("FileImportHandler", "onDismiss");
    }

    private FileImportDismissListener() {
    }

    static {
        INSTANCE =  new FileImportDismissListener();
    }
}
