// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

/**
 * Activity that hosts a Flutter page. No Flutter engine can run here: the page is an empty root
 * view and no Flutter view is ever attached.
 */
public class DynamicFlutterActivity extends Activity {
    private FrameLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        setContentView(mRootView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showScreenShotWhenPaused()) {
            showScreenShot();
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public FlutterView getFlutterView() {
        return null;
    }

    public boolean showScreenShotWhenPaused() {
        return false;
    }

    public void showScreenShot() {
    }

    public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
    }
}
