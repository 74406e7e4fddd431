package com.evtedor.app.editor.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.web.resource.offline.OfflineDatabase;

import app.resource.dao.ResourceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A screen that comes up while no editor is open makes the app load the editor page in
 * advance; the editor then shows that page, and the page's request for an image kept in the
 * offline store is answered from the local file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class PreloadEditorWebViewTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void editorShowsThePreloadedPageAndCachedImages() throws Exception {
        AppProcess.signIn(9401L);
        // LOADED is reached through the class, so it can outlive a single test, and clearing it
        // makes the size check count only this test's preload.
        EditorPage.Page.LOADED.clear();
        // A bare FragmentActivity is enough, and no editor has been opened at this point.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        AppProcess.idleUntil(() -> !EditorPage.Page.LOADED.isEmpty());
        assertEquals(1, EditorPage.Page.LOADED.size());

        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        Bundle extras = new Bundle();
        extras.putString("id", docId);
        extras.putString("name", "Plan");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Application app = RuntimeEnvironment.getApplication();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        // assertSame checks identity, so the editor must use the preloaded web view itself, not an
        // equal new one.
        assertSame(EditorPage.Page.LOADED.get(0), editor.getWebView());

        File image = new File(app.getCacheDir(), "img-9401.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResourceModel model = new ResourceModel();
        model.setFileId("img-9401");
        model.setDocId(docId);
        model.setLocalPath(image.getPath());
        // The intercept parameter holds URL-encoded JSON with fileType image, intercepted true and
        // the same fileId the ResourceModel is stored under.
        String url = "https://img.example/img-9401.png?intercept=" + Uri.encode(new JSONObject()
                .put("fileType", "image").put("intercepted", true).put("fileId", "img-9401").toString());
        // The AtomicReference carries the response out of the worker thread and makes it visible
        // to the test thread after join.
        AtomicReference<WebResourceResponse> response = new AtomicReference<>();
        // The store and the page's requests are used off the main thread, as the web view does.
        Thread pageThread = new Thread(() -> {
            OfflineDatabase.Companion.getDatabase(app).getResourceDao().insertAll(Collections.singletonList(model));
            response.set(shadowOf(editor.getWebView()).getWebViewClient().shouldInterceptRequest(editor.getWebView(), url));
        });
        pageThread.start();
        // The wait is capped at 20 seconds. If the thread is still running then, the response may
        // be unset and the non-null check fails.
        pageThread.join(20_000);
        // Runs anything the worker posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(response.get());
        assertEquals("image/*", response.get().getMimeType());
    }
}
