/*
 * Asks Android runtime permissions for a FragmentActivity through PermissionRequester and reports
 * whether each result was granted, either to an IPermissionResultHandler or as an
 * Observable<Boolean>. Every request overload follows the same rule. When a result is not granted,
 * the system would no longer show a rationale, and the caller allows it, showPermissionDenyDialog
 * lists the permissions that are still denied and offers a button into system settings. Permission
 * maps carry the permission string as key and a readable name as value: keys drive the request,
 * and values fill the dialog text. isGranted is a separate synchronous check that never requests
 * anything.
 */
package com.evtedor.common_app_lib.serviceimpl.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.base.resource.RosettaHelper;
import com.evtedor.app.contract.permission.IPermissionResultHandler;
import com.evtedor.app.contract.permission.PermissionCheckService;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NavigationUtils;
import com.evtedor.app.util.ApkUtils;
import com.evtedor.app.util.PermissionRequester;
import com.evtedor.app.widgets.CommonAlertDialog;
import com.evtedor.common_app_lib.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限审查服务实现类
 */

public class PermissionCheckServiceImpl implements PermissionCheckService {

    private static final String TAG = PermissionCheckServiceImpl.class.getSimpleName();
    /**
     * Placeholder key for the denied names in both localized strings; it is also the key in the
     * message's argument map.
     */
    private static final String PERMISSIONS = "permissions";
    /**
     * Placeholder key for the app's name in the deny message.
     */
    private static final String APP_NAME = "appName";

    @Override
    public void checkPermissions(FragmentActivity activity,
                                 HashMap<String, String> permissionMap,
                                 IPermissionResultHandler resultHandler) {
        // Defaults to allowing the deny dialog.
        checkPermissions(activity, permissionMap, true, resultHandler);
    }

    @Override
    public void checkPermissions(FragmentActivity activity,
                                 HashMap<String, String> permissionMap,
                                 boolean needDialogWhenUnGranted,
                                 IPermissionResultHandler resultHandler) {
        Log.i(TAG, "checkPermissions()... Permissions: " + permissionMap.toString());
        // Only the keys are requested; the values stay in permissionMap for the dialog text.
        String[] permissions = permissionMap.keySet().toArray(new String[] {});
        //用request可以同时申请多个权限
        new PermissionRequester(activity)
                .request(permissions)
                .subscribe(permission -> {
                    // The whole map goes to the dialog, which rechecks every key and lists only
                    // those still denied, so permissions granted in the same request drop out.
                    if (!permission.granted && !permission.shouldShowRequestPermissionRationale &&
                            needDialogWhenUnGranted) { //用户勾选不再提示权限或者权限不可用
                        showPermissionDenyDialog(activity, permissionMap);
                    }
                    // Called for every emitted result, granted or not, including after the dialog
                    // was shown; on an error the handler is not called and the throwable is only
                    // logged.
                    resultHandler.handlePermissionResult(permission.granted );
                    }, throwable -> Log.e(TAG, "checkPermissions()...", throwable)
                );
    }

    @Override
    public void checkPermission(FragmentActivity activity,
                                String permission,
                                String permissionName,
                                IPermissionResultHandler resultHandler) {
        checkPermission(activity, permission, permissionName,true, resultHandler);
    }

    @Override
    public void checkPermission(FragmentActivity activity,
                                String permission,
                                String permissionName,
                                boolean needDialogWhenUnGranted,
                                IPermissionResultHandler resultHandler) {
        Log.i(TAG, "checkPermission()... Permission: " + permission);
        new PermissionRequester(activity)
                .request(permission)
                .subscribe(permissionGrant -> {
                    if (!permissionGrant.granted && !permissionGrant.shouldShowRequestPermissionRationale &&
                            needDialogWhenUnGranted) {
                        // Wrapped into a one-entry map so the shared dialog path can be reused for
                        // a single permission.
                        HashMap<String, String> permissionMap = new HashMap<>(1);
                        permissionMap.put(permission, permissionName);
                        showPermissionDenyDialog(activity, permissionMap);
                    }
                    resultHandler.handlePermissionResult(permissionGrant.granted);
                }, throwable -> Log.e(TAG, "checkPermission()...", throwable));
    }

