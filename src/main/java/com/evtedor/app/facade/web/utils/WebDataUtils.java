/*
 * Static URL helpers for the web layer, with no shared state. One reads the JSON "intercept" query
 * parameter into InterceptParams. Two strip query parameters: one by plain string splitting, one
 * through Uri.Builder. The last maps a URL's path extension to a MIME type.
 */
package com.evtedor.app.facade.web.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.app.facade.web.resource.InterceptParams;
import com.evtedor.app.util.Log;

public class WebDataUtils {
    private static final String TAG = "WebDataUtils";

    private static final String INTERCEPT = "intercept";
    private static final String MIME_TYPE_IMAGE = "image/*";

    /**
     * 解析url中的参数列表，生成json对象
     *
     * @param url url
     * @return 返回url中参数对象,
     */
    public static InterceptParams getInterceptParams(String url) {
        // This empty object is returned when the url is empty, when it has no intercept parameter,
        // or when parsing throws.
        final InterceptParams InterceptParams = new InterceptParams();

        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    // getQueryParameter decodes the value, so the JSON must be URL-encoded in the
                    // url. For a non-hierarchical URI it throws, and the catch below handles that.
                    String query = uri.getQueryParameter(INTERCEPT);
                    if (!TextUtils.isEmpty(query)) {

                        Log.d(TAG, "getInterceptParams:" + query);
                        final Gson gson = new Gson();
                        // Malformed JSON makes Gson throw, which falls into the catch and yields
                        // the empty default.
                        return gson.fromJson(query, InterceptParams.class);

                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e);
                return InterceptParams;
            }
        }
        return InterceptParams;
    }

    /**
     * 移除掉url中的拦截参数
     */
    public static String removeInterceptQuery(String url) {
        try {
            // Only urls that contain both "?" and "&" after position 0 are rebuilt; with "?" alone
            // the query is dropped only when it is the intercept parameter. For "a?intercept=x&b=1"
            // the result is "a?b=1&".
            int index = url.indexOf("?");
            int index2 = url.indexOf("&");
            if (index > 0 && index < url.length()) {
                String domainWithOutQuery = url.substring(0, index);
                if (index2 > 0 && index2 < url.length()) {
                    String queryStr = url.substring(index + 1);
                    // Any parameter whose text starts with "intercept" is dropped, so
                    // "interceptMode=1" goes too, while "b=1" is kept.
                    String[] queryItnes = queryStr.split("&");
                    StringBuilder domainWithQuery = new StringBuilder(domainWithOutQuery).append("?");
                    for (String param : queryItnes) {
                        if (!param.startsWith(INTERCEPT)) {
                            domainWithQuery.append(param).append("&");
                        }
                    }
                    return domainWithQuery.toString();
                } else {
                    // With "?" but no "&": "a?intercept=x" becomes "a", and "a?b=1" is returned
                    // unchanged.
                    return url.substring(index + 1).startsWith(INTERCEPT) ? domainWithOutQuery : url;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "removeInterceptQuery:", e);
        }
        // Reached when the url has no "?" after position 0 or when the code above throws; the
        // input, null included, comes back as it was.
        return url;
    }

    /**
     * 移除url中名为key的参数，其余参数保留
     */
    public static String removeQueryParameter(String url, String key) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * Matches only the path, so "x/a.js?v=2" gives the script type. The comparison is
     * case-sensitive: ".PNG" and any other extension, or a null path, fall back to text/html.
     */
    public static String getMime(String url) {
        String mime = "text/html";
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path != null) {
            if (path.endsWith(".css")) {
                mime = "text/css";
            } else if (path.endsWith(".js")) {
                mime = "application/x-javascript";
            } else if (path.endsWith(".jpg")
                    || path.endsWith(".gif")
                    || path.endsWith(".png")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".webp")
                    || path.endsWith(".bmp")
                    || path.endsWith(".heic")
                    || path.endsWith(".heif")) {
                // A wildcard image type is used rather than one per extension.
                mime = MIME_TYPE_IMAGE;
            }
        }
        return mime;
    }
}
