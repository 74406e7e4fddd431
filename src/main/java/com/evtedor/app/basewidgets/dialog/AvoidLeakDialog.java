package com.evtedor.app.basewidgets.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

import dialog.WeakCancelListener;
import dialog.WeakDismissListener;
import dialog.WeakShowListener;

/**
 * A dialog that keeps its show, cancel and dismiss listeners itself and gives the platform only
 * weak wrappers of them, so that they cannot leak through the platform's messages.
 */
public class AvoidLeakDialog extends AppCompatDialog {

    /**
     * These fields are the dialog's strong hold on its listeners. The wrappers given to the
     * platform hold them only weakly, so a listener stays alive as long as the dialog does.
     */
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public AvoidLeakDialog(Context context) {
        super(context);
    }

    public AvoidLeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // The field is set before the wrapper is handed over, so the listener stays reachable for
        // as long as the wrapper can call it.
        onShowListener = listener;
        super.setOnShowListener(new WeakShowListener(listener));
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
        super.setOnCancelListener(new WeakCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        super.setOnDismissListener(new WeakDismissListener(listener));
    }
}
