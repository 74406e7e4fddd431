/*
 * Opens the profile settings activity on its appearance page as a signed-in user and taps the dark
 * mode row. It then reads the skin service from Koin, which must hold the dark skin, no longer
 * follow the system setting, and report the page as not light.
 */
package com.evtedor.setting.settingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Choosing dark on the appearance page switches the app's skin to dark.
 */
@RunWith(RobolectricTestRunner.class)
public class AppearanceTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void darkModeSwitchesTheSkin() {
        AppProcess.signIn(6601L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "appearanceSettingPage");
        Activity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        // Runs the work the page posted during setup, so the rows exist and are wired before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();

        AppProcess.tap(page.findViewById(R.id.ll_dark_mode));
        shadowOf(Looper.getMainLooper()).idle();

        // Fetched from Koin after the tap, so the assertions see the same shared service the page
        // updated.
        AppSkinService skins = KoinJavaComponent.get(AppSkinService.class);
        assertEquals("dark", skins.getSkin());
        assertFalse(skins.isFollowSystem());
        assertFalse(skins.isLightSkin(page));
    }
}
