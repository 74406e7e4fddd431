package app.callback;

/**
 * Optional callback that ServiceLocator.resolve takes beside the requested class; the look-up
 * itself never calls it.
 */
public interface OnShowTipCallback {
}
