/*
 * Activity that receives an APK file path through newIntent, checks that the file exists and hands
 * it to the system package installer. On Android 8.0 (API 26) and later, if the app may not yet
 * request package installs, it first opens the unknown-sources settings page with request code 1.
 * onActivityResult then retries the install only if the permission has since been granted. Request
 * code 2 marks the installer launch, and its result closes the activity.
 */
package com.evtedor.common_app_lib.serviceimpl.update.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.util.UriUtil;
import com.evtedor.common_app_lib.R;

import java.io.File;

import app.widgets.CustomToast;

/**
 * Installing apk file after checking permissions
 */
public class InstallApkActivity extends BaseActivity {

    public static final int NONE = 0;
    private File apkFile;

    /**
     * Builds the launch intent. The "apk.file.path" extra key must match the key that onCreate
     * reads.
     */
    public static Intent newIntent(Context context, String apkFilePath) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        intent.putExtra("apk.file.path", apkFilePath);
        // Started from the application context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        boolean canInstall = false;
        if (extras != null) {
            // Reads the same extra key that newIntent writes. A missing or empty path leaves
            // canInstall false.
            String apkFilePath = getIntent().getStringExtra("apk.file.path");
            if (!TextUtils.isEmpty(apkFilePath)) {
                apkFile = new File(apkFilePath);
                // A path to a file that no longer exists also stops the flow here, before any
                // permission prompt.
                canInstall = apkFile.exists();
            }
        }
        // With no usable file the activity closes immediately without showing anything.
        if (!canInstall) {
            finish();
            return;
        }
        installApk(this, apkFile);
    }

    /**
     * On API 26 and later, the result of canRequestPackageInstalls chooses the path. When it is
     * false, the settings page opens with request code 1. When it is true, or on older versions
     * where no check exists, the APK opens with an ACTION_VIEW intent and the package-archive MIME
     * type, using request code 2.
     */
    private void installApk(Activity activity, File apkFile) {
        boolean needGrantPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            needGrantPermission = !activity.getPackageManager().canRequestPackageInstalls();
        }
        if (needGrantPermission) {
            // The repeated version check keeps the API 26 calls inside an explicit guard.
            // needGrantPermission can only be true on those versions anyway.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                activity.startActivityForResult(intent, 1);
            }
        } else {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                String type = "application/vnd.android.package-archive";
                UriUtil.setFileIntentData(activity, intent, type, apkFile, true);
                // Request code 2 is the value onActivityResult matches to finish the activity once
                // the installer returns.
                activity.startActivityForResult(intent, 2);
            } catch (Exception e) {
                Log.e("", "installApkFile()...", e);
                // Any exception while building or starting the install intent is logged and shown
                // as a failure toast.
                CustomToast.showFailed(this, getText(R.string.MubuNative_Common_InstallFailed));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // after open settings to allow installing unknown sources, check the permission , an install the apk file
        if (requestCode == 1) {
            // The install is tried again only when the permission is now granted, whatever result
            // the settings screen returned. The activity closes either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && getPackageManager().canRequestPackageInstalls()) {
                installApk(this, apkFile);
            }
            finish();
        } else if (requestCode == 2) {
            finish();
        }
    }
}
