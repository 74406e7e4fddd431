/*
 * Signs in, grants only the camera permission through Robolectric's application shadow, and opens
 * the profile settings activity on its permissions page. The camera row must then show the granted
 * text and the storage row the go-to-settings text. Tapping the storage row must start the
 * system's application details screen for this package.
 */
package com.evtedor.setting.settingpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The permissions page tells granted permissions from missing ones, and a row opens the
 * app's page in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePermissionsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void showsGrantsAndOpensSystemSettings() {
        AppProcess.signIn(7301L);
        // Granted before the activity is built, so the page sees it when it first fills its rows.
        // Storage is never granted, which gives the contrasting row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "ManagePermissionPage");
        Activity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.MubuNative_Setting_Is_Granted),
                ((TextView) page.findViewById(R.id.tv_camera_permission)).getText().toString());
        assertEquals(page.getString(R.string.MubuNative_Setting_Goto_Setting),
                ((TextView) page.findViewById(R.id.tv_storage_permission)).getText().toString());

        AppProcess.tap(page.findViewById(R.id.ll_storage_permission));
        // The shadow records started activities instead of launching them; this takes the one the
        // tap started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data must be a package URI, "package:" followed by the app's package name, which is
        // how the details screen knows which app to show.
        assertEquals("package:" + page.getPackageName(), next.getDataString());
    }
}
