/*
 * Signs in as a guest and opens a document so that the editor fetches the groups and offers, then
 * waits until the retention group is enabled. It stores a show record whose remaining list holds
 * only the gradient window, opens the membership page and taps back. A pay dialog must then be
 * showing while the page is not finishing.
 */
package payback.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;

import abtest.AbConfigGroup;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.setting.model.PayBackShowRecord;
import com.evtedor.setting.profile.BuyMembershipTest;
import com.evtedor.setting.profile.ProActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A free user whom the server put in the retention group (the editor asks for the groups
 * and the offers) leaves the membership page and gets one of the retention offers the server
 * listed, and the page stays open behind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class RetentionOfferTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void leavingCheckoutShowsAnOffer() throws Exception {
        AppProcess.signInAsGuest();
        BuyMembershipTest.openADocument();
        // Polls until the group has arrived from the server; before that, the back tap would have
        // no group to act on.
        AppProcess.idleUntil(() -> AbConfigGroup.isEnabled("CM_POPUP_PURCHASE_ABORT_RESERVE_B"));
        // The other two styles were shown before (over a minute ago), so the gradient window is the
        // one left; the red envelope's background turns without end, which a looper whose clock
        // stands still never finishes.
        PayBackShowRecord shown = new PayBackShowRecord();
        // Two minutes back, which puts the last showing more than a minute ago as the note above
        // requires.
        shown.setLastShowTime(System.currentTimeMillis() - 120_000);
        shown.setRemainList(new ArrayList<>(Collections.singletonList("regular_gradient_window")));
        // Written before the membership page is built, so the offer is picked from this one-entry
        // list.
        new AppSettingsManager().putObject("key_payback_record", shown);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity2.class).putExtra("from", "test");
        Activity pro = Robolectric.buildActivity(ProActivity2.class, intent).setup().get();
        // The back button's id comes from the setting module's R class, written out in full since
        // no R is imported.
        AppProcess.tap(pro.findViewById(com.evtedor.setting.R.id.backIv));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof BasePayDialog);
        assertTrue(offer.isShowing());
        // The offer is shown over the page instead of letting it close.
        assertFalse(pro.isFinishing());
    }
}
