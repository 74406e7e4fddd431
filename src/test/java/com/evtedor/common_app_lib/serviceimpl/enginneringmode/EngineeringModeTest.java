/*
 * Tests of the engineering mode service and the debug route. The work mode lives in the static
 * WorkModeHolder, which is shared across the process, so the development test sets mode 1 before
 * fetching the service and sets it back to 0 at its end. The release test expects the default mode
 * to count as production. The route test follows the intent started by navigation into a built
 * DebugActivity.
 */
package com.evtedor.common_app_lib.serviceimpl.enginneringmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evtedor.android.debug.DebugActivity;
import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.EnginneringModeService;
import com.evtedor.app.contract.RouteService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A release build keeps its server environment; a development build switches it and keeps
 * the hosts it is given; the debug route opens the engineering page with its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineeringModeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void releaseBuildKeepsItsEnvironment() {
        EnginneringModeService modes = KoinJavaComponent.get(EnginneringModeService.class);
        // In the default production mode, setEnv refuses a change by returning false, and the
        // environment stays 0.
        assertTrue(EnginneringModeService.WorkModeHolder.isProduction());
        assertFalse(modes.setEnv(1));
        assertEquals(0, modes.getEnv());
    }

    @Test
    public void developmentBuildSwitchesEnvironment() {
        EnginneringModeService.WorkModeHolder.setWorkMode(1);
        EnginneringModeService modes = KoinJavaComponent.get(EnginneringModeService.class);
        // The first setEnv(1) returns true because the environment changes from 0. The repeat
        // returns false because it is already 1, so the return value reports whether a change was
        // made.
        assertTrue(modes.setEnv(1));
        assertFalse(modes.setEnv(1));
        modes.setNetParam("stagingHost", "http://localhost:8080");

        assertEquals(1, modes.getEnv());
        assertEquals("http://localhost:8080", modes.getNetParam("stagingHost"));
        EnginneringModeService.WorkModeHolder.setWorkMode(0);
    }

    @Test
    public void debugRouteOpensTheEngineeringPage() {
        KoinJavaComponent.get(RouteService.class).build("/debug/activity").navigation();
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // takes the one the route started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());

        // The page is built from that same intent; setup() runs it through its lifecycle, so its
        // preference entries are in place to count.
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        assertTrue(page.getPreferenceScreen().getPreferenceCount() > 0);
    }
}