    @Override
    public boolean isGranted(Context context, String permission) {
        // Returns false for a null context or an empty permission without asking the system;
        // otherwise it checks the grant for the current process's pid and uid.
        return context != null
                && !TextUtils.isEmpty(permission)
                && context.checkPermission(permission,
                android.os.Process.myPid(),
                android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取权限拒绝的权限名字
     */
    private String getDenyPermissionName(Activity activity,HashMap<String, String> permissionMap) {

        // Despite the name, this collects the display names (map values) of denied permissions,
        // not the keys.
        List<String> deniedPermissionKeyList = new ArrayList<>();

        for (Map.Entry<String, String> entry : permissionMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Queries the live grant state, so the list reflects the state when the dialog is
            // built, not the request result.
            if (ContextCompat.checkSelfPermission(activity, key)== PackageManager.PERMISSION_DENIED){
                deniedPermissionKeyList.add(value);
            }
        }
        StringBuilder deniedPermissionNames = new StringBuilder();
        // Joins the names with the localized comma and adds none after the last. For example,
        // denied entries named Camera and Microphone give Camera, comma, Microphone, in HashMap
        // iteration order rather than the order the entries were added.
        for (int i = 0; i < deniedPermissionKeyList.size() ; i++) {
            if (i == deniedPermissionKeyList.size()-1){
                deniedPermissionNames.append(deniedPermissionKeyList.get(i));
            }else{
                deniedPermissionNames.append(deniedPermissionKeyList.get(i));
                deniedPermissionNames.append(activity.getString(R.string.MubuNative_Common_Comma));
            }
        }
        return  deniedPermissionNames.toString();
    }

    @Override
    public void showPermissionDenyDialog(Activity activity,
                                         HashMap<String, String> permissionMap) {
        try {

            String denyPermissionNames = getDenyPermissionName(activity,permissionMap);
            // Shows nothing when every permission in the map is granted by now or the map is
            // empty.
            if (TextUtils.isEmpty(denyPermissionNames)){
                return;
            }
            String noPermissionTitle = RosettaHelper.formatByKey(activity,
                    R.string.MubuNative_Common_NoPermissionTitle,
                    PERMISSIONS,
                    denyPermissionNames);
            HashMap<String, String> map = new HashMap<>(2);
            map.put(APP_NAME, ApkUtils.getAppName(activity.getApplicationContext()));
            // The message uses the names in lower case, while the title keeps their original case.
            map.put(PERMISSIONS, denyPermissionNames.toLowerCase());
            String noPermissionMessage = RosettaHelper.formatByMap(activity,
                    R.string.MubuNative_Common_NoPermissionMessage,
                    map);
            // Not cancelable, so the user must pick a button; only the right button has a
            // listener, and it opens system settings.
            new CommonAlertDialog.Builder(activity)
                    .setTitle(noPermissionTitle)
                    .setMessage(noPermissionMessage)
                    .setCancelable(false)
                    .setLeftBtnText(activity.getString(R.string.MubuNative_Common_Cancel))
                    .setRightBtnText(activity.getString(R.string.MubuNative_Common_Settings))
                    .setRightBtnListener(() -> NavigationUtils.startSystemSetting(activity))
                    .build()
                    .show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // caller's result handling still runs.
            Log.e(TAG, "showPermissionDenyDialog()...", e);
        }
    }

    @Override
    public Observable<Boolean> checkPermissions(FragmentActivity activity,
                                                HashMap<String, String> permissionMap) {
        return checkPermissions(activity, permissionMap,true);
    }

    @Override
    public Observable<Boolean> checkPermissions(FragmentActivity activity,
                                                HashMap<String, String> permissionMap,
                                                boolean needDialogWhenUnGranted) {
        Log.i(TAG, "checkPermissions()... Permissions: " + permissionMap.toString());
        String[] permissions = permissionMap.keySet().toArray(new String[] {});
        // Unlike the callback variants, nothing is subscribed here; the dialog check inside map
        // runs for each result only after the caller subscribes, and errors pass downstream to the
        // caller instead of being logged.
        return new PermissionRequester(activity)
                .request(permissions)
                .map(permission -> {
                    if (!permission.granted &&
                            !permission.shouldShowRequestPermissionRationale &&
                                    needDialogWhenUnGranted) {
                        showPermissionDenyDialog(activity, permissionMap);
                    }
                    return permission.granted;
                })
        ;
    }

    @Override
    public Observable<Boolean> checkPermission(FragmentActivity activity,
                                               String permission,
                                               String permissionName) {
        return checkPermission(activity, permission, permissionName,true);
    }

    @Override
    public Observable<Boolean> checkPermission(FragmentActivity activity,
                                               String permission,
                                               String permissionName,
                                               boolean needDialogWhenUnGranted) {
        Log.i(TAG, "checkPermission()... Permission: " + permission);
        return new PermissionRequester(activity)
                .request(permission)
                .map(permissionGrant -> {
                    if (!permissionGrant.granted && !permissionGrant.shouldShowRequestPermissionRationale &&
                            needDialogWhenUnGranted) {
                        HashMap<String, String> permissionMap = new HashMap<>(1);
                        permissionMap.put(permission, permissionName);
                        showPermissionDenyDialog(activity, permissionMap);
                    }
                    return permissionGrant.granted;
                });
    }
}
