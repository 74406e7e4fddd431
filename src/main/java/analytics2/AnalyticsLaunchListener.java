/*
 * Turns launch timing callbacks into analytics page events sent through a BaseAnalyticService:
 * per-stage timings and the overall launch time each become a parameter map passed to trackPage.
 * The overall launch event also records ABI information and, when the channel is debug with
 * engineering work mode enabled, an MD5 of the APK's first signing certificate. The busy check is
 * delegated to the account service.
 */
package analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.util.AbiUtil;
import com.evtedor.app.util.LaunchTimer;
import com.evtedor.app.util.MD5Util;

import java.util.HashMap;

class AnalyticsLaunchListener implements LaunchTimer.TimingListener {

    final BaseAnalyticService service;

    AnalyticsLaunchListener(BaseAnalyticService baseAnalyticServiceImpl) {
        service = baseAnalyticServiceImpl;
    }

    @Override
    public void onRecordTimed(long time, boolean firstLaunch, String module, String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cost_time", time);
        // first_launch is encoded as 1 for a first launch and 2 otherwise, not as a boolean.
        params.put("first_launch", firstLaunch ? 1 : 2);
        params.put("module", module);
        params.put("task", name);
        service.trackPage("dev_performance_app_launch_stage", params);
    }

    @Override
    public void onLaunchTimed(long time, boolean firstLaunch, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cost_time", time);
        params.put("first_launch", firstLaunch ? 1 : 2);
        params.put("page_location", type);
        params.put("support_abi_list", TextUtils.join(",", Build.SUPPORTED_ABIS));
        params.put("current_abi", AbiUtil.getCurrentAbi());
        // Both conditions must hold; for example channel "debug" with work mode off leaves
        // apk_sign out of the event.
        boolean reportApkSign = TextUtils.equals(service.infoService.getChannel(), "debug")
                && EnginneringModeService.WorkModeHolder.isEnabled();
        if (reportApkSign) {
            params.put("apk_sign", apkSign());
        }
        service.trackPage("dev_performance_app_launch", params);
    }

    @Override
    public boolean isBusy() {
        // Reports busy exactly when the account service says the account is valid.
        return service.accountService.isAccountValid();
    }

    private String apkSign() {
        // Stays "unknown" when there is no application context, no signer, or any exception from
        // the package lookup or the hashing.
        String signMD5 = "unknown";
        Context context = service.application;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            try {
                Signature[] signatures;
                // API 28 and above read signers from signingInfo using GET_SIGNING_CERTIFICATES;
                // older releases use the signatures array. Only the first signer is hashed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNING_CERTIFICATES);
                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                } else {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
                    signatures = packageInfo.signatures;
                }
                if (signatures != null && signatures.length > 0) {
                    Signature sign = signatures[0];
                    signMD5 = MD5Util.getMD5(sign.toByteArray());
                }
            } catch (Exception e) {
                // keep "unknown"
            }
        }
        return signMD5;
    }


}
