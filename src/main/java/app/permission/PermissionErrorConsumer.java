package app.permission;

import android.util.Log;

import functional.Consumer2;

/**
 * A shared singleton that logs failures of a single-permission request under the service tag; the
 * ShareCallback is never told of the failure.
 */
public final class PermissionErrorConsumer implements Consumer2<Throwable> {

    public final static PermissionErrorConsumer INSTANCE = new PermissionErrorConsumer();

    private PermissionErrorConsumer() {}

    @Override
     public void accept(Throwable throwable) {
        Log.e(PermissionCheckServiceImpl.TAG, "checkPermission()...", throwable);
    }
}
