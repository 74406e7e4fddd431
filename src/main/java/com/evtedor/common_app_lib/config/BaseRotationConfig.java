/*
 * Keeps a table of screen orientation values per activity class and device type, which callers
 * read back through getOrientation. registerDefaults fills in the built-in entries, and subclasses
 * add or replace entries through putOrientation. Writes and reads both go through buildKey, so the
 * same class and device type always map to the same string. A pair that was never stored gives
 * SCREEN_ORIENTATION_INVALID.
 */
package com.evtedor.common_app_lib.config;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.evtedor.app.contract.ProviderLocator;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.template.center.AllTemplatesActivity;
import com.evtedor.app.list.template.preview.TemplatePreViewActivity;
import com.evtedor.app.share.docshare.ShareDocumentActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 横竖屏锁定参数配置
 */
public abstract class BaseRotationConfig implements ProviderLocator.RotationConfigProvider {

    /**
     * Keyed by buildKey strings; a later put for the same class and device type replaces the
     * earlier value.
     */
    private Map<String, Integer> orientationMap = new HashMap<>();

    /**
     * Joins the canonical class name and the device code, so EditorDocumentHostActivity on PAD
     * gives "com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity-2". A null class or NO
     * gives the empty string, which putOrientation never stores, so such lookups fall through to
     * INVALID.
     */
    private String buildKey(Class activityClass, @DeviceType int deviceType) {
        if (activityClass == null || deviceType == DeviceType.NO) {
            return "";
        }
        return activityClass.getCanonicalName() + "-" + deviceType;
    }

    public int getOrientation(Class activityClass, @DeviceType int deviceType) {
        String key = buildKey(activityClass, deviceType);
        // ALL is not expanded here: a lookup with PHONE does not match an entry stored under ALL,
        // and the reverse also holds.
        if (orientationMap.containsKey(key)) {
            return orientationMap.get(key);
        }
        return ScreenOrientationValue.SCREEN_ORIENTATION_INVALID;
    }

    /**
     * A subclass that overrides this must call super so these entries exist; any put it makes
     * after that call overwrites a matching default.
     */
    @CallSuper
    public void registerDefaults(Context context) {
        //编辑器在 pad 和 phone 上都跟随用户方向
        putOrientation(EditorDocumentHostActivity.class, DeviceType.PAD, ScreenOrientationValue.SCREEN_ORIENTATION_USER);
        putOrientation(EditorDocumentHostActivity.class, DeviceType.PHONE, ScreenOrientationValue.SCREEN_ORIENTATION_USER);
        //分享独立窗口，跟随 manifest 配置，pad和phone
        putOrientation(ShareDocumentActivity.class, DeviceType.PAD, ScreenOrientationValue.SCREEN_ORIENTATION_FOLLOW_MANIFEST);
        putOrientation(ShareDocumentActivity.class, DeviceType.PHONE, ScreenOrientationValue.SCREEN_ORIENTATION_FOLLOW_MANIFEST);
        //模板中心在 pad 上跟随用户方向
        putOrientation(AllTemplatesActivity.class, DeviceType.PAD, ScreenOrientationValue.SCREEN_ORIENTATION_USER);
        // 模板预览在 pad 上跟随用户方向
        putOrientation(TemplatePreViewActivity.class, DeviceType.PAD, ScreenOrientationValue.SCREEN_ORIENTATION_USER);
    }

    protected void putOrientation(Class activityClass, @DeviceType int deviceType, @ScreenOrientationValue int orientation) {
        String key = buildKey(activityClass, deviceType);
        if (!TextUtils.isEmpty(key)) {
            orientationMap.put(key, orientation);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType {
        int NO = 0;
        int PHONE = 1;
        int PAD = 2;
        int ALL = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenOrientationValue {
        /**
         * These two values sit at the int extremes, away from the ActivityInfo orientation
         * constants, so neither can be mistaken for a real orientation request.
         */
        int SCREEN_ORIENTATION_INVALID = Integer.MIN_VALUE;
        int SCREEN_ORIENTATION_FOLLOW_MANIFEST = Integer.MAX_VALUE;
        int SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        int SCREEN_ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int SCREEN_ORIENTATION_USER = ActivityInfo.SCREEN_ORIENTATION_USER;
    }
}
