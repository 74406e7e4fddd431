/*
 * A BridgeWebView that, once its parent setup is done, chooses the WebView force-dark setting from
 * the app skin service on API 29 and later.
 */
package com.evtedor.app.facade.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import app.locator.ServiceLocator;
import com.evtedor.app.contract.skinsupport.AppSkinService;

public class CommonBridgeWebView extends BridgeWebView {

    public CommonBridgeWebView(Context context) {
        super(context);
        applyForceDark();
    }

    public CommonBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyForceDark();
    }

    public CommonBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyForceDark();
    }

    /**
     * In app dark mode, force dark is on only when no skin is available for this context, and off
     * otherwise. Outside dark mode the skin theme decides: "dark" turns it on, "white" turns it
     * off, and any other value, null included, leaves the WebView default.
     */
    private void applyForceDark() {
        WebSettings webSettings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                AppSkinService appSkinService = ServiceLocator.get(AppSkinService.class);
                if (appSkinService.isDarkMode()) {
                    if (!appSkinService.isSkinAvailable(getContext())) {
                        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                    } else {
                        webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
                    }
                } else {
                    String currentTheme = appSkinService.getSkinTheme();
                    if (TextUtils.equals(currentTheme, "dark")) {
                        //强制开启webview的黑暗模式
                        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                    } else if (TextUtils.equals(currentTheme, "white")) {
                        //关闭webview的黑暗模式
                        webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
                    }
                }
            } catch (Exception e) {
                // A failed service lookup or skin query is printed, and the settings stay as they
                // were.
                e.printStackTrace();
            }
        }
    }
}
