/*
 * Drives the React Native "route" module the way an RN page would, and checks which native
 * activity each location starts. The test waits for the React context before it fetches the
 * module. After each request it idles the main looper so the posted start runs, then reads the
 * start from the application's started-activity queue. getNextStartedActivity removes the intent
 * it returns, so the second read sees only the tutorial start.
 */
package com.evtedor.app.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.rn.common_business.RNBridge;
import com.evtedor.rn.runtime.rnmodule.route.RouteModule;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An RN page asks native, through the "route" module, to open the main page; the main page
 * starts as a new task in place of the old one. Its tutorial page request opens the editor host.
 */
@RunWith(RobolectricTestRunner.class)
public class RnOpensNativePageTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void mainAndTutorialPageRequestsOpenTheirPages() throws Exception {
        AppProcess.signIn(8501L);
        // The route module needs a live React context; without this wait, the module lookup or the
        // route call could run before the bridge exists.
        AppProcess.idleUntil(() -> RNBridge.getInstance().getRNRuntime().getReactInstanceManager().getCurrentReactContext() != null);
        RouteModule route = AppProcess.rnModule("route");
        JavaOnlyMap params = new JavaOnlyMap();
        params.putString("location", "/mainPage");
        route.route(params, false);
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), page.getComponent().getClassName());
        // A set FLAG_ACTIVITY_CLEAR_TASK bit means the main page replaces the existing task rather
        // than stacking on top of it.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The same map is reused; putString overwrites "location", so only the path changes
        // between the two requests.
        params.putString("location", "/tutorialPage");
        route.route(params, false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent tutorial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorDocumentHostActivity.class.getName(), tutorial.getComponent().getClassName());
    }
}
