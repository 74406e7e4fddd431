/*
 * Fills a debug preference screen with app, device and resource details and a DNS choice.
 * setupPreferences writes an app info summary and an editor resource summary, and tapping either
 * copies it to the clipboard. It also binds the DNS list to the DNS key in default shared
 * preferences. Services are resolved from Koin in field initializers, which run before the
 * constructor body builds the download helper.
 */
package com.evtedor.android.debug;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.res.ResourceManagerService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.util.ClipboardUtil;
import com.evtedor.app.widgets.Toast;

import org.koin.java.KoinJavaComponent;

public class GeneralDebugInfo extends DebugInfoPreferences implements Preference.OnPreferenceChangeListener {

    private static final String TAG = "GeneralDebugInfo";

    public static final String TAG_START = "100";

    private DownloadHelper mDownloadHelper;
    /**
     * 工程配置
     */
    private EnginneringModeService mEnginneringModeService = KoinJavaComponent.get(EnginneringModeService.class);
    /**
     * 账户管理
     */
    private AccountService mAccountService = KoinJavaComponent.get(AccountService.class);
    /**
     * 路由管理
     */
    private RouteService mRouteService = KoinJavaComponent.get(RouteService.class);
    /**
     * 版本信息提供
     */
    private InfoProvideService mInfoProvideService = KoinJavaComponent.get(InfoProvideService.class);
    /**
     * 资源管理
     */
    private ResourceManagerService mResourceManagerService = KoinJavaComponent.get(ResourceManagerService.class);
    /**
     * deviceID 获取
     */
    private AnalyticService mAnalyticService = KoinJavaComponent.get(AnalyticService.class);
    /**
     * rn 桥接
     */
    private RNBridgeService mRNBridgeService = KoinJavaComponent.get(RNBridgeService.class);

    public GeneralDebugInfo(PreferenceScreen preferenceScreen, Activity activity) {
        super(preferenceScreen, activity);
        // mEnginneringModeService is already resolved here, because field initializers run right
        // after the super call.
        mDownloadHelper = new DownloadHelper(activity, mEnginneringModeService);
    }

    @Override
    public void setupPreferences() {
        final Context context = mPreferenceScreen.getContext();
        // Without a context none of the preferences are set up.
        if (context == null) {
            return;
        }
        Preference appInfoPreference = mPreferenceScreen.findPreference("app_info");
        appInfoPreference.setSummary(getAppInfo());

        appInfoPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                copyClipboard(context, preference);
                return true;
            }
        });

        // 编辑器资源信息
        final Preference editorResPreference = mPreferenceScreen.findPreference("editor_res_info");
        // The summary begins with the current editor resource info and a newline; the version is
        // appended when the Single succeeds.
        StringBuilder builder = new StringBuilder();
        builder.append(mResourceManagerService.getResourceInfo(ResourceManagerService.ResType.EDITOR_RES).toString());
        builder.append("\n");

        // On success the summary becomes the info line, a newline and the version. On error it
        // becomes the info line and a trailing newline. Until either callback runs, no summary is
        // set.
        mResourceManagerService.getResourceVersionSingle(ResourceManagerService.ResType.EDITOR_RES).subscribe(s -> {
            builder.append(s);
            editorResPreference.setSummary(builder);
        }, e -> {
            editorResPreference.setSummary(builder);
        });

        editorResPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                copyClipboard(context, preference);
                return true;
            }
        });

        // Reads the saved DNS value, defaulting to empty, so the list shows the stored choice.
        final String dns = PreferenceManager.getDefaultSharedPreferences(context).getString("DNS", "");
        final ListPreference dnsPreference = (ListPreference) mPreferenceScreen.findPreference("DNS");
        dnsPreference.setValue(dns);
        // Saves the new value under the same DNS key and returns true so the list accepts it too.
        // The toast says the change takes effect after the app restarts.
        dnsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("DNS", (String) newValue);
                editor.apply();
                Log.e("####", newValue.toString());
                Toast.showText(context, "配置已更新，重启APP后生效");
                return true;
            }
        });

    }

    /**
     * Builds a multi-line summary of version and build, UID, device ID, brand, model and OS
     * release, channel, webview type and RN resource info.
     */
    private StringBuilder getAppInfo() {
        StringBuilder info = new StringBuilder();
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        // With no logged-in account the UID shows as -1.
        long uid = account != null ? account.id:-1;
        // Version name and build number are joined by a dash, so version 3.1 with build 42 reads
        // "App Version: 3.1-42".
        info.append("App Version: ").append(mInfoProvideService.getVersionName())
                .append("-" + mInfoProvideService.getBuildNumber())
                .append("\n")
                .append("UID: ").append(uid)
                .append("\n")
                .append("DeviceID: ").append(mAnalyticService.deviceId())
                .append("\n")
                .append("Device: ").append(android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + android.os.Build.VERSION.RELEASE)
                .append("\n")
                .append("channel: ").append(mInfoProvideService.getChannelName())
                .append("\n")
                .append("webview: ").append(mInfoProvideService.getWebViewType())
                .append("\n")
                .append(mResourceManagerService.getResourceInfo(ResourceManagerService.ResType.RN_RES).toString());
        return info;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Accepts every change without acting on it; the DNS preference has its own listener.
        return true;
    }

    private void copyClipboard(Context context, Preference preference) {
        // Copies the summary text as shown, and the toast reports whether the copy succeeded.
        if (ClipboardUtil.copyString(context, preference.getSummary().toString())){
            Toast.showSuccessText(context, context.getString(R.string.MubuNative_Common_CopySuccessfully));
        } else {
            Toast.showFailureText(context, context.getString(R.string.MubuNative_Common_CopyFailed));
        }
    }

    private void restartApp() {
        Toast.showSuccessText(mActivity.get(), mActivity.get().getString(R.string.debug_restart_app), 1);
        new Handler().postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 1000);
    }

    public boolean onBackPressed() {
        // Always reports the back press as not handled.
        return false;
    }
}
