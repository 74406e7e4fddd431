package app.widgets;

/**
 * Marker for list alert dialog
 **/

class ListAlertDialogMarker {
    /**
     * Used only as a parameter type on the package-private constructor. Create passes null.
     */
    public ListAlertDialogMarker() {
    }
}
