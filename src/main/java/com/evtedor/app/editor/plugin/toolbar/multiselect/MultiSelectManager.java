/*
 * Shows and hides a toolbar fragment in the editor in response to messages from the web page. When
 * the plugin becomes visible, it registers two bridge handlers. One turns the view model's
 * print-enabled flag on or off from the page's isOpen value, and the other forwards an
 * expand-or-contract action to the current document. setWebPluginHost must run before onVisible.
 * It observes that flag with the activity as lifecycle owner, adding the fragment while the flag
 * is true and removing it otherwise. The bridge handlers therefore never touch fragments directly;
 * they only change the flag.
 */
package com.evtedor.app.editor.plugin.toolbar.multiselect;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.contract.webview.NativeBridge;
import com.evtedor.app.editor.R;

import com.evtedor.app.util.appconfig.AppSettingsManager;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;

public class MultiSelectManager implements WebPlugin {

    private WebPluginHost host;

    public MultiSelectManager() {
        new AppSettingsManager();
    }

    @Override
    public void onVisible() {
        // The webview can be null, in which case this call registers no handlers.
        BaseWebView webView = host.getWebView();
        if (webView != null) {
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("node-multiSelect", new NodeMultiSelectHandler());
            ((com.evtedor.app.facade.web.NativeBridge) webView.getNativeBridge()).registerHandler("editorAction", new WebEditorBehaviorHandler());
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Removes the fragment found under its class-name tag, if there is one, and returns it. It
     * returns null when none is attached, so a second call does nothing.
     */
    Fragment hideToolbarFragment() {
        FragmentManager supportFragmentManager = host.getActivity2().getSupportFragmentManager();
        Fragment mindMapFragment = supportFragmentManager.findFragmentByTag(MultiSelectFragment.class.getName());
        if (null != mindMapFragment) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(mindMapFragment);
            transaction.commit();
        }
        return mindMapFragment;
    }


    /**
     * Adds a fragment only when none exists under the tag, so repeated true values reuse the
     * existing fragment instead of stacking copies. replace also removes whatever else is in the
     * editor plugin container.
     */
    Fragment showToolbarFragment() {
        FragmentManager supportFragmentManager = host.getActivity2().getSupportFragmentManager();
        Fragment mindMapFragment = supportFragmentManager.findFragmentByTag(MultiSelectFragment.class.getName());
        if (null == mindMapFragment) {
            mindMapFragment = new MultiSelectFragment();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.editor_plugin_container, mindMapFragment, MultiSelectFragment.class.getName());
            transaction.commit();
        }
        return mindMapFragment;
    }

    @Override
    public boolean onBackPressed() {
        return WebPlugin.super.onBackPressed();
    }

    @Override
    public void setWebPluginHost(WebPluginHost host) {
        this.host = host;
        host.getEditorViewModel();
        // The observer lives as long as the activity's lifecycle and casts each value to Boolean.
        // Any value other than TRUE, including null, removes the fragment.
        this.host.getEditorViewModel().getPrintEnabled().observe(this.host.getActivity2(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Boolean aBoolean = (Boolean) o;
                if (Boolean.TRUE == aBoolean) {
                    showToolbarFragment();
                } else {
                    hideToolbarFragment();
                }
            }
        });
    }

    class WebEditorBehaviorHandler extends NativeBridge.AsyncBridgeHandler<WebEditorBehaviorHandler.WebEditorBehavior> {


        @Override
        public JsonObject buildResult(final WebEditorBehavior msgData) {
            // Any other editorAction value is ignored.
            if (TextUtils.equals(WebEditorBehavior.EXPAND_OR_CONTRACT, msgData.editorAction)) {
                host.getEditorViewModel().getCurrentDocument().expandOrContract();
            }
            return null;
        }

        @Keep
        class WebEditorBehavior {
            public static final String EXPAND_OR_CONTRACT = "expand_or_contract";
            public static final int EXPAND_OR_CONTRACT_MAX_NUM = 10;

            public String editorAction;
        }
    }


    class NodeMultiSelectHandler extends NativeBridge.AsyncBridgeHandler<NodeMultiSelectHandler.OpenMessage> {

        @Override
        public JsonObject buildResult(final OpenMessage msgData) {
            // The handler only flips the flag; the observer set in setWebPluginHost does the
            // fragment work.
            if (msgData.isOpen) {
                host.getEditorViewModel().setPrintEnabled(true);
            } else {
                host.getEditorViewModel().setPrintEnabled(false);
            }
            return null;
        }

        @Keep
        class OpenMessage {
            public boolean isOpen;
        }
    }


}
