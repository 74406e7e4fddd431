/*
 * The first test sets the created-document count to 3, opens the main screen, and taps the market
 * entry in the rating dialog; the intent must be a view of a market URI ending in the app's
 * package. The second test opens three main screens and closes the membership offer. It then picks
 * a high score in the score dialog, after which a fourth screen offers the market. Both shown
 * helpers look only at dialogs that are showing; one finds a tappable view by its text, the other
 * a dialog's window by a view id.
 */
package com.evtedor.app.main.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.more.ItemMenuTest;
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
 * Once a user has created three documents, the main screen asks for a rating; "like it"
 * opens the app's page in the market. A signed-in user who opens the main screen the third time is
 * asked for a score; after a high score the next main screen offers the market.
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
        // One second on the clock lets the rating dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The queue of started activities is emptied so the next intent read is the one the tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the main page opened on its own
        }

        AppProcess.tap(rating.findViewById(R.id.mToMarketLayout));
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        assertTrue(market.getData().toString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void thirdMainScreenAsksForAScoreAndAHighScoreOffersTheMarket() throws Exception {
        AppProcess.signInByPhone("13300133000");
        for (int i = 0; i < 3; i++) {
            // Each build counts as one visit to the main screen, and three visits trigger the
            // score request.
            Robolectric.buildActivity(MainTabActivity.class).setup().windowFocusChanged(true);
        }
        // the first main screen offers the membership; the user closes it
        String later = RuntimeEnvironment.getApplication().getString(R.string.MubuNative_Service_RemindLater);
        AppProcess.idleClockUntil(() -> shown(later) != null, 20_000);
        AppProcess.tap(shown(later));
        AppProcess.idleClockUntil(() -> shown(R.id.scoreView) != null, 20_000);
        View row = shown(R.id.scoreView).findViewById(R.id.score_text_layout);
        // The touch lands at 9.5/11 of the row's width, the middle of the tenth of eleven equal
        // slices. For example, a 1100-pixel row gets x 950, between 900 and 1000.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() * 9.5f / 11, 1, 0));
        AppProcess.tap(shown(R.id.scoreView).findViewById(R.id.mCenterBtnLayout));
        // The score dialog closing shows the score was accepted.
        AppProcess.idleClockUntil(() -> shown(R.id.scoreView) == null, 20_000);

        // This fourth main screen is the one that offers the market after the high score.
        Robolectric.buildActivity(MainTabActivity.class).setup().windowFocusChanged(true);
        AppProcess.idleClockUntil(() -> shown(R.id.mTvCenterBtn) != null, 20_000);
        AppProcess.tap(shown(R.id.mTvCenterBtn).findViewById(R.id.mTvCenterBtn));
        Intent market;
        // Other intents may have been started in the meantime, so the loop skips them until one is
        // addressed to the store's package.
        do {
            market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!"com.android.vending".equals(market.getPackage()));
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getData().toString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The tappable view that shows this text in a showing dialog, or null. */
    private static View shown(String text) {
        // This searches only showing dialogs and walks up from the view with the text to the
        // nearest ancestor that has click listeners. It returns the first match, or null when no
        // showing dialog holds the text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? ItemMenuTest.findText(dialog.getWindow().getDecorView(), text) : null;
            while (view != null && !view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The window of the showing dialog that holds this view, or null. */
    private static View shown(int id) {
        // This returns the whole window of the first showing dialog that holds the id, not the
        // view itself, so callers call findViewById on the result.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }
}
