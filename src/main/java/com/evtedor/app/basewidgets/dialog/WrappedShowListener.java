package com.evtedor.app.basewidgets.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Hands a dialog's show listener to the platform through a weak reference. The dialog keeps the
 * listener itself, so it lives as long as the dialog; a platform message that outlives the
 * dialog then holds only this wrapper, not the listener and what it captured.
 */
public final class WrappedShowListener implements DialogInterface.OnShowListener {

    private final WeakReference<DialogInterface.OnShowListener> delegate;

    public WrappedShowListener(DialogInterface.OnShowListener delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener listener = delegate.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}
