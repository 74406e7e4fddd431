/*
 * Shared name callback that ignores the entered text; the upload name dialog uses it for its
 * cancel button.
 */
package template.upload;

import app.widgets.EnterNameDialog;

/**
 * No-op name callback
 *
 */
public final class NoOpNameCallback implements EnterNameDialog.NameCallback {

    public static final NoOpNameCallback INSTANCE = new NoOpNameCallback();

    private NoOpNameCallback() {
    }

    @Override
    public final void onConfirm(String s) {
    }
}
