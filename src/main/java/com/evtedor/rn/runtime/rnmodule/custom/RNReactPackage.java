/*
 * Replaces MainReactPackage's module lookup with a name switch that builds a fresh framework
 * module for each recognized JS module name and returns null for any other name. The config passed
 * to the second constructor is kept only to hand its Fresco settings to FrescoModule, while the
 * no-argument constructor leaves it null.
 */
package com.evtedor.rn.runtime.rnmodule.custom;

import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;
import com.facebook.react.modules.appstate.AppStateModule;
import com.facebook.react.modules.blob.BlobModule;
import com.facebook.react.modules.blob.FileReaderModule;
import com.facebook.react.modules.camera.CameraRollManager;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.facebook.react.modules.clipboard.ClipboardModule;
import com.facebook.react.modules.datepicker.DatePickerDialogModule;
import com.facebook.react.modules.dialog.DialogModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.modules.i18nmanager.I18nManagerModule;
import com.facebook.react.modules.image.ImageLoaderModule;
import com.facebook.react.modules.intent.IntentModule;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.permissions.PermissionsModule;
import com.facebook.react.modules.share.ShareModule;
import com.facebook.react.modules.sound.SoundManagerModule;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.facebook.react.modules.storage.AsyncStorageModule;
import com.facebook.react.modules.timepicker.TimePickerDialogModule;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.modules.vibration.VibrationModule;
import com.facebook.react.modules.websocket.WebSocketModule;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;

public class RNReactPackage extends MainReactPackage {

    /**
     * Kept separately because it is only read in getModule for the Fresco case; it is null when
     * the no-argument constructor was used.
     */
    private MainPackageConfig mConfig;

    public RNReactPackage() {
        super();
    }

    public RNReactPackage(MainPackageConfig config) {
        super(config);
        mConfig = config;
    }

    /**
     * Each call constructs a new instance, so caching, if any, is up to the caller. The case
     * labels are JS-side module names, not class names; for example, "AsyncSQLiteDBStorage" yields
     * AsyncStorageModule and "DialogManagerAndroid" yields DialogModule.
     */
    @Override
    public NativeModule getModule (String name, ReactApplicationContext context) {
        // A switch on a String compares with equals, so names are case-sensitive, and a null name
        // throws a NullPointerException before any case is tried.
        switch (name) {
            case "AsyncSQLiteDBStorage":
                return new AsyncStorageModule(context);
            case "NativeAnimatedModule":
                return new NativeAnimatedModule(context);
            case "ImageStoreManager":
                return new ImageStoreManager(context);
            case "SoundManager":
                return new SoundManagerModule(context);
            case "DialogManagerAndroid":
                return new DialogModule(context);
            case "CameraRollManager":
                return new CameraRollManager(context);
            case "TimePickerAndroid":
                return new TimePickerDialogModule(context);
            case "FileReaderModule":
                return new FileReaderModule(context);
            case "PermissionsAndroid":
                return new PermissionsModule(context);
            case "ImageLoader":
                return new ImageLoaderModule(context);
            case "I18nManager":
                return new I18nManagerModule(context);
            case "AccessibilityInfo":
                return new AccessibilityInfoModule(context);
            case "StatusBarManager":
                return new StatusBarModule(context);
            case "WebSocketModule":
                return new WebSocketModule(context);
            case "FrescoModule":
                // FrescoModule gets true and the config's Fresco settings; without a config, null
                // is passed and FrescoModule's own handling of a missing config applies.
                return new FrescoModule(context, true, mConfig != null ? mConfig.getFrescoConfig() : null);
            case "DatePickerAndroid":
                return new DatePickerDialogModule(context);
            case "ToastAndroid":
                return new ToastModule(context);
            case "Clipboard":
                return new ClipboardModule(context);
            case "AppState":
                return new AppStateModule(context);
            case "Networking":
                return new NetworkingModule(context);
            case "BlobModule":
                return new BlobModule(context);
            case "ShareModule":
                return new ShareModule(context);
            case "Vibration":
                return new VibrationModule(context);
            case "ImageEditingManager":
                // This name maps to the package's own ImageEditingManagerSelf class rather than to
                // a com.facebook.react module.
                return new ImageEditingManagerSelf(context);
            case "IntentAndroid":
                return new IntentModule(context);
        }
        // Names not listed fall through to null, and super.getModule is never called, so any
        // module the parent package would resolve under another name is not provided by this
        // package.
        return null;
    }
}
