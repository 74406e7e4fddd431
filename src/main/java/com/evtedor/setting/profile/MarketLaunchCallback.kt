package com.evtedor.setting.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.liulishuo.okdownload.OkDownloadProvider
import com.evtedor.setting.account.model.AppRecommendationConfigDesc

/**
 * ProfileFragment 内部使用的回调类。
 */

internal class MarketLaunchCallback(private val owner: ProfileFragment) : AccountInfoListener {
    override fun onAccountLoaded(item: AppRecommendationConfigDesc.AppRecommendationItem) {
        val packageName = item.description
        val context: Context = OkDownloadProvider.context
        val marketPkg = ""
        // With an empty description no market is opened, but the click is still reported below.
        if (!TextUtils.isEmpty(packageName)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            try {
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg)
                }
                // This flag lets startActivity work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                Log.e("AppStorePackageUtils", "launch market...", e)
                // 指定的应用市场无法打开时，改用系统默认市场
                try {
                    // Clearing the package lets the system pick any handler for the market URI. If
                    // that also fails, the error is only logged.
                    intent.setPackage(null)
                    context.startActivity(intent)
                } catch (e2: Exception) {
                    Log.e("AppStorePackageUtils", "launch default market...", e2)
                }
            }
        }
        owner.tracker.reportClickProfile(item.title)
    }
}
