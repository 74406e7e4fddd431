package com.evtedor.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object AppStorePackageUtils {
    const val TAG = "AppStorePackageUtils"
    private const val MARKET_PKG_DETAILS = "market://details?id="

    fun toAppStoreComment(channel: String?, context: Context) {

        Log.d(TAG, "channel....$channel")
        launchAppDetail(getStorePackageUtils(channel), context)
    }

    /**
     * Matching is exact and case-sensitive: "GP" gives the Play Store package but "gp" does not. A
     * null or unknown channel gives "", which later means that no store is pinned.
     */
    private fun getStorePackageUtils(channel: String?): String {
        if (channel != null) {
            when (channel) {
                "360" -> return "com.qihoo.appstore"
                "91" -> return "com.dragon.android.pandaspace"
                "baidu" -> return "com.baidu.appsearch"
                "coolmart" -> return "com.yulong.android.coolmart"
                "gfan" -> return "com.mappn.gfan"
                "gionee" -> return "com.gionee.aora.market"
                "goapk" -> return "cn.goapk.market"
                "hiapk" -> return "com.hiapk.marketpho"
                "huawei" -> return "com.huawei.appmarket"
                "lephone" -> return "com.lenovo.leos.appstore"
                "meizu" -> return "com.meizu.mstore"
                "oppo" -> return "com.oppo.market"
                "samsung" -> return "com.sec.android.app.samsungapps"
                "sougouAD" -> return "com.sogou.androidtool"
                "vivo" -> return "com.bbk.appstore"
                "wandoujia" -> return "com.wandoujia.phoenix2"
                "xiaomi" -> return "com.xiaomi.market"
                "GP" -> return "com.android.vending"
                "PP" -> return "com.pp.assistant"
                "tengxun" -> return "com.tencent.android.qqdownloader"
                "store_yingyonghui_cpd" -> return "com.yingyonghui.market"
            }
        }
        return ""
    }

    private fun launchAppDetail(marketPkg: String?, context: Context) {
        // Without a package name there is no details URI to build, so nothing is launched.
        if (TextUtils.isEmpty(context.packageName)) {
            return
        }
        val uri = Uri.parse("$MARKET_PKG_DETAILS${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            if (!TextUtils.isEmpty(marketPkg)) {
                // 如果应用市场里有对应的应用，则会跳转到市场客户端，否则，没有结果。
                intent.setPackage(marketPkg)
            }
            // NEW_TASK is needed when context is not an Activity, for example an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "launch market...", e)
            // Clearing the package lets any market handler take the intent. A second failure is
            // only logged, so the caller never learns that no store opened.
            try {
                intent.setPackage(null)
                context.startActivity(intent)
            } catch (e1: Exception) {
                Log.e(TAG, "launch default market...", e1)
            }

        }

    }
}
