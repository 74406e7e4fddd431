/*
 * Base fragment that shows a React Native component inside an ordinary activity by sending its
 * lifecycle and activity events through an RNHostActivityProxy. Subclasses supply the engine, the
 * JS component name and the launch options. onAttach builds the proxy and root view and starts the
 * app, and onCreateView returns that view. onResume reports a pause and then a resume to the
 * engine, and onDestroy unmounts the app and notifies the engine.
 */
package com.evtedor.rn.common_business.route.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.evtedor.rn.runtime.RNRuntimeEngine;

public abstract class RNRouteFragment extends Fragment implements IRNDependActivityEvent {
    private RNHostActivityProxy mRNHostActivityProxy;
    private ReactRootView mReactRootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the root view prepared in onAttach, since this fragment never inflates a layout.
        return mReactRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The proxy and root view survive a re-attach, but loadApp runs again on every attach.
        if (mRNHostActivityProxy == null) {
            mRNHostActivityProxy = new RNHostActivityProxy(getBridgeEngine(), getActivity());
        }

        if (mReactRootView == null) {
            mReactRootView = mRNHostActivityProxy.getReactRootView();
        }

        mRNHostActivityProxy.loadApp(getBridgeEngine().getReactInstanceManager(), getJSMainComponentName(), getLaunchOptions());
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each fragment resume the engine first gets a pause and then a resume that carries
        // this fragment's proxy.
        mRNHostActivityProxy.pause();
        mRNHostActivityProxy.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRNHostActivityProxy.destroyHost();
    }

    protected void onVisibleToUser() {
        // Requires the engine to have a current React context. The event is emitted with no
        // payload.
        getBridgeEngine()
                .getReactInstanceManager()
                .getCurrentReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("settingPageRestoreNavigation", null);
    }

    protected boolean onBackPress() {
        // Returns the delegate's back result, so the caller can fall back to its own handling when
        // this returns false.
        return mRNHostActivityProxy.backPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mRNHostActivityProxy.newIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRNHostActivityProxy.activityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The proxy stores this result and passes it to the permission listener on the next
        // onResume.
        mRNHostActivityProxy.requestPermissionsResult(requestCode, permissions, grantResults);
    }


    protected abstract RNRuntimeEngine getBridgeEngine();

    protected abstract String getJSMainComponentName();

    protected abstract Bundle getLaunchOptions();

}
