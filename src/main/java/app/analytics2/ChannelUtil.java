/*
 * Resolves the distribution channel name once per process. It takes the channel stored in default
 * shared preferences only when it carries the matching version number; otherwise it reads the
 * channel through WalleChannelReader and stores it with that version, falling back to "test". The
 * result stays in a static cache, so later calls return it without touching preferences.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtil {
    private static final String CHANNEL_VALUE_KEY = "cztchannel";
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    private static final int CHANNEL_VERSION = 28200;
    private static final String DEFAULT_CHANNEL = "test";

    private static String channelCache;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        String channel = DEFAULT_CHANNEL;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int channelVersion = sp.getInt(CHANNEL_VERSION_KEY, -1);
        // Cleared first so the version check below decides; a missing or different stored version
        // leaves it empty and forces a fresh read.
        channelCache = "";
        // Only trust the stored channel when it was written by this version
        if (channelVersion != -1 && CHANNEL_VERSION == channelVersion) {
            channelCache = sp.getString(CHANNEL_VALUE_KEY, "");
        }

        if (!TextUtils.isEmpty(channelCache)) {
            channel = channelCache;
        } else {
            channelCache = WalleChannelReader.getChannel(context);
            if (!TextUtils.isEmpty(channelCache)) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString(CHANNEL_VALUE_KEY, channelCache);
                editor.putInt(CHANNEL_VERSION_KEY, CHANNEL_VERSION);
                editor.apply();
                channel = channelCache;
            } else {
                // Caching the default means a missing channel is not read again in this process;
                // this call returns "test" too, since channel started as the default.
                channelCache = DEFAULT_CHANNEL;
            }
        }
        return channel;
    }
}
