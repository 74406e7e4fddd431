package com.evtedor.app;

import android.app.Application;

import com.evtedor.app.launcher.ApplicationProvider;

/**
 * Named by res/xml/apps_config.xml: the applications that CoreApplication hosts.
 */
public class MubuApplicationProvider implements ApplicationProvider {

    @Override
    public Application[] provideApplications() {
        // Each call makes a new InitApplication; it is the only application the host gets from
        // here.
        return new Application[]{new InitApplication()};
    }
}
