package app.permission;

import android.util.Log;

import functional.Consumer2;

/**
 * A shared singleton that logs failures of the multi-permission request from shareWithUsers under
 * the service tag; the callback is not called.
 */
public final class PermissionsErrorConsumer implements Consumer2<Throwable> {

    public final static PermissionsErrorConsumer INSTANCE = new PermissionsErrorConsumer();

    private PermissionsErrorConsumer() {}

    @Override
     public void accept(Throwable throwable) {
        Log.e(PermissionCheckServiceImpl.TAG, "checkPermissions()...", throwable);
    }
}
