/*
 * Builds a phone user with a password through direct HTTP calls, then hands that sign-in to the
 * app the way the RN sign-in page would. It walks from the change-password page into the
 * forgot-password page. There it asks for a fresh SMS code, enters it with a new password twice,
 * submits and waits for the success dialog. Finally it signs in to the server with the new
 * password and expects response code 0.
 */
package com.evtedor.setting.account.forgotpsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evtedor.app.AppProcess;
import com.evtedor.devserver.DevServer;
import com.evtedor.setting.R;
import com.evtedor.setting.account.modifypassword.ModifyPasswordActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A user who signed in with phone and password taps "forgot" on the change-password page,
 * gets an SMS code, sets a new password with it, and the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * The same number is used for the server set-up calls and as the value the forgot page must
     * fill in.
     */
    private static final String PHONE = "13700137000";

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void resetTheLoginPasswordBySms() throws Exception {
        // Called first, so the app's own requests go to the dev server that post() also calls.
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        // A phone user with a password, signed in by the RN sign-in page.
        post("/v3/api/user/phone_login/captcha", new JSONObject().put("phone", PHONE), null);
        // The code login answers with a token, and set_password needs it in the token header.
        String token = post("/v3/api/user/phone_login", new JSONObject().put("phone", PHONE)
                .put("code", DevServer.lastCode(PHONE)), null).getJSONObject("data").getString("token");
        post("/v3/api/user/set_password", new JSONObject().put("password", "old-pass1"), token);
        // Signs in again with the password and passes the response's data object to the app as a
        // userLoginSuccess event.
        AppProcess.fromRn("userLoginSuccess", post("/v3/api/user/phone_login",
                new JSONObject().put("phone", PHONE).put("password", "old-pass1"), null).getJSONObject("data"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("KEY_PAGE_TYPE", 1);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        String title = modify.getString(R.string.MubuNative_Setting_ModifyLoginPwd);
        AppProcess.idleUntil(() -> AppProcess.texts(modify.findViewById(R.id.common_title_bar)).contains(title));
        AppProcess.tap(modify.findViewById(R.id.mTvForgetPwd));
        // No idle comes first: the start is already recorded when tap returns.
        Intent forgot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());

        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class, forgot).setup().get();
        EditText phone = page.findViewById(R.id.et_enter_phone);
        // The forgot page fills in the signed-in user's phone itself; the test waits for that
        // instead of typing it.
        AppProcess.idleUntil(() -> PHONE.equals(phone.getText().toString()));
        // Keeps the login code so the wait below can tell when a newer reset code has been
        // recorded.
        String loginCode = DevServer.lastCode(PHONE);
        tap(page, R.id.send_code_text_view);
        // lastCode may be null or still equal to the login code; both mean the reset code has not
        // arrived.
        AppProcess.idleUntil(() -> DevServer.lastCode(PHONE) != null && !DevServer.lastCode(PHONE).equals(loginCode));
        ((EditText) page.findViewById(R.id.auth_code_edit_text)).setText(DevServer.lastCode(PHONE));
        ((EditText) page.findViewById(R.id.et_enter_password)).setText("new-pass2");
        ((EditText) page.findViewById(R.id.et_confirm_password)).setText("new-pass2");
        tap(page, R.id.loading_button_layout);
        // getLatestDialog can be null before any dialog, so both checks are needed before the text
        // is read.
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(AppProcess.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.MubuNative_Setting_PwdConfigSuccessfullyUCanUseNewPwdNextTime)));
        // An envelope code of 0 counts as a successful sign-in with the new password.
        assertEquals(0, post("/v3/api/user/phone_login",
                new JSONObject().put("phone", PHONE).put("password", "new-pass2"), null).getInt("code"));
    }

    /**
     * Advances the looper clock a second before each tap, then runs the work the tap queued.
     */
    private static void tap(ForgetPasswordActivity page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppProcess.tap(page.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request to the server the way the RN pages send theirs; answers the whole envelope. */
    private static JSONObject post(String path, JSONObject body, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(DevServer.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        // Without a token the request carries no token header, as for the captcha and login calls.
        if (token != null) {
            request.header("token", token);
        }
        // execute() blocks the test thread until the server answers; try-with-resources closes the
        // response after its body is read whole. A body that is not JSON makes the JSONObject
        // constructor throw.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
