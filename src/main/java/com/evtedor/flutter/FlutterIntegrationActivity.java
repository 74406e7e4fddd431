/*
 * Hosts Flutter pages in an activity with a transparent status bar, a slide transition when it
 * opens another screen and a close animation on finish. showScreenShot draws the root view into a
 * bitmap and shows it on the cover view. If that bitmap's first and last rows are pure black, it
 * shows the attached engine renderer's bitmap instead. Each method first asks PatchProxy whether a
 * patch handles the call with that method's number; if one does, the method returns at once or, in
 * isBlackBitmap, returns the patch's result.
 */
package com.evtedor.flutter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.flutter.vessel.route.v2.DynamicFlutterActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.evtedor.app.util.Logger;
import com.evtedor.app.util.StatusBarUtil;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;

/**
 * 集成flutter后使用的activity基类
 */
public class FlutterIntegrationActivity extends DynamicFlutterActivity {
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class, which decides per
     * numbered call whether a patch takes over.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7164).isSupported) {
            return;
        }
        super.onDestroy();
        Logger.info("FlutterIntegrationActivity", "onDestroy");

    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7163).isSupported) {
            return;
        }
        super.finish();
        // The transition is set after super.finish() because overridePendingTransition applies to
        // the transition just started; it has its own patch number, separate from finish.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7167).isSupported) {
            overridePendingTransition(R.anim.no_anim, R.anim.close);
        }
    }

    @Override
    public boolean showScreenShotWhenPaused() {
        // Returns true without any patch check.
        return true;
    }

    @Override
    public void showScreenShot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7168).isSupported) {
            return;
        }
        if (isFinishing()){
            return;
        }
        View rootView = getRootView();
        Logger.d("FlutterIntegrationActivity","setsreenshot start");
        if (!PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 7169).isSupported) {
            try {
                // RGB_565 uses 2 bytes per pixel and no alpha, so a 1080x2340 view needs 5,054,400
                // bytes, about half of what ARGB_8888 would take. createBitmap throws if the view
                // has zero width or height, and the catch below handles that.
                Bitmap bitmap = Bitmap.createBitmap(rootView.    getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                rootView.draw(canvas);
                // When the capture looks black, the engine renderer's bitmap is shown instead; if
                // no engine is attached, nothing is set and the cover view keeps whatever it
                // showed before.
                if (isBlackBitmap(bitmap)){
                    Logger.info("FlutterIntegrationActivity","bitmap is black");
                    FlutterEngine engine = getFlutterView().getAttachedFlutterEngine();
                    if (engine!=null){
                        showCoverImage(engine.getRenderer().getBitmap());
                    }
                }else {
                    showCoverImage(bitmap);
                }
            } catch (Exception e) {
                // Any failure here, such as a zero-size view or no Flutter view, is only logged
                // and leaves the cover view untouched.
                Logger.e("FlutterIntegrationActivity",e);
            }
        }
        Logger.d("FlutterIntegrationActivity","setsreenshot end");
    }

    /**
     * Sets the bitmap on the base class's cover view and makes it visible; nothing in this class
     * hides the cover view again.
     */
    private void showCoverImage(Bitmap bitmap){
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7171).isSupported) {
            return;
        }
        ImageView imageView = getCoverView();
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks only the first and last rows against Color.BLACK, so a 100x100 bitmap with black top
     * and bottom rows but a white middle still counts as black. A null or empty bitmap counts as
     * not black, which makes the caller show it as is.
     */
    private boolean isBlackBitmap(Bitmap bitmap){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 7170);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (bitmap == null || bitmap.getByteCount()<=0) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int col = 0;
        while (col < width) {// 扫描首行
            if (bitmap.getPixel(col, 0) != Color.BLACK) {
                return false;// 第一行中有非纯黑色像素点，判定不是纯黑色区域
            }
            col++;
        }

        if (height  > 1) {// 扫描尾行（height(高度)为1时与前面的扫描重复）
            col = 0;
            while (col < width) {
                if (bitmap.getPixel(col, height - 1) != Color.BLACK) {
                    return false;// 最后一行中有非纯黑色像素点，判定不是纯黑色区域
                }
                col++;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7162).isSupported) {
            return;
        }
        // This start trace and the end trace below bracket onCreate; a patched call returns before
        // either is recorded.
        ActivityAgent.onTrace("com.evtedor.flutter.FlutterIntegrationActivity", "onCreate", true);
        //折叠屏分屏相关适配
        Configuration configuration = getResources().getConfiguration();
        // When the configuration text contains hw-magic-windows, the intent gets a viewToken built
        // from this instance's hashCode. It is set before super.onCreate, so the token is already
        // on the intent when the base class creates the page.
        if (configuration.toString().contains("hw-magic-windows")) {
            Intent intent = getIntent();
            intent.putExtra("viewToken", "hw-magic-windows-" + this.hashCode());
            setIntent(intent);
        }
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, true);
        Logger.info("FlutterIntegrationActivity", "oncreate");
        ActivityAgent.onTrace("com.evtedor.flutter.FlutterIntegrationActivity", "onCreate", false);
    }

    @Override
    public void onRegisterPlugins( FlutterEngine flutterEngine, PluginRegistry pluginRegistry) {
        if (PatchProxy.proxy(new Object[]{flutterEngine, pluginRegistry}, this, changeQuickRedirect, false, 7161).isSupported) {
            return;
        }
        // Registers the generated plugin set on the engine this activity is given.
        GeneratedPluginRegistrant.registerWith(flutterEngine, pluginRegistry);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{intent, requestCode, bundle}, this, changeQuickRedirect, false, 7165).isSupported) {
            return;
        }
        super.startActivityForResult(intent, requestCode, bundle);
        // Applies the slide transition right after the launch, under its own patch number,
        // separate from startActivityForResult's.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7166).isSupported) {
            overridePendingTransition(R.anim.right_in_ios, R.anim.left_out_ios);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7172).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.evtedor.flutter.FlutterIntegrationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evtedor.flutter.FlutterIntegrationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed to the patch as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 7173).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.evtedor.flutter.FlutterIntegrationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
