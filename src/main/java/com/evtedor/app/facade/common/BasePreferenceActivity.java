/*
 * An empty PreferenceActivity subclass that adds no behaviour of its own.
 */
package com.evtedor.app.facade.common;

import android.preference.PreferenceActivity;

public class BasePreferenceActivity extends PreferenceActivity {
}
