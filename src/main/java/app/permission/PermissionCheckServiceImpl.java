/*
 * Implements ShareController as a runtime permission checker: its methods request Android
 * permissions through PermissionRequester and act on the result. showShareDialog and
 * shareWithUsers subscribe consumers that may show a deny dialog and then report granted or not to
 * a ShareCallback. checkSharePermission returns an Observable of that flag instead, and
 * isShareEnabled checks synchronously without asking the user. The deny dialog lists display names
 * of the permissions still denied, taken from maps of permission string to display name. Request
 * errors are only logged.
 */
package app.permission;

import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.util.ApkUtils;
import com.evtedor.app.util.PermissionRequester;
import com.evtedor.common_app_lib.R;

import app.account.ActionHandler;
import app.widgets.CommonAlertDialog;

import androidx.core.content.ContextCompat;

import functionutil.FunctionDefaults;

import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.api2.ShareCallback;
import share.api2.ShareController;

import com.evtedor.app.base.resource.RosettaHelper;

public class PermissionCheckServiceImpl implements ShareController {

    /**
     * Also used by the two error consumers so their log lines share this tag.
     */
    static final String TAG = "PermissionCheckServiceImpl";

    @SuppressLint("NewApi")
    private String joinDeniedPermissions(Activity activity, HashMap<String, String> map) {
        List<String> reqPermissions = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String permission = entry.getKey();
            String permissionName = entry.getValue();
            int checkPermission = ContextCompat.checkSelfPermission(activity, permission);
            if (PackageManager.PERMISSION_DENIED == checkPermission) {
                reqPermissions.add(permissionName);
            }
        }
        StringBuilder permissionList = new StringBuilder();
        for (int i = 0; i < reqPermissions.size(); i++) {
            if (i == reqPermissions.size() - 1) {
                permissionList.append(reqPermissions.get(i));
            } else {
                permissionList.append(reqPermissions.get(i))
                    .append(activity.getString(R.string.MubuNative_Common_Comma));
            }
        }
        return permissionList.toString();
    }

    @SuppressLint("CheckResult")
    @Override
    public void showShareDialog(FragmentActivity activity, String permission, String permissionName,
        boolean showPermissionDenyDialog, ShareCallback callback) {
        Log.i(TAG, "checkPermission()... Permission: " + permission);
        // The four subscribe arguments are the result, error, completion and subscription
        // handlers; on error only a log line is written and the callback is never called.
        new PermissionRequester(activity)
            .request(permission)
            .subscribe(new PermissionKeyResultConsumer(this, showPermissionDenyDialog, permission,
                    permissionName, activity, callback),
                PermissionErrorConsumer.INSTANCE,
                FunctionDefaults.EMPTY_ACTION,
                FunctionDefaults.emptyConsumer());
    }

    @Override
    public void showCopyDialog(FragmentActivity activity, String permission, String permissionName, ShareCallback callback) {
        // Always enables the deny dialog.
        showShareDialog(activity, permission, permissionName, true, callback);
    }

    @Override
    public Observable<Boolean> checkSharePermission(
        FragmentActivity activity,
        String permission,
        String permissionName) {
        Log.i(TAG, "checkPermission()... Permission: " + permission);
        Observable source = new PermissionRequester(activity).request(permission);
        // Runs on each emitted result once the returned Observable is subscribed, turning it into
        // the granted flag and possibly showing the deny dialog.
        PermissionDialogFunction mapper =
            new PermissionDialogFunction(this, true, permission, permissionName, activity);
        return new ObservableMap<>(source, mapper);
    }

    @Override
    public boolean isShareEnabled(Context context, String permission) {
        // False for a null context or an empty permission; otherwise asks whether this process, by
        // pid and uid, holds the permission, without prompting.
        return context != null && !TextUtils.isEmpty(permission)
            && context.checkPermission(permission, Process.myPid(), Process.myUid())
            == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("CheckResult")
    @Override
    public void shareWithUsers(FragmentActivity activity, HashMap<String, String> permissionMap,
        boolean showPermissionDenyDialog, ShareCallback callback) {
        Log.i(TAG, "checkPermissions()... Permissions: " + permissionMap.toString());
        // Only the keys are requested; the display names stay in the map for the deny dialog.
        String[] permissions = permissionMap.keySet().toArray(new String[0]);
        new PermissionRequester(activity)
            .request(permissions)
            .subscribe(new PermissionResultConsumer(this, showPermissionDenyDialog, activity,
                    permissionMap, callback),
                PermissionsErrorConsumer.INSTANCE,
                FunctionDefaults.EMPTY_ACTION,
                FunctionDefaults.emptyConsumer());
    }

    /**
     * 展示权限拒绝弹窗
     *
     */
    public void showPermissionDenyDialog2(Activity activity,
        HashMap<String, String> permissionMap) {
        try {
            String permissions = joinDeniedPermissions(activity, permissionMap);
            // Nothing denied any more means no dialog.
            if (TextUtils.isEmpty(permissions)) {
                return;
            }
            String dialogTitle = RosettaHelper.mustacheFormat(activity,
                R.string.MubuNative_Common_NoPermissionTitle, "permissions", permissions);
            HashMap<String, String> dialogSubMessageData = new HashMap<>(2);
            dialogSubMessageData.put("appName",
                ApkUtils.getAppName(activity.getApplicationContext()));
            // The message uses the lower-cased list while the title keeps the original case.
            dialogSubMessageData.put("permissions", permissions.toLowerCase());
            String dialogSubMessage = RosettaHelper.mustacheFormat(activity,
                R.string.MubuNative_Common_NoPermissionMessage, dialogSubMessageData);
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogSubMessage);
            // Set as non-cancelable before create; the right button's click goes to an
            // ActionHandler for this activity.
            builder.setCancelable(false);
            builder.setLeftText(activity.getString(R.string.MubuNative_Common_Cancel));
            builder.setRightText(activity.getString(R.string.MubuNative_Common_Settings));
            builder.setRightListener(new ActionHandler(activity));
            CommonAlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing is logged and swallowed, so callers carry on
            // and still report their result.
            Log.e(TAG, "showPermissionDenyDialog()...", e);
        }
    }
}
