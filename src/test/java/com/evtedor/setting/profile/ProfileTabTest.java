/*
 * Follows the profile link as a guest into the main tab, finds the visible anonymous profile
 * fragment anywhere in the fragment tree, and taps two of its views. Create-account must start the
 * RN route page. Help must start the profile settings activity with helpManualPage as its page
 * extra. Each tap is preceded by a second of looper time, and the main looper is idled after it so
 * the start is recorded before next() reads it.
 */
package com.evtedor.setting.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.rn.common_business.route.RoutePageActivity;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * A guest's profile tab (reached by the profile link) offers to create an account, which
 * opens the sign-in page; help opens the help manual in the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void guestProfileLeadsToSignInAndHelp() throws Exception {
        AppProcess.signInAsGuest();
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://profile"))).setup();
        idle();
        // The intent the link activity recorded is used to build the main tab.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        idle();

        // Null here means no visible fragment of that type exists yet.
        AnonymousProfileFragment profile = find(main, AnonymousProfileFragment.class);
        assertNotNull(profile);
        tap(profile, R.id.btn_create_account);
        idle();
        Intent signIn = next();
        // Sign-in is an RN page, so what starts is the route host, not a native sign-in activity.
        assertEquals(RoutePageActivity.class.getName(), signIn.getComponent().getClassName());

        tap(profile, R.id.ll_help_manual);
        idle();
        Intent help = next();
        assertEquals(ProfileSettingActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("helpManualPage", help.getStringExtra("KEY_PROFILE_PAGE"));
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Checks each fragment before its child fragments, depth-first; only visible instances match,
     * so a hidden instance of the type is passed over. Returns null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A tap a second after the last one: the profile ignores taps that follow within 500 ms. */
    private static void tap(Fragment fragment, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Unlike the other tests' tap helpers, this one does not idle after the tap, so callers
        // idle before reading the recorded start; requireView throws if the fragment has no view.
        AppProcess.tap(fragment.requireView().findViewById(id));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
