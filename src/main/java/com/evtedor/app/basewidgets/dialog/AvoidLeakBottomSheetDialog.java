/*
 * All three setters follow the same two steps: store the caller's listener in its own field, then
 * hand super a newly built wrapper of it. A later call replaces both the field and the wrapper,
 * and a null listener is stored and wrapped in the same way.
 */
package com.evtedor.app.basewidgets.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dialog.WeakCancelListener;
import dialog.WeakDismissListener;
import dialog.WeakShowListener;

/**
 * The bottom-sheet form of {@link AvoidLeakDialog}: it keeps its show, cancel and dismiss
 * listeners itself and gives the platform only weak wrappers of them.
 */
public class AvoidLeakBottomSheetDialog extends BottomSheetDialog {

    /**
     * These fields are the dialog's own strong references. The wrappers given to super hold the
     * listeners only weakly, so without these fields a listener referenced nowhere else could be
     * collected before it fires.
     */
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public AvoidLeakBottomSheetDialog(Context context) {
        super(context);
    }

    public AvoidLeakBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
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
