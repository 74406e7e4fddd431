/*
 * Adds nothing to RNBridgeServiceImpl; it only forwards the Application.
 */
package app.invite;

import android.app.Application;

import app.rn.callback.RNBridgeServiceImpl;

public class AppModule extends RNBridgeServiceImpl {
    public AppModule(Application app) {
        super(app);
    }
}
