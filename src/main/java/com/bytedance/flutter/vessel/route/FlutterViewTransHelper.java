/*
 * Forwards view operations to a Flutter view that callers hold only as a plain View, so route code
 * can treat both rendering kinds the same way. Each method checks for FlutterTextureView first and
 * then for FlutterView, and casts to whichever matches. Any other View, or null, matches neither
 * branch: the void methods then do nothing and the two getters return null. The ViewType enum lets
 * callers pick which of the two kinds to create.
 */
package com.bytedance.flutter.vessel.route;

import android.view.View;

import com.bytedance.flutter.vessel.utils.ReflectUtils;

import io.flutter.app.FlutterPluginRegistry;
import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterRunArguments;
import io.flutter.view.FlutterTextureView;
import io.flutter.view.FlutterView;

public class FlutterViewTransHelper {
    public static void destroy(View flutterView) {
        if (flutterView instanceof FlutterTextureView) {
            ((FlutterTextureView) flutterView).destroy();
        } else if (flutterView instanceof FlutterView) {
            ((FlutterView) flutterView).destroy();
        }
    }

    public static void detachActivity(View flutterView) {
        if (flutterView instanceof FlutterTextureView) {
            ((FlutterTextureView) flutterView).detachActivity();
        } else if (flutterView instanceof FlutterView) {
            // Unlike the texture branch, FlutterView's detachActivity is not called directly but
            // by name through ReflectUtils.
            ReflectUtils.invokeMethod(FlutterView.class, "detachActivity", flutterView);
        }
    }

    /**
     * Result is null unless the view is one of the two Flutter view kinds.
     */
    public static FlutterNativeView getFlutterNativeView(View flutterView) {
        FlutterNativeView flutterNativeView = null;
        if (flutterView instanceof FlutterTextureView) {
            flutterNativeView = ((FlutterTextureView) flutterView).getFlutterNativeView();
        } else if (flutterView instanceof FlutterView) {
            flutterNativeView = ((FlutterView) flutterView).getFlutterNativeView();
        }
        return flutterNativeView;
    }

    /**
     * Same dispatch as getFlutterNativeView: null for any other view type.
     */
    public static FlutterPluginRegistry getPluginRegistry(View flutterView) {
        FlutterPluginRegistry pluginRegistry = null;
        if (flutterView instanceof FlutterTextureView) {
            pluginRegistry = ((FlutterTextureView) flutterView).getPluginRegistry();
        } else if (flutterView instanceof FlutterView) {
            pluginRegistry = ((FlutterView) flutterView).getPluginRegistry();
        }
        return pluginRegistry;
    }

    public static void runFromBundle(View flutterView, FlutterRunArguments args) {
        if (flutterView instanceof FlutterTextureView) {
            ((FlutterTextureView) flutterView).runFromBundle(args);
        } else if (flutterView instanceof FlutterView) {
            ((FlutterView) flutterView).runFromBundle(args);
        }
    }

    /**
     * Passed as transferType to preCreateFlutterView to choose between the surface-backed and
     * texture-backed view.
     */
    public enum ViewType {
        Surface,
        Texture;
    }
}
