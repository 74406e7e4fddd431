/*
 * Tests TutorialDocumentHostActivity, reached through RouteService's /tutorial/activity route with
 * two tutorial documents passed as a JSON string. Each test reads the recorded start and builds
 * the activity from it, then waits until the page's web view exists. The first test taps
 * skip_tutorial and checks that the page finishes, MainTabActivity starts and the skip-tutorial
 * setting is stored as true. The second posts a failed and then a successful opened message
 * through the NativeBridge, with a tap on start_tutorial between them. It then reads the last
 * script the web view evaluated.
 */
package com.evtedor.app.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.facade.web.NativeBridge;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tutorial page opens with its two tutorial documents and the intro over them; closing
 * the intro leaves the tutorial for the main page, which then offers the tutorial again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class TutorialTest {

    /**
     * A new rule instance is created for each test method.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void closingTheIntroLeavesForTheMainPage() throws Exception {
        AppProcess.signIn(4401L);
        JSONObject doc = new JSONObject().put("name", "Tutorial").put("definition", "{\"nodes\":[]}");
        // Both tutorial documents are the same JSON object with an empty node list; the route
        // carries them as one string under tutorial_data.
        String tutorial = new JSONObject().put("template1", doc).put("template2", doc).toString();
        KoinJavaComponent.get(RouteService.class).build("/tutorial/activity").withString("tutorial_data", tutorial).navigation();
        Application app = RuntimeEnvironment.getApplication();
        // The route's start is read back from Robolectric's record of started activities, and the
        // activity is built from that intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TutorialDocumentHostActivity.class.getName(), open.getComponent().getClassName());
        TutorialDocumentHostActivity page = Robolectric.buildActivity(TutorialDocumentHostActivity.class, open).setup().get();
        AppProcess.idleUntil(() -> page.getWebView() != null);
        // Three seconds of main-looper time before the close button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View close = page.findViewById(R.id.skip_tutorial);
        AppProcess.tap(close);

        assertTrue(page.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The setting is read with a default of false, so TRUE here means the close stored it.
        assertEquals(Boolean.TRUE, new AppSettingsManager().get("key_need_show_skip_tutorial", false));
    }

    /** Start tapped after the page failed to open waits for the page to open, then focuses the editor. */
    @Test
    public void startAfterAFailedOpenFocusesOnceThePageOpens() throws Exception {
        AppProcess.signIn(4402L);
        JSONObject doc = new JSONObject().put("name", "Tutorial").put("definition", "{\"nodes\":[]}");
        String tutorial = new JSONObject().put("template1", doc).put("template2", doc).toString();
        KoinJavaComponent.get(RouteService.class).build("/tutorial/activity").withString("tutorial_data", tutorial).navigation();
        Intent open = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TutorialDocumentHostActivity page = Robolectric.buildActivity(TutorialDocumentHostActivity.class, open).setup().get();
        AppProcess.idleUntil(() -> page.getWebView() != null);
        // The web view's bridge is cast to NativeBridge so the test can post page messages as if
        // they came from the page.
        NativeBridge bridge = (NativeBridge) page.getWebView().getNativeBridge();

        // The order matters: a failed open with errCode 1, then the tap on start_tutorial, then a
        // successful open, so the tap lands while the page has not opened.
        bridge.postMessage("{\"action\":\"opened\",\"data\":{\"success\":false,\"errCode\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        AppProcess.tap(page.findViewById(R.id.start_tutorial));
        bridge.postMessage("{\"action\":\"opened\",\"data\":{\"success\":true}}");
        shadowOf(Looper.getMainLooper()).idle();

        // The last script evaluated on the web view must carry both tutorial-operation and
        // focus-last.
        String script = shadowOf((WebView) page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("tutorial-operation") && script.contains("focus-last"));
    }
}
