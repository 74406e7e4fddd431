/*
 * Maps a native module name requested by React Native to a new instance of the matching module, or
 * to null when the name is not handled. Each createModule call builds a new object from the given
 * context. The provider keeps no state and no cache, so repeated calls for one name return
 * distinct instances.
 */
package com.evtedor.rn.runtime.rnmodule.custom;

import androidx.annotation.Nullable;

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

import moduleprovider.BaseModuleProvider;

public class CustomModuleProvider extends BaseModuleProvider {

    /**
     * Nullable because any name outside the switch falls through to the final return. The match is
     * an exact, case-sensitive string comparison, so a name such as "toastandroid" yields null.
     */
    @Nullable
    @Override
    public NativeModule createModule(String name, ReactApplicationContext reactContext) {
        // The case labels are the requested module names, which need not match the Java class:
        // "AsyncSQLiteDBStorage" yields AsyncStorageModule and "DialogManagerAndroid" yields
        // DialogModule.
        switch (name) {
            case "ToastAndroid":
                return new ToastModule(reactContext);
            case "AsyncSQLiteDBStorage":
                return new AsyncStorageModule(reactContext);
            case "ImageStoreManager":
                return new ImageStoreManager(reactContext);
            case "SoundManager":
                return new SoundManagerModule(reactContext);
            case "DialogManagerAndroid":
                return new DialogModule(reactContext);
            case "CameraRollManager":
                return new CameraRollManager(reactContext);
            case "TimePickerAndroid":
                return new TimePickerDialogModule(reactContext);
            case "FileReaderModule":
                return new FileReaderModule(reactContext);
            case "PermissionsAndroid":
                return new PermissionsModule(reactContext);
            case "ImageLoader":
                return new ImageLoaderModule(reactContext);
            case "I18nManager":
                return new I18nManagerModule(reactContext);
            case "AccessibilityInfo":
                return new AccessibilityInfoModule(reactContext);
            case "StatusBarManager":
                return new StatusBarModule(reactContext);
            case "WebSocketModule":
                return new WebSocketModule(reactContext);
            case "FrescoModule":
                // FrescoModule is the only case given extra arguments. true asks it to clear
                // Fresco's caches when the module is destroyed, and a null pipeline config lets
                // the module build its default one.
                return new FrescoModule(reactContext, true, null);
            case "DatePickerAndroid":
                return new DatePickerDialogModule(reactContext);
            case "ImageEditingManager":
                // ImageEditingManagerSelf comes from this package rather than from React Native,
                // so changes to image editing behaviour belong in that class, not in the stock
                // module.
                return new ImageEditingManagerSelf(reactContext);
            case "Clipboard":
                return new ClipboardModule(reactContext);
            case "IntentAndroid":
                return new IntentModule(reactContext);
            case "AppState":
                return new AppStateModule(reactContext);
            case "Networking":
                return new NetworkingModule(reactContext);
            case "BlobModule":
                return new BlobModule(reactContext);
            case "ShareModule":
                return new ShareModule(reactContext);
            case "NativeAnimatedModule":
                return new NativeAnimatedModule(reactContext);
            case "Vibration":
                return new VibrationModule(reactContext);
            // Unknown names break out here instead of returning, and so reach the single null
            // return below.
            default:
                break;
        }
        // Callers must handle null, which means this provider does not supply the requested
        // module.
        return null;
    }
}
