/*
 * Lets a bridge caller lock or release the screen orientation of the activity that hosts the
 * rendering view. The call reads an orientation keyword from the request and walks from the bridge
 * view to its parent to find the activity. It then maps the keyword onto an ActivityInfo constant
 * and passes that constant to setRequestedOrientation. Unlike the module-style bridges, this is a
 * single BridgeMethod that handles one call.
 */
package com.bytedance.flutter.vessel.bridge.api.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.flutter.vessel.transbridge.BridgeMethod;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.models.BridgeResult;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Single;

public class VLDeviceOrientationBridge extends BridgeMethod {

    @SuppressLint({"SourceLockedOrientationActivity"})
    @Override
    public Single<IBridgeResult> call(IBridgeContext iBridgeContext, String s, JsonObject jsonObject) {
        // A missing orientation key makes get return null, so getAsString throws before the empty
        // check below is reached.
        String orientation = jsonObject.get("orientation").getAsString();

        // The context is taken from the parent of the bridge view. Only an Activity can change its
        // orientation, so any other context is reported as an error.
        View renderView = (View) iBridgeContext.getView().getParent();
        Context viewContext = renderView.getContext();
        if (!(viewContext instanceof Activity)) {
            return BridgeResult.createSingleErrorBridgeResult("Context is not an Activity");
        }
        Activity activity = (Activity) viewContext;

        if (!TextUtils.isEmpty(orientation) && activity != null) {
            switch (orientation) {
                case "landscape":
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case "reverseLandscape":
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case "portrait":
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case "reversePortrait":
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                // The auto variants fall back to sensor-based constants below API 18, because the
                // USER_* orientation constants are only available from API 18 onward.
                case "portraitAuto":
                    if (Build.VERSION.SDK_INT < 18) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                    }
                    break;
                case "landscapeAuto":
                    if (Build.VERSION.SDK_INT < 18) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                    }
                    break;
                case "auto":
                    if (Build.VERSION.SDK_INT < 18) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                    }
                    break;
                // An unrecognised keyword leaves the orientation untouched but still falls through
                // to a success result.
                default:
                    break;
            }
            return BridgeResult.createSingleSuccessBridgeResult(JsonNull.INSTANCE);
        } else {
            return BridgeResult.createSingleErrorBridgeResult("invalid param: orientation is empty or main activity is released");
        }
    }
}
