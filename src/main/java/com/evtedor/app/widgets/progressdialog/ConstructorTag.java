package com.evtedor.app.widgets.progressdialog;

/**
 * Marker parameter type of the package-private {@link ProgressDialogFragment} constructor.
 */
class ConstructorTag {

    /**
     * Only fills the constructor's marker parameter; build passes null.
     */
    public ConstructorTag() {
    }
}
