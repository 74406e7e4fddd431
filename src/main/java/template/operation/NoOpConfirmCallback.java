/*
 * Shared do-nothing click listener, used as the cancel button of the delete confirmation dialog.
 */
package template.operation;

import app.widgets.CommonAlertDialog;

/**
 * No-op dialog action listener
 *
 */
public final class NoOpConfirmCallback implements CommonAlertDialog.ActionListener {

    public static final NoOpConfirmCallback INSTANCE = new NoOpConfirmCallback();

    private NoOpConfirmCallback() {
    }

    @Override
    public final void onClick2() {
    }
}
