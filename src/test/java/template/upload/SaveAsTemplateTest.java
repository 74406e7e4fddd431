/*
 * Signs up a new user on the dev server, has the editor's RN bridge answer getData with a one-node
 * document, creates a document and opens it in the editor. It chooses save as template from the
 * more menu, confirms the name prompt and waits for the toast with the saved-template text. It
 * then opens the prompt again, checks that the upload fragment is attached, forces a garbage
 * collection, cancels, and waits for the fragment to be removed.
 */
package template.upload;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.login.bean.RegisterParams;
import com.evtedor.app.contract.login.bean.SendCodeParams;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.devserver.DevServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * "save as template" in the editor's more menu asks for the template's name and saves the
 * document's content as one of the user's templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class SaveAsTemplateTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void saveTheOpenDocumentAsATemplate() throws Exception {
        signUp("ann@example.com");
        // Answers only messages whose api is getData, with a content string holding one node
        // titled Weekly plan; every other message gets null.
        EditorPage.answerRn(message -> "getData".equals(message.optString("api"))
                ? new JSONObject(java.util.Map.of("content", "{\"nodes\":[{\"id\":\"a\",\"text\":\"Weekly plan\",\"children\":[]}]}"))
                : null);
        // Creates the document through the metadata service and waits for its id before the editor
        // is opened on it.
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(docId, "Plan");

        // Lets a second of main looper time pass so the editor's delayed setup runs before the
        // tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The more menu is a popup window, and the application shadow keeps the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppProcess.tap(menu.getContentView().findViewById(R.id.ll_export_template));
        // The name prompt appears after work that is still queued, so the test idles until a
        // dialog exists.
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicks the view whose text is the confirm string, without typing a name first.
        ItemMenuTest.clickText(prompt, editor.getString(R.string.MubuNative_Editor_Confirm));

        String saved = editor.getString(R.string.MubuNative_List_TemplateLookTip);
        // Waits until a toast exists and one of its texts is the saved-template string.
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null
                && AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains(saved));

        // Cancelling a new name prompt closes the pane, also after a garbage collection.
        Dialog first = ShadowDialog.getLatestDialog();
        // The same second of idle before the tap as for the first save.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.iv_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_export_template));
        // The earlier dialog stays the latest until the new one shows, so the wait compares
        // against it.
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() != first);
        String tag = UploadTemplateFragment.class.getName();
        // The fragment is found by its class name used as the tag; it must be attached while the
        // prompt is open.
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag(tag));
        // Requests a garbage collection while the prompt is open, so the cancel must still reach
        // the fragment afterwards.
        System.gc();
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                editor.getString(R.string.MubuNative_Editor_Cancel));
        // The removal happens only after the cancel's work runs, so the test idles until the tag
        // no longer resolves.
        AppProcess.idleUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) == null);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Signs up with an e-mail address on the server's replacement, as the sign-up page does, as a
     * user who skipped the user-tag survey before.
     */
    public static void signUp(String email) throws Exception {
        // Points the app at the dev server before the login API is created from the network
        // service.
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        LoginRequestService api = KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class);
        SendCodeParams send = new SendCodeParams();
        send.email = email;
        // Blocks until the server has handled the send-code request, so a code exists for lastCode
        // below.
        api.sendCode(send).blockingFirst();
        RegisterParams register = new RegisterParams();
        register.email = email;
        // Reads the code the dev server issued for this address.
        register.code = DevServer.lastCode(email);
        register.password = "secret-1";
        register.confirm = "secret-1";
        // The register answer carries the account, which is then logged in through the account
        // service and awaited.
        AccountService.Account account = api.register(register).blockingFirst().getData();
        AppProcess.await(KoinJavaComponent.get(AccountService.class).userLoginFlowable(account).singleOrError());
        new AppSettingsManager().put("key_hide_user_tag", true);
    }
}
