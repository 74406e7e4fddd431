/*
 * Checks an app-op mode for the running app by calling AppOpsManager's checkOpNoThrow through
 * reflection. It passes this app's own uid and package name, then folds the raw mode into 0, -1 or
 * 1. Any other mode, a null result, or any exception during lookup or invocation, is reported as
 * AppOpsManager.MODE_ERRORED.
 */
package com.evtedor.app.util.shortcut;

import android.app.AppOpsManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class OpsPermissionChecker {

    public static int checkOpState(@NonNull Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Package and uid both come from this app's own application, so the check always
            // concerns the calling app.
            String opPkg = context.getApplicationContext().getPackageName();
            int uid = context.getApplicationInfo().uid;

            // checkOpNoThrow(int, int, String) is looked up by reflection
            Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClazz.getDeclaredMethod(
                    "checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Object invokeResult = checkOpNoThrowMethod.invoke(manager, 10017, uid, opPkg);
            // A null from invoke is treated like an unknown mode rather than risking a
            // NullPointerException on toString below.
            if (invokeResult == null) {
                return AppOpsManager.MODE_ERRORED;
            }
            // Matches on the text of the boxed result, so a raw 5 becomes "5" and maps to 1; an
            // unlisted mode such as 2 falls through to MODE_ERRORED.
            switch (invokeResult.toString()) {
                case "0" : return 0;
                case "1" : return -1;
                case "5" : return 1;
                default: return AppOpsManager.MODE_ERRORED;
            }
        } catch (Exception ignore) {
            //ignored exception
        }
        // Reached only when something in the try block threw, since every path inside it returns.
        return AppOpsManager.MODE_ERRORED;
    }
}
