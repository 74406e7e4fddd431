package com.evtedor.app.main.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.main.R;
import com.evtedor.app.util.appconfig.AppSettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 74: once a user has created three documents, the main screen asks for a rating; "like it"
 * opens the app's page in the market.
 */
@RunWith(RobolectricTestRunner.class)
public class RateTheAppTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void mainScreenAsksForARatingAndOpensTheMarket() {
        AppProcess.signIn(7401L);
        // The count the create-document page keeps.
        new AppSettingsManager().put("create_doc_count_for_mubu_feedback", 3);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the main page opened on its own
        }

        AppProcess.tap(rating.findViewById(R.id.mToMarketLayout));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        assertTrue(market.getData().toString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }
}
