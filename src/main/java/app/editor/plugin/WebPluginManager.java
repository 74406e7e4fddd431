/*
 * Keeps plugins in insertion order, gives each the host as it is added, and forwards visibility,
 * back-press and destroy events to them in that order. destroyPlugins also empties the list, so
 * the manager can be refilled afterwards.
 */
package app.editor.plugin;

import java.util.ArrayList;

public class WebPluginManager {

    private final WebPluginHost host;
    private final ArrayList<WebPlugin> plugins = new ArrayList<>();

    public WebPluginManager(WebPluginHost host) {
        this.host = host;
    }

    /**
     * @return 是否已处理
     */
    public boolean dispatchBackPressed() {
        for (WebPlugin plugin : plugins) {
            // Once one plugin consumes the press, later plugins are not asked.
            if (plugin.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void dispatchVisible() {
        for (WebPlugin plugin : plugins) {
            plugin.onVisible();
        }
    }

    /**
     * 添加插件
     *
     * @param plugin WebPlugin
     */
    public void addPlugin(WebPlugin plugin) {
        plugin.setWebPluginHost(host);
        plugins.add(plugin);
    }

    /**
     * 销毁并移除所有插件
     */
    public void destroyPlugins() {
        for (WebPlugin plugin : plugins) {
            plugin.onDestroy();
        }
        plugins.clear();
    }
}
