/*
 * Lets the bridge caller show an error dialog with a title and log text over the host activity of
 * the calling view.
 */
package com.bytedance.flutter.vessel.bridge.extension.error;

import android.app.Activity;

import com.bytedance.flutter.vessel.transbridge.BridgeModule;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.annotations.SubMethod;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.bytedance.transbridgefluimpl.util.BridgeJson;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLErrorTraceBridge extends BridgeModule {

    @SubMethod
    public Single<IBridgeResult> showExceptionDialog(final IBridgeContext bridgeContext,
                                                String method,
                                                final JsonObject object) {
        // Both keys are required; a missing or null value gives an error result and no dialog.
        final String title = BridgeJson.optString(object, "title", null);
        final String log = BridgeJson.optString(object, "log", null);
        if (title == null || log == null) {
            return BridgeResult.createSingleErrorBridgeResult("object or log is null");
        }

        final Activity activity = BridgeHost.get(bridgeContext.getView()).getHostActivity();
        if (activity == null) {
            return BridgeResult.createSingleErrorBridgeResult("activity is null");
        }
        // The dialog is built and shown on the UI thread, because Android views must be handled
        // there. The bridge call returns success at once, before the dialog appears.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Display error information dialog.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                (new ErrorInformationDialog(activity, title, log)).show();
            }
        });

        return BridgeResult.createSingleSuccessBridgeResult(null);
    }
}
