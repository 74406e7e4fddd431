/*
 * Routes requests to open web pages inside the app. An integer page type is turned into a URL
 * through a config built from the cloud-configured share host and keyed by product and
 * environment. String URLs are first checked as app links, then opened either in the system
 * browser or in the in-app web activity. Feedback and contact pages get account and device details
 * added as query parameters before routing. Product and environment are read again on each call,
 * so lookups follow changes to either.
 */
package com.evtedor.common_app_lib.serviceimpl.H5;

import static org.koin.java.KoinJavaComponent.get;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.H5PageJumpService;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.setting.ShareHostBean;
import com.evtedor.app.facade.applink.AppLinkUtils;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.NavigationUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class H5PageJumpServiceImpl implements H5PageJumpService {

    private String TAG = H5PageJumpServiceImpl.class.getSimpleName();
    /**
     * Built once in the constructor from the cloud share host; every host and URL lookup below
     * reads from it.
     */
    private H5Config mH5Config;
    private Application mApplication;
    private RouteService mRouteService = get(RouteService.class);
    private InfoProvideService mInfoProvideService = get(InfoProvideService.class);
    private EnginneringModeService mEnginneringModeService = get(EnginneringModeService.class);
    private AccountService mAccountService = get(AccountService.class);

    public H5PageJumpServiceImpl(Application application) {
        AppCloudConfigService appCloudConfigService = get(AppCloudConfigService.class);
        // Passes a new empty bean as the default value when asking the config service for
        // "share_host_config".
        ShareHostBean shareHostBean = appCloudConfigService
                .getConfigValue("share_host_config", new ShareHostBean());
        String shareHost = shareHostBean.getShareHost();
        mH5Config = new H5Config(shareHost);
        mApplication = application;
    }

    @Override
    public void jumpH5Page(int type) {
        // Looks up by product, then environment, then page type; each level must hold an entry for
        // the current values, since a missing one gives null before the next get. The page opens
        // with an empty title.
        String url = mH5Config.getH5UrlMap().get(mInfoProvideService.getProduction())
                .get(mEnginneringModeService.getEnv()).get(type);
        jumpPage("", url);
    }

    @Override
    public void jumpH5Page(String url) {
        this.jumpH5Page(url, false);
    }

    /**
     * 打开网页
     */
    @Override
    public void jumpH5Page(String url, boolean isOutBrower) {
        // App links come first and skip the browser decision entirely.
        if (handleAppLinkUrl(url)) {
            return;
        }
        // An openMethod query parameter in the URL can override the caller's flag.
        boolean canOutBrower = canUseExternalBrowser(url, isOutBrower);

        if (canOutBrower) { // 使用系统浏览器打开
            NavigationUtils.startWebBrowser(mApplication, url);
        } else {
            jumpPage("", url);
        }
    }

    /**
     * 对意见反馈页面url需要添加设备信息
     */
    private String applyDeviceInfo(String url) {
        try {
            String model = Build.MODEL; // 手机型号
            String brand = Build.BRAND; //手机品牌

            // Blocking read of the logged-in account; its id becomes prefill_mubuid.
            AccountService.Account account = mAccountService.findLoginUserBlocked();
            Map<String, String> map = new HashMap<>();
            map.put("prefill_mubuid", String.valueOf(account.id));
            map.put("prefill_device", brand + "_" + model);
            map.put("prefill_version", "2.32.3");
            map.put("hide_mubuid", "1");
            map.put("hide_device", "1");
            map.put("hide_version", "1");

            URI uri = new URI(url);
            String query = uri.getQuery();
            // Picks the separator: "?" when the URL has no query, otherwise "&".
            query = query == null ? "?" : "&";
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append(query);
            // HashMap order is not fixed, so the order of the parameters in the URL may vary; each
            // key and value is URL-encoded as UTF-8 and followed by "&".
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
                stringBuilder.append("&");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * 跳转H5
     */
    private void jumpPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "page url is null");
        }
        // Matches the substring anywhere in the URL, path or query alike.
        if (url.contains("feedback") || url.contains("contactUs")) {
            // 意见反馈页面需要添加设备信息
            url = applyDeviceInfo(url);
        }
        mRouteService.build("/common/web/activity").withString("web_url", url)
                .withString("web_title", title).navigation();
    }


    /**
     * 如果是AppLink，就跳转到AppLink页面
     */
    private boolean handleAppLinkUrl(String pageUrl) {
        // 跳応用链接页面
        Uri targetUri = Uri.parse(pageUrl);
        if (AppLinkUtils.isAppLinkUrl(targetUri)) {
            // Hands the parsed Uri to the app-link activity as intent data; returning true stops
            // the caller from opening it as a web page.
            mRouteService.build("/applink/AppLinkActivity").withData(targetUri).navigation();
            return true;
        }
        return false;
    }

    /**
     * 获取H5的Host
     */
    @Override
    public String getH5Host() {
        // Same product-then-environment lookup as jumpH5Page(int), without the page-type level.
        return this.mH5Config.getHostMap().get(mInfoProvideService.getProduction())
                .get(mEnginneringModeService.getEnv());
    }


    /**
     * 获取H5的ShareHost
     */
    @Override
    public String getShareHost() {
        return this.mH5Config.getShareHostMap().get(mInfoProvideService.getProduction())
                .get(mEnginneringModeService.getEnv());
    }

    /**
     * 决策打开方式
     */
    private boolean canUseExternalBrowser(String pageUrl, boolean canUseBrowser) {
        if (TextUtils.isEmpty(pageUrl)) {
            // With no URL to inspect, the caller's choice stands.
            return canUseBrowser;
        }
        Uri targetUri = Uri.parse(pageUrl);
        String openMethod = targetUri.getQueryParameter("openMethod");
        if ("internal".equals(openMethod)) {
            return false;
        } else if ("external".equals(openMethod)) {
            return true;
        } else {
            return canUseBrowser;
        }
    }
}
