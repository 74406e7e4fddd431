package com.evtedor.app.basewidgets.dialog;

import android.content.Context;

/**
 * The base widgets' name for {@link dialog.BaseDialog}: a dialog whose listeners reach the
 * platform only through weak wrappers.
 */
public class BaseDialog extends dialog.BaseDialog {

    /**
     * Only the constructor with a theme exists, so every caller must pass one.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
