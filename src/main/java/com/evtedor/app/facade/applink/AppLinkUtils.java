/*
 * Recognizes app-link URLs: the host is the configured domain or one of its subdomains, and the
 * path is under the client prefix.
 */
package com.evtedor.app.facade.applink;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

public final class AppLinkUtils {

    public static final String HOST_MUBU = "open.notes.example";

    public static final String PATH_PREFIX = "/client";

    public static final String PRI_SCHEME_MUBU = "mubu";

    /**
     * 判断打开的Path是不是用来跳转 app 的
     */
    public static boolean isAppLinkUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        String path = uri.getPath();
        return host != null && path != null && isMubuHost(host) && path.startsWith(PATH_PREFIX);
    }

    private static boolean isMubuHost(String host) {
        String lowerHost = host.toLowerCase(Locale.ROOT);
        // The host is lowercased first, and the leading dot keeps xopen.notes.example from
        // matching while sub.open.notes.example matches.
        return lowerHost.equals(HOST_MUBU) || lowerHost.endsWith("." + HOST_MUBU);
    }

    /**
     * A null or empty string returns false without parsing; any other string is parsed and checked
     * by the Uri overload.
     */
    public static boolean isAppLinkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return isAppLinkUrl(Uri.parse(url));
    }
}
