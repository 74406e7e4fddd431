/*
 * Keeps plugins in registration order and forwards lifecycle and back-press events to them.
 */
package com.evtedor.app.editor.pluginmanage;

import java.util.ArrayList;

public class WebPluginManager {

    private final ArrayList<IWebPlugin> mWebPlugins = new ArrayList<>();
    private final IWebPluginHost mHost;

    public WebPluginManager(IWebPluginHost host) {
        mHost = host;
    }

    /**
     * The host is set before the plugin is listed, and duplicates are kept.
     */
    public void registerPlugin(IWebPlugin plugin) {
        plugin.setWebPluginHost(mHost);
        mWebPlugins.add(plugin);
    }

    /**
     * Clears the list after destroying the plugins, so later events reach no plugin.
     */
    public void unregisterPlugin() {
        for (IWebPlugin plugin : mWebPlugins) {
            plugin.onDestroy();
        }
        mWebPlugins.clear();
    }

    public void onWebViewAttach() {
        for (IWebPlugin plugin : mWebPlugins) {
            plugin.onWebViewReady();
        }
    }

    /**
     * The first plugin returning true consumes the press, and later plugins are not asked.
     */
    public boolean onBackPress() {
        for (IWebPlugin plugin : mWebPlugins) {
            if (plugin.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
