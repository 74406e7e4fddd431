// Stand-in for the maker's Flutter "vessel" SDK (not served by any registry): only what the tree calls.
package com.bytedance.flutter.vessel.route.v2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Activity that hosts a Flutter page. No Flutter engine can run here: the page is a root view
 * holding a Flutter view with no engine attached.
 */
public class DynamicFlutterActivity extends Activity {
    private FrameLayout mRootView;
    private FlutterView mFlutterView;
    private ImageView mCoverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = new FrameLayout(this);
        mFlutterView = new FlutterView(this);
        mRootView.addView(mFlutterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(this);
        mCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
        mCoverView.setVisibility(View.GONE);
        mRootView.addView(mCoverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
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

    /** The image laid over the page, e.g. a screenshot shown while it is paused. */
    public ImageView getCoverView() {
        return mCoverView;
    }

    public FlutterView getFlutterView() {
        return mFlutterView;
    }

    public boolean showScreenShotWhenPaused() {
        return false;
    }

    public void showScreenShot() {
    }

    public void onRegisterPlugins(FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
    }
}
