/*
 * Host side of the plugin contract: exposes the web view, activity, editor view model, typed
 * services and a loading indicator.
 */
package com.evtedor.app.editor.pluginmanage;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.webview.AbstractBridgeWebView;

public interface IWebPluginHost {

    AbstractBridgeWebView getWebView();

    FragmentActivity getActivityHost();

    EditorViewModel getEditorViewModel();

    <T> T getService(Class<T> name);

    void showLoading();

    void hideLoading();
}
