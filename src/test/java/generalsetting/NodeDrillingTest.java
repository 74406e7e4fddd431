/*
 * Two tests of the drill method choice. A signed-in user opens the enter topic page directly and
 * taps the double tap row; the double tap check must become visible and the single tap check
 * invisible. A guest makes the same choice from the general settings page. In both tests, a fresh
 * WebSettingParams built from the activity is turned into JSON with Gson, and its drillMethod
 * field must read doubleTap.
 */
package generalsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evtedor.app.AppProcess;
import com.google.gson.Gson;
import com.evtedor.app.contract.webview.WebSettingParams;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing double tap on the "enter topic" page marks it and is what the next editor page
 * is set up with; a guest chooses it on the general settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeDrillingTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void doubleTapIsKeptForTheEditor() {
        AppProcess.signIn(6701L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "enterTopicPage");
        Activity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppProcess.tap(page.findViewById(R.id.ll_drill_double));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_drill_double_successful).getVisibility());
        // Invisible rather than gone, so the single tap check keeps its space in the row.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_drill_single_successful).getVisibility());
        // Gson serializes the object's fields, so this reads drillMethod as a JSON member without
        // needing a getter.
        assertEquals("doubleTap", new Gson().toJsonTree(new WebSettingParams(page)).getAsJsonObject().get("drillMethod").getAsString());
    }

    @Test
    public void guestChoosesDoubleTapInGeneralSettings() throws Exception {
        AppProcess.signInAsGuest();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "generalSettingPage");
        Activity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No looper idle follows this tap, so the assertions below rely on the change being made
        // within the tap's own handling.
        AppProcess.tap(page.findViewById(R.id.ll_drill_double));

        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_drill_double_successful).getVisibility());
        assertEquals("doubleTap", new Gson().toJsonTree(new WebSettingParams(page)).getAsJsonObject().get("drillMethod").getAsString());
    }
}
