package com.evtedor.rn.common_business.route.fragment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.evtedor.rn.runtime.RNRuntimeEngine;

import javax.annotation.Nullable;

class RNHostActivityProxy extends AppCompatActivity implements PermissionAwareActivity, DefaultHardwareBackBtnHandler {
    /**
     * Created in the constructor with a null main component name. The component name reaches React
     * through loadApp instead.
     */
    private ActivityDelegateProxy mActivityDelegateProxy;
    /**
     * Serves as the delegate's ReactNativeHost and also receives the resume, pause and destroy
     * notifications.
     */
    private final RNRuntimeEngine mRNRuntimeEngine;
    private final FragmentActivity mHostActivity;

    /**
     * Set by requestPermissions and cleared once the listener reports the result as handled.
     */
    private PermissionListener mPermissionListener;
    /**
     * Holds a pending result delivery, and is non-null only between requestPermissionsResult and
     * the next resume.
     */
    private Callback mPermissionsCallback;

    public RNHostActivityProxy(RNRuntimeEngine engine, FragmentActivity hostActivity) {
        mRNRuntimeEngine = engine;
        mHostActivity = hostActivity;
        // Gives this ContextWrapper a base, because Context methods not overridden below would
        // otherwise have nothing to delegate to.
        attachBaseContext(hostActivity.getBaseContext());
        mActivityDelegateProxy = new ActivityDelegateProxy(engine, this, null);
    }

    void loadApp(ReactInstanceManager manager, String jsMainComponentName, Bundle launchOptions) {
        // Mounts the component on the delegate's cached root view, which is the same view
        // getReactRootView returns.
        mActivityDelegateProxy.getReactRootView().startReactApplication(manager, jsMainComponentName, launchOptions);
    }

    ReactRootView getReactRootView() {
        return mActivityDelegateProxy.getReactRootView();
    }


    @Override
    public void startActivity(Intent intent) {
        // Starts are issued by the host activity.
        getProxyActivity().startActivity(intent);
    }


    protected void resume() {
        // The engine is passed this proxy, not the host, as the resumed activity.
        mRNRuntimeEngine.onActivityResume(this);
        // Runs a permission result stored by requestPermissionsResult, then clears it so it runs
        // only once.
        if (mPermissionsCallback != null) {
            mPermissionsCallback.invoke();
            mPermissionsCallback = null;
        }
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return getProxyActivity().checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return getProxyActivity().checkSelfPermission(permission);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return getProxyActivity().shouldShowRequestPermissionRationale(permission);
    }


    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Only the latest listener is kept, so a second request before the first result replaces
        // the earlier listener.
        mPermissionListener = listener;
        // The system result arrives at the host and reaches this class through
        // requestPermissionsResult, which RNRouteFragment calls from onRequestPermissionsResult.
        getProxyActivity().requestPermissions(permissions, requestCode);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        mActivityDelegateProxy.onActivityResult(requestCode, resultCode, data);
    }

    public boolean backPressed() {
        return mActivityDelegateProxy.onBackPressed();
    }

    public boolean newIntent(Intent intent) {
        return mActivityDelegateProxy.onNewIntent(intent);
    }

    public void requestPermissionsResult(final int requestCode,
                                         final String[] permissions,
                                         final int[] grantResults) {
        // Delivered to the listener on the next resume
        mPermissionsCallback =
                new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        // The listener is dropped only when it returns true. If it returns false
                        // it stays for a later result. With no listener, the result is discarded.
                        if (mPermissionListener != null &&
                                mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                            mPermissionListener = null;
                        }
                    }
                };
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        getProxyActivity().startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getProxyActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public Window getWindow() {
        return getProxyActivity().getWindow();
    }

    @Override
    public Object getSystemService(String name) {
        return getProxyActivity().getSystemService(name);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getProxyActivity().getFragmentManager();
    }

    @Override
    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        return getProxyActivity().getSupportFragmentManager();
    }

    @Override
    public Context getApplicationContext() {
        return getProxyActivity().getApplicationContext();
    }

    @Override
    public AssetManager getAssets() {
        return getProxyActivity().getAssets();
    }

    @Override
    public Resources getResources() {
        return getProxyActivity().getResources();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return getProxyActivity().getApplicationInfo();
    }

    /**
     * Every delegated call in this class goes through this host reference.
     */
    FragmentActivity getProxyActivity() {
        return mHostActivity;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JS does not consume back, so the host activity's own back
        // handling runs.
        getProxyActivity().onBackPressed();
    }

    @Override
    public void finish() {
        // This finishes the host activity, not just the fragment's content.
        getProxyActivity().finish();
    }

    void pause() {
        // Only the engine is notified, and no activity is passed to it.
        mRNRuntimeEngine.onActivityPause();
    }

    void destroyHost() {
        // Detaches the JS app from the shared root view before the engine is told this proxy is
        // gone.
        mActivityDelegateProxy.getReactRootView().unmountReactApplication();
        mRNRuntimeEngine.onActivityDestory(this);
    }

    /**
     * Its ReactNativeHost is the engine. The overrides that only call super keep the base
     * behaviour unchanged.
     */
    private static class ActivityDelegateProxy extends ReactActivityDelegate {
        private ReactRootView mReactRootView;
        private RNRuntimeEngine mRNRuntimeEngine;

        public ActivityDelegateProxy(RNRuntimeEngine engine, Activity activity, @Nullable String mainComponentName) {
            super(activity, mainComponentName);
            mRNRuntimeEngine = engine;
        }

        @Override
        protected void onPause() {
            super.onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        protected ReactRootView getReactRootView() {
            if (mReactRootView == null) {
                // Created on first use through the base createRootView and then reused, so
                // loadApp, getReactRootView and destroyHost all act on one view.
                mReactRootView = super.createRootView();
            }
            return mReactRootView;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return super.onKeyUp(keyCode, event);
        }

        @Override
        public boolean onKeyLongPress(int keyCode, KeyEvent event) {
            return super.onKeyLongPress(keyCode, event);
        }

        @Override
        public boolean onBackPressed() {
            return super.onBackPressed();
        }

        @Override
        public boolean onNewIntent(Intent intent) {
            return super.onNewIntent(intent);
        }

        @Override
        protected ReactNativeHost getReactNativeHost() {
            // Because the engine is the host, the delegate's instance manager is the engine's.
            return mRNRuntimeEngine;
        }
    }
}
