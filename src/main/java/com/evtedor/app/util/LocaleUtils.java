package com.evtedor.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Keeps the app's resources in the locale the app chose, whatever the system uses. */
public final class LocaleUtils {

    private static Locale appLocale;

    private LocaleUtils() {
    }

    /** Makes the locale the default and applies it to the context's (and the app's) resources. */
    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Context context, Locale locale) {
        if (context == null || locale == null) {
            return;
        }
        appLocale = locale;
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            apply(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** The context's resources in the app's locale. */
    public static Resources getDefaultResources(Context context) {
        if (appLocale == null || appLocale.equals(context.getResources().getConfiguration().locale)) {
            return context.getResources();
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(appLocale);
        return context.createConfigurationContext(config).getResources();
    }
}
