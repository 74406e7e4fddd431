/*
 * Runtime exception for an action performed after onSaveInstanceState; constructing it also logs a
 * warning under the Fragmentation tag.
 */
package fragmentation;

import android.util.Log;

public class FragmentationStateException extends RuntimeException {

    public FragmentationStateException(String action) {
        super("Warning: Perform this " + action + " action after onSaveInstanceState!");
        Log.w("Fragmentation", getMessage());
    }
}
