/*
 * Builds the visibility and locale services directly on the application instead of taking them
 * from the container, so each test works with a fresh instance driven by real activity lifecycles
 * and configuration changes.
 */
package com.evtedor.common_app_lib.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;


import com.evtedor.app.AppProcess;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app counts as visible while one of its screens is started, and the locale service
 * reports the locale of the current configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossCuttingServicesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void visibleWhileAScreenIsStarted() {
        Application app = RuntimeEnvironment.getApplication();
        AppVisibleServiceImpl service = new AppVisibleServiceImpl(app);
        // Before any screen starts, the app is not visible.
        assertFalse(service.appIsVisible());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(service.appIsVisible());
        assertEquals(Boolean.TRUE, service.getAppVisibleMonitor().getValue());

        // The second screen starts before the first stops, so at least one screen is always
        // started and the app stays visible.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(service.appIsVisible());

        second.pause().stop();
        // Once the last started screen stops, both the direct check and the monitor report not
        // visible.
        assertFalse(service.appIsVisible());
        assertEquals(Boolean.FALSE, service.getAppVisibleMonitor().getValue());
    }

    @Test
    public void localeFollowsTheConfiguration() {
        SysLocaleService service = new SysLocaleService(RuntimeEnvironment.getApplication());
        // The qualifiers change after the service is built, so the service must read the
        // configuration on each call, not once at construction.
        RuntimeEnvironment.setQualifiers("fr-rCA");
        assertEquals("fr", service.provideLanguage());
        assertEquals("CA", service.provideRegion());
    }
}
