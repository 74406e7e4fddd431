/*
 * Shared name callback that ignores the entered text; the rename dialog uses it for its cancel
 * button.
 */
package template.operation;

import app.widgets.EnterNameDialog;

/**
 * No text callback
 *
 */
public final class NoOpTextCallback implements EnterNameDialog.NameCallback {

    public static final NoOpTextCallback INSTANCE = new NoOpTextCallback();

    private NoOpTextCallback() {
    }

    @Override
    public final void onConfirm(String s) {
    }
}
