/*
 * Checks the launch path for a document. The extras are passed to
 * OpenEditorService.openEditorPage, and the test reads back the activity start that Robolectric
 * recorded. It builds EditorDocumentHostActivity from that intent and asserts the view model's
 * document id and the service's opened-page count. Cookies are cleared first, so the lang cookie
 * that is polled for afterwards comes from this page.
 */
package com.evtedor.app.editor.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.document.OpenEditorService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a document goes through the open-editor service to the editor page, which takes
 * that document as the one it edits; the web page's lang cookie carries the locale's language.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDocumentInEditorTest {

    /**
     * A new rule instance is created for each test method.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void openedDocumentBecomesTheEditorsDocument() throws InterruptedException {
        AppProcess.signIn(2601L);
        Bundle extras = new Bundle();
        extras.putString("id", "doc-2601");
        extras.putString("name", "Plan");
        extras.putString("openSource", "list");
        // Clearing every cookie first means the cookie polled for below was set after this point.
        CookieManager.getInstance().removeAllCookies(null);
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);

        // getNextStartedActivity pops the start that openEditorPage recorded, so the intent
        // checked here is the one that service sent.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditorDocumentHostActivity.class.getName(), page.getComponent().getClassName());

        // Only create() runs, with the recorded intent, so the id, name and openSource extras
        // reach the activity as they would on a real launch.
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, page).create().get();
        assertEquals("doc-2601", editor.getEditorViewModel().getDocumentInfo().getDocId());
        // After this one activity is created, the service's opened-page count must read exactly 1.
        assertEquals(1, KoinJavaComponent.get(OpenEditorService.class).getOpenedPageNum());

        // The cookie appears later, so the test polls for it and then checks it for "lang=" plus
        // the locale's language code, for example lang=en.
        AppProcess.idleUntil(() -> CookieManager.getInstance().getCookie("inotes.example") != null);
        String cookie = CookieManager.getInstance().getCookie("inotes.example");
        assertTrue(cookie, cookie.contains("lang=" + editor.getResources().getConfiguration().locale.getLanguage()));
    }
}
