package app.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.devserver.DevServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 79: when the main page comes to the front, a signed-in free user gets the membership offer
 * the server's promotion check answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipPromptTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void mainPageShowsTheServersOffer() throws Exception {
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        post("/v3/api/user/phone_login/captcha", new JSONObject().put("phone", "13400134000"));
        AppProcess.fromRn("userLoginSuccess", post("/v3/api/user/phone_login",
                new JSONObject().put("phone", "13400134000").put("code", DevServer.lastCode("13400134000"))));

        Robolectric.buildActivity(MainTabActivity.class).setup();
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Membership"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Upgrade to the membership for more space and features."));
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(DevServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }
}
