/*
 * Runs the whole history flow against the server as a guest. It imports a document with one node
 * through ImportApi so there is a version to list, opens the history screen on it and taps its
 * only row. The preview screen that starts must load the document into its web view. After that,
 * the copy button must start the main screen, and the restore button, once confirmed in the
 * dialog, must leave the server listing two major versions. The versions helper reads that count
 * straight from the history endpoint, with no screen involved.
 */
package com.evtedor.app.editor.ui.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.GetHistoryVersionRequest;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.facade.net.NetResponse;
import com.evtedor.app.list.more.ItemMenuTest;
import com.google.gson.JsonObject;

import app.network.api.EditorApi;
import io.reactivex.Single;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The history screen lists a document's versions from the server; a tapped version opens
 * its preview, whose "copy" makes a new document of it and opens the main screen, and whose
 * "restore" (after the confirmation) makes that version the document's content again, recorded as
 * a new version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class HistoryVersionTest {

    @Rule
    public final AppProcess process = new AppProcess();

    /** The import the list's file import sends, here only to give the server a document with content. */
    interface ImportApi {
        /**
         * NetService.createApi turns this interface into a Retrofit client from the POST path and
         * body annotations, and the response's data must hold a docId string.
         */
        @POST("/v3/api/list/import_doc")
        Single<NetResponse<JsonObject>> importDoc(@Body JsonObject body);
    }

    @Test
    public void restoreAVersionFromItsPreview() throws Exception {
        AppProcess.signInAsGuest();
        NetService net = KoinJavaComponent.get(NetService.class);
        JsonObject doc = new JsonObject();
        doc.addProperty("name", "Plan");
        // The define value is a JSON string holding one node with text first, so the imported
        // document has content for its first version.
        doc.addProperty("define", "{\"nodes\":[{\"id\":\"a\",\"text\":\"first\",\"children\":[]}]}");
        String docId = AppProcess.await(net.createApi(ImportApi.class).importDoc(doc)).getData().get("docId").getAsString();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), HistoryVersionActivity.class)
                .putExtra("docId", docId).putExtra("docName", "Plan");
        HistoryVersionActivity history = Robolectric.buildActivity(HistoryVersionActivity.class, open).setup().get();
        RecyclerView list = history.findViewById(R.id.historyRv);
        // The adapter count and the child count are waited on separately, because rows are bound
        // after the data arrives and a bound row must exist before it can be tapped.
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        AppProcess.idleUntil(() -> list.getChildCount() == 1);
        AppProcess.tap(list.getChildAt(0));

        // The tap starts the preview from the history activity itself, so that activity's shadow,
        // not the application's, records the intent.
        Intent preview = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryPreviewDocumentActivity.class.getName(), preview.getComponent().getClassName());
        HistoryPreviewDocumentActivity page = Robolectric.buildActivity(HistoryPreviewDocumentActivity.class, preview).setup().get();
        // Lets main-looper tasks delayed by up to a second run before the web view is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The preview counts as loaded once the last script evaluated in its web view mentions
        // openDocument, and the copy and restore buttons are pressed only after that.
        AppProcess.idleUntil(() -> page.getWebView() != null && String.valueOf(
                shadowOf((WebView) page.getWebView()).getLastEvaluatedJavascript()).contains("openDocument"));
        AppProcess.tap(page.findViewById(R.id.copyNewBt));
        // peek leaves the intent in place so the next line can take it.
        AppProcess.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppProcess.tap(page.findViewById(R.id.recoveryBt));
        // Confirms by finding the view whose text is the confirm string in the dialog's window and
        // clicking it.
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.MubuNative_Editor_Confirm));

        EditorApi api = net.createApi(EditorApi.class);
        // Restoring must add a version rather than replace one, so the count goes from one after
        // import to two.
        AppProcess.idleUntil(() -> versions(api, docId) == 2);
        assertEquals(2, versions(api, docId));
    }

    /**
     * Asks the server for the document's history and counts its major versions. blockingFirst
     * holds the calling thread until the first emission, so the helper works inside idleUntil
     * conditions.
     */
    private static int versions(EditorApi api, String docId) {
        return api.getHistoryVersions(new GetHistoryVersionRequest(-1, docId)).blockingFirst().getData().getMajorVersions().size();
    }
}
