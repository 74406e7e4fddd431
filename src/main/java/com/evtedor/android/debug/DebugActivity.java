package com.evtedor.android.debug;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The engineering-mode page: app and resource versions (a tap copies them) and the DNS override
 * the network layer reads.
 */
@SuppressWarnings("deprecation")
public class DebugActivity extends PreferenceActivity {

    private GeneralDebugInfo generalDebugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPreferenceScreen has no screen until the preferences are added, so GeneralDebugInfo
        // must be built after this line.
        addPreferencesFromResource(R.xml.debug_preferences);
        generalDebugInfo = new GeneralDebugInfo(getPreferenceScreen(), this);
        generalDebugInfo.setupPreferences();
    }

    @Override
    public void onBackPressed() {
        // The page closes only when GeneralDebugInfo does not handle back itself. It is also
        // closed when back comes before onCreate has set the field.
        if (generalDebugInfo == null || !generalDebugInfo.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
