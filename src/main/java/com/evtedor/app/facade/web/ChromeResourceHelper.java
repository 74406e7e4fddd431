/*
 * Finds the APK path of the installed WebView package and adds it to this context's AssetManager
 * by calling the hidden addAssetPath method through reflection.
 */
package com.evtedor.app.facade.web;

import android.content.Context;
import android.content.res.AssetManager;

import java.lang.reflect.Method;

/**
 * Android 6.0 以下用非 Activity 的 context 创建 WebView 时，需把 WebView 实现包的资源加进 AssetManager，
 * 否则长按菜单等用到的资源找不到
 */
public class ChromeResourceHelper {

    private static final String WEBVIEW_PACKAGE = "com.google.android.webview";

    /**
     * @return 是否加入成功
     */
    public static boolean addChromeResource(Context context) {
        try {
            String path = context.getPackageManager().getApplicationInfo(WEBVIEW_PACKAGE, 0).sourceDir;
            AssetManager assets = context.getResources().getAssets();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            // addAssetPath returns 0 on failure, so any other value counts as success.
            return (int) addAssetPath.invoke(assets, path) != 0;
        } catch (Exception e) {
            // A missing package, a missing method or any other failure gives false.
            return false;
        }
    }
}
