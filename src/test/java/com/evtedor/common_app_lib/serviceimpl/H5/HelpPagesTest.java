/*
 * Opens the profile settings through its route with the help page key, builds the screen from the
 * started intent, and clicks the help manual row. It then checks that a web screen is started with
 * an http url. next pops the process-wide started-activity queue, and idle drains posted
 * main-looper work; each is called right after the step whose result it collects.
 */
package com.evtedor.common_app_lib.serviceimpl.H5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.facade.web.CommonWebActivity;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The help page of the settings opens the help manual as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void helpManualOpensAsWebPage() {
        AppProcess.signIn(8401L);
        KoinJavaComponent.get(RouteService.class).build("/setting/profilesetting/activity")
                .withString("KEY_PROFILE_PAGE", "helpManualPage").navigation();
        // next() returns the settings intent that the route started, and the screen is set up from
        // it.
        ProfileSettingActivity settings = Robolectric.buildActivity(ProfileSettingActivity.class, next()).setup().get();
        idle();

        // A second of looper time passes before the click, so work delayed during setup has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.ll_help_manual).performClick();
        idle();
        Intent web = next();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the scheme prefix is checked, so both http and https urls pass.
        assertTrue(web.getStringExtra("web_url").startsWith("http"));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
