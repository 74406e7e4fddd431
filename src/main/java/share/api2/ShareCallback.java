package share.api2;

/**
 * Receives whether the asked permissions were granted.
 */
public interface ShareCallback {

    /**
     * Called with the outcome of the permission request; false means not granted.
     */
    void onResult(boolean granted);
}
