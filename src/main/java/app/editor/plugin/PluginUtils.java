/*
 * Reports every plugin as not blocked; the argument is never read.
 */
package app.editor.plugin;

public final class PluginUtils {

    public static boolean isPluginBlocked(WebPlugin plugin) {
        return false;
    }
}
