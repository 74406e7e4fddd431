/*
 * Gathers, once in the constructor, the account, environment, device, theme and setting values a
 * web page is given, using services looked up through ServiceLocator. Fields the constructor never
 * sets keep their defaults for the caller to fill: userName, docId, openName, version, the font
 * and spacing styles, mode, the render modes and focusNodeId. The constructor also settles the
 * drill method, storing the default on first use and otherwise reading the saved value. Most
 * fields are public; drillMethod and webHost are package-private.
 */
package com.evtedor.app.contract.webview;

import android.app.Activity;

import androidx.annotation.Keep;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.InfoProvideService;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.contract.skinsupport.AppSkinService;

import com.evtedor.app.util.appconfig.AppFirstInstallFlag;
import app.locator.ServiceLocator;
import com.evtedor.app.util.appconfig.AppSettingsManager;

@Keep
public class WebSettingParams {

    public String userName;
    public String curUID;
    public long userLevel;
    public long userCreateTime;
    public String host;
    /**
     * Only a placeholder, since the constructor always overwrites it with WHITE or DARK.
     */
    public String theme = WebViewBridgeService.Value.WHITE;
    public String docId;
    public String openName = "";
    public String version;

    // 当前发布渠道(渠道信息, 无 app 版本)
    public String channel = "";
    public int fontSizeStyle;
    public int largeRowSpacing;
    public String mode;
    public String abSdkVersion = ""; // AB sdk 版本

    public String outlineNoteRenderMode;
    public String mindMapNoteRenderMode;
    public boolean isOpenOfflineCollaborative = false;
    public String focusNodeId;
    /**
     * Package-private, so only code in this package reads or sets it directly. The constructor
     * always assigns it.
     */
    String drillMethod = WebViewBridgeService.Value.DRILL_METHOD.DEFAULT_METHOD;
    /**
     * 容器机型标识
     */
    public String device;
    /**
     * 客户端 build 版本
     */
    public String clientVersion;
    public String deviceId;
    public String osName;
    /**
     * Package-private like drillMethod; the constructor fills it from the URL config.
     */
    String webHost = "";

    /**
     * Only the account is null-checked; every other looked-up service is used directly.
     */
    public WebSettingParams(Activity activity) {
        final AccountService.Account account = ServiceLocator.get(AccountService.class)
                .getAccount();
        final InfoProvideService infoProvideService = ServiceLocator.get(InfoProvideService.class);
        final EnvironmentProvider environmentProvider = ServiceLocator
                .get(EnvironmentProvider.class);
        final RNBridgeService rnBridgeService = ServiceLocator.get(RNBridgeService.class);
        final AppSkinService appSkinService = ServiceLocator.get(AppSkinService.class);
        final StatisticsService statisticsService = ServiceLocator.get(StatisticsService.class);
        final AppSettingsManager appSettingsManager = new AppSettingsManager();
        // Without an account, curUID stays null, and userLevel and userCreateTime stay 0.
        if (account != null) {
            curUID = String.valueOf(account.id);
            userLevel = account.level;
            userCreateTime = account.createTime;
        }

        host = environmentProvider.getUrlConfig().getHost();
        webHost = environmentProvider.getUrlConfig().getWebHost();
        // deviceId takes the statistics service's app id, and abSdkVersion below takes that same
        // service's channel.
        deviceId = statisticsService.getAppId();
        channel = infoProvideService.getChannel();
        osName = infoProvideService.getPlatform();
        device = infoProvideService.getDevice();
        clientVersion = infoProvideService.getClientVersion();
        abSdkVersion = statisticsService.getChannel();
        // Records whether the RN bridge service is ready at construction time; later changes are
        // not picked up.
        isOpenOfflineCollaborative = rnBridgeService.isReady();
        // A light skin gives WHITE and anything else gives DARK, matching the two theme values
        // declared in WebViewBridgeService.Value.
        theme = appSkinService.isLightSkin(activity) ? WebViewBridgeService.Value.WHITE
                : WebViewBridgeService.Value.DARK;
        // When the named first-install flag is present, the flag is reset, tap is saved under the
        // drillMethod key, and the field is set to tap. Otherwise the saved value is read, falling
        // back to tap: if doubleTap was saved, drillMethod becomes doubleTap; if nothing was
        // saved, it becomes tap.
        if (AppFirstInstallFlag.isHasAppFirstInstallFlag("is_new_user_for_zoom_in")) {
            AppFirstInstallFlag.resetAppFirstInstallFlag("is_new_user_for_zoom_in");
            appSettingsManager.put(WebViewBridgeService.Key.DRILL_METHOD,
                    WebViewBridgeService.Value.DRILL_METHOD.DEFAULT_METHOD);
            drillMethod = WebViewBridgeService.Value.DRILL_METHOD.DEFAULT_METHOD;
        } else {
            drillMethod = appSettingsManager.get(WebViewBridgeService.Key.DRILL_METHOD,
                    WebViewBridgeService.Value.DRILL_METHOD.DEFAULT_METHOD);
        }
    }
}
