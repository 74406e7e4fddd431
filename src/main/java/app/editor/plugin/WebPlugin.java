/*
 * Contract for web plugins: host injection, visibility, back-press and destruction callbacks.
 */
package app.editor.plugin;

public interface WebPlugin {

    void onVisible();

    /**
     * 拦截back事件的改造-插件处理
     */
    default boolean onBackPressed() {
        return false;
    }

    void onDestroy();

    void setWebPluginHost(WebPluginHost webHost);
}
