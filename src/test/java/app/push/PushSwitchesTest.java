/*
 * Tests that turning off article recommendations on the push settings page is stored on the
 * server. As a guest, it opens ProfileSettingActivity on the push page, waits for the switch to
 * load checked, and taps it. It confirms with the popup's left button and waits until the switch
 * is unchecked and clickable. It then reads the switch state back from the server through a
 * separately created API.
 */
package app.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import app.locator.ServiceLocator;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.setting.R;
import com.evtedor.setting.profile.ProfileSettingActivity;
import com.evtedor.setting.settingpage.message.model.PushMessageServerApi;
import com.evtedor.setting.settingpage.message.model.bean.PushSwitchData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The push-notification page shows the server's switches; turning article
 * recommendations off and confirming it in the popup stores the switch on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void turnOffArticleRecommendations() throws Exception {
        AppProcess.signInAsGuest();
        // The extra selects which settings page the activity shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileSettingActivity.class)
                .putExtra("KEY_PROFILE_PAGE", "pushMessageSettingPage");
        ProfileSettingActivity page = Robolectric.buildActivity(ProfileSettingActivity.class, intent).setup().get();
        SwitchCompat articles = page.findViewById(R.id.sw_doc_recommend);
        // The switch starts unchecked, so waiting for it to become checked means the server's
        // state has reached the page.
        AppProcess.idleUntil(articles::isChecked);
        assertTrue(articles.isChecked());

        AppProcess.tap(articles);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's left button is the one that confirms turning the switch off.
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(com.evtedor.app.widgets.R.id.button_left));
        // The server is read only after both hold: the switch is unchecked and can be tapped
        // again.
        AppProcess.idleUntil(() -> !articles.isChecked() && articles.isClickable());

        // The API instance is created separately, so the value read comes from the server and not
        // from the page's own state.
        PushMessageServerApi api = ServiceLocator.get(EnvironmentProvider.class).createService(PushMessageServerApi.class);
        // NetDataTransformer unwraps the NetResponse into PushSwitchData, and firstOrError fails
        // the wait if nothing is emitted.
        PushSwitchData stored = AppProcess.await(api.getPushMessageSwitchStatus()
                .compose(new NetDataTransformer<NetResponse<PushSwitchData>, PushSwitchData>()).firstOrError());
        assertFalse(stored.articleRecommendSwitchOpened());
        assertFalse(articles.isChecked());
    }
}
