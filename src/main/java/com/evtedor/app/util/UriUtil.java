package com.evtedor.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

/** Url query parameters and file Uris for intents. */
public final class UriUtil {

    private UriUtil() {
    }

    /** The url with each entry added as a query parameter (values are encoded). */
    public static String appendUrlQueryParam(String url, Map<String, String> params) {
        // A null or empty url, or no parameters, returns the url unchanged.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        // Existing query parameters stay; a key already present is added again, not replaced.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key are skipped.
            if (entry.getKey() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Puts the file into the intent as data of the given type: through the app's file provider
     * (authority package name + ".provider") with read (and, if asked, write) permission from
     * Android 7 on, as a file Uri before.
     */
    public static void setFileIntentData(Context context, Intent intent, String type, File file, boolean writeAble) {
        Uri uri;
        // From Android 7 on, a file Uri in an intent fails, so a content Uri from the provider is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The file must lie under a path this provider is configured for, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        // Set together because setting the data alone would clear the type.
        intent.setDataAndType(uri, type);
    }
}
