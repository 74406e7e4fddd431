package app.callback;

import app.widgets.EnterNameDialog;

/**
 * A name callback that does nothing: for buttons whose press only closes the dialog.
 */
public final class EmptyStringListener implements EnterNameDialog.NameCallback {

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final EmptyStringListener INSTANCE = new EmptyStringListener();

    private EmptyStringListener() {
    }

    @Override
    public void onConfirm(String name) {
    }
}
