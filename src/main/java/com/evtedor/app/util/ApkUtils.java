/*
 * Package-manager helpers for the running app and for APK archive files. Version name and code are
 * cached in static fields after a successful lookup. isApkValid accepts a file only if it is
 * non-empty and parses as a package. After that, a supplied MD5 must match the file; without one,
 * the signer must pass ApkValidationChecker. The other methods read an archive's icon or package
 * name, the app label and signing MD5, and check or request the unknown-sources install permission
 * from API 26 on.
 */
package com.evtedor.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public class ApkUtils {

    private static final String TAG = "ApkUtils";

    public static Drawable getApkIcon(String apkPath, Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, 0);
        if (packageInfo == null) {
            return null;
        }

        // An archive's ApplicationInfo carries no source paths, so both point at the file for
        // loadIcon to read the icon from it.
        packageInfo.applicationInfo.sourceDir = apkPath;
        packageInfo.applicationInfo.publicSourceDir = apkPath;
        return packageInfo.applicationInfo.loadIcon(packageManager);
    }

    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info != null ? info.applicationInfo.packageName : null;
    }

    private static String sVersionName;
    public static String getAppVersionName(Context context) {
        // After an exception sVersionName stays null and the next call retries. An empty or null
        // versionName returns "", and a null one is not cached.
        if (null != sVersionName) {
            // app version does not change during runtime
            return sVersionName;
        }

        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
            sVersionName = versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
           Log.w(TAG, "get version name exception", e);
        }
        return versionName;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    private static int sVersionCode = -1;
    public static int getAppVersionCode(Context context) {
        // -1 means "not read yet". If getPackageInfo throws, 0 is returned and nothing is cached,
        // so the lookup runs again next time.
        if (sVersionCode != -1) {
            return sVersionCode;
        }

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
            sVersionCode = versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 高版本系统新增检测方式
     */
    public static boolean checkApkInstallPermission(Context context) {
        // Below API 26 there is no per-app install permission to query, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    public static boolean isApkValid(Context context, File apkFile, String remoteFileMd5) {
        boolean ret = false;
        if (apkFile != null && apkFile.exists()) {
            long apkSize = FileUtil.getFileSize(apkFile);
            if (apkSize <= 0) {
                return false;
            }

            boolean isApkFile = isApkFile(context, apkFile);
            if (!isApkFile) {
                return false;
            }

            // A non-empty remote MD5 decides alone: the result is whether it equals the file's
            // MD5, and the signature is not checked.
            if (!TextUtils.isEmpty(remoteFileMd5)) {
                String localFileMd5 = MD5Util.getFileMD5(apkFile);
                Log.d(TAG, "remote server md5 = " + remoteFileMd5 + ", apk file md5 = " + localFileMd5);
                return remoteFileMd5.equals(localFileMd5);
            }

            int retCode = ApkValidationChecker.checkMubuApkSignature(
                    context,
                    apkFile.getPath());
            // Reached only with an empty remoteFileMd5, so UNKNOWN yields true, VALID yields true
            // and INVALID leaves false.
            if (retCode == ApkValidationChecker.CheckResult.UNKNOWN) {
                ret = TextUtils.isEmpty(remoteFileMd5) || remoteFileMd5.equals(MD5Util.getFileMD5(apkFile));
            } else if (retCode == ApkValidationChecker.CheckResult.VALID) {
                ret = true;
            }
        }
        return ret;
    }

    private static boolean isApkFile(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            // A null PackageInfo means the file did not parse as a package; an exception is
            // treated the same way.
            return pi != null;
        } catch (Exception e) {
            Log.e(TAG, "isApkFile()...", e);
            return false;
        }
    }


    /**
     * 打开允许安装未知来源应用的设置页
     */
    public static void startInstallPermissionSettingActivity(Context context, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);

            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity and gets no
            // result back, so requestCode is used only for an Activity. Below API 26 nothing
            // happens.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }

        }
    }

    public static String getPackageSign(Context context) {
        String sign = "unknown";

        if (context == null) {
            return sign;
        }

        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            Signature[] signatures;
            // From API 28 the signers come from signingInfo; earlier releases use the
            // GET_SIGNATURES flag.
            if (Build.VERSION.SDK_INT >= 28) {
                //P版本及以上
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;

            }
            if (signatures != null && signatures.length > 0) {
                // Only the first signer is hashed. Exceptions are swallowed and leave "unknown",
                // which is also the result for a null context or no signers.
                sign = MD5Util.getMD5(signatures[0].toByteArray());
            }
        } catch (Exception e) {
        }

        return sign;
    }
}
