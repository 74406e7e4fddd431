package app.widgets;

/**
 * Marker for common alert dialog
 **/

class CommonAlertDialogMarker {
    /**
     * Used only as a parameter type on the package-private constructor. Create passes null.
     */
    public CommonAlertDialogMarker() {
    }
}
