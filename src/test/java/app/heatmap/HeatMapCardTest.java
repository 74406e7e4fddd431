/*
 * Tests that the profile tab's usage card opens the heat map dialog and that its share action
 * starts a chooser carrying one image. It signs in by phone, grants storage permissions, opens the
 * profile link and builds the main tab page from the intent the link started. It finds fragments
 * by a recursive search of the fragment managers, taps through the card, the drag-up handle and
 * the more button, and reads the started intents in order.
 */
package app.heatmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The profile tab of a signed-in user shows the usage card; a tap opens the heat map, whose
 * share page hands the card to other apps as an image.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatMapCardTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void openTheHeatMapAndShareItAsAnImage() throws Exception {
        AppProcess.signInByPhone("13500135000");
        // Storage permissions are granted before the flow starts, so no permission request stands
        // between the tap and the share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://profile"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The main page is built from the intent AppLinkActivity started for the profile link.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        ProfileFragment profile = find(main, ProfileFragment.class);
        assertNotNull(profile);
        View card = profile.requireView().findViewById(R.id.ll_heat_map);
        AppProcess.idleUntil(() -> card.getVisibility() == View.VISIBLE);
        tap(card);

        HeatMapDialogFragment heatMap = find(main, HeatMapDialogFragment.class);
        assertNotNull(heatMap);
        assertTrue(heatMap.getDialog().isShowing());
        tap(heatMap.requireView().findViewById(R.id.tv_drag_up));
        // Drains every intent started so far, so the next intent read is the one the share tap
        // starts.
        while (next() != null) {
            // screens the main page opened on its own
        }
        tap(heatMap.requireView().findViewById(R.id.iv_more));
        // peek waits without removing the intent, so next() below still returns it.
        AppProcess.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; the test expects exactly one
        // image URI in its stream list.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /**
     * Searches depth-first through all fragments and returns the first added, non-hidden instance
     * of the type. A hidden or detached match is skipped, but its children are still searched.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void tap(View view) {
        // Idles one second first so that delayed tasks run before the click, then idles again so
        // the work posted by the click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Removes and returns the oldest started-activity intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
