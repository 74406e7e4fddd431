/*
 * Plugin callbacks for host injection, web-view readiness, destruction and back presses.
 */
package com.evtedor.app.editor.pluginmanage;

public interface IWebPlugin {

    void setWebPluginHost(IWebPluginHost webPluginHost);

    void onDestroy();

    void onWebViewReady();

    default boolean onBackPressed() {
        return false;
    }
}
