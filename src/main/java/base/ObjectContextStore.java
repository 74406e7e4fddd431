package base;

import android.app.Application;

/**
 * Base of the host Application. The int is the load mode its subclass passes on; 0 is the plain
 * mode, the only one the app uses.
 */
public class ObjectContextStore extends Application {

    private final int mode;

    /**
     * There is no no-argument constructor, so every subclass has to pass a mode.
     */
    public ObjectContextStore(int mode) {
        this.mode = mode;
    }
}
