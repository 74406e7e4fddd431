/*
 * Drives the app's route service inside a Robolectric process and checks the activity it asks to
 * start. The first test waits for a React context and routes to a path. It builds the recorded
 * RoutePageActivity from the captured intent, reads the ReactRootView in its content frame, then
 * calls the route module's backToNative and expects the page to finish. The second test routes to
 * the same path twice and checks that the second intent keeps neither the first call's string
 * extra nor its CLEAR_TASK flag.
 */
package com.evtedor.rn.common_business.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.rnmodule.route.RouteModule;
import com.facebook.react.ReactRootView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A route the table hands to RN opens the RN page host, which shows the route app at the
 * route's location; the page's "back to native" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRnPagesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void rnRouteOpensTheRnPageAndGoesBack() throws Exception {
        AppProcess.agreedBefore();
        // Polls until the RN bridge's instance manager holds a current React context, so the page
        // built below has a running runtime to show the route app in.
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);
        KoinJavaComponent.get(RouteService.class).build("/login/activity").navigation();

        // Under Robolectric navigation() only records the start on the shadow application;
        // getNextStartedActivity takes that intent off the record.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoutePageActivity.class.getName(), intent.getComponent().getClassName());
        RoutePageActivity page = Robolectric.buildActivity(RoutePageActivity.class, intent).setup().get();
        // The host puts the root view as the first child of the content frame; if something else
        // is there, this cast throws.
        ReactRootView root = (ReactRootView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("RouteApp", root.getJSModuleName());
        // The page gets the route's location, /login, not the full path /login/activity it was
        // routed by.
        assertEquals("/login", root.getAppProperties().getString(RouteConstants.LOCATION_ID));

        ((RouteModule) AppProcess.rnModule("route")).backToNative();
        // Runs whatever backToNative queued on the main looper before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anRnRouteDoesNotKeepTheExtrasAndFlagsOfAnEarlierOne() {
        AppProcess.agreedBefore();
        RouteService routes = KoinJavaComponent.get(RouteService.class);
        routes.build("/login/activity").withString("login_type", "password")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        // Consumes the first route's intent, so the next read returns the second route's.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        routes.build("/login/activity").navigation();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Route params sit in a bundle nested inside the route bundle extra.
        Bundle params = intent.getBundleExtra(RouteConstants.ROUTE_BUNDLE_KEY).getBundle(RouteConstants.ROUTE_PARAMS);
        assertFalse(params.containsKey("login_type"));
        // The params still hold show_env_switch, which neither call set, so only the earlier
        // caller's own extra is gone.
        assertTrue(params.getBoolean("show_env_switch"));
        // Masking with CLEAR_TASK gives 0 only when that bit is absent from the second intent's
        // flags.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
