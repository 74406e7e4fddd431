/*
 * Opens the editor on one created document and posts open-link messages as the page would. Type 0
 * carries a web address and must start an activity with that address in web_url. Type 1 carries a
 * document id and must start an activity whose id extra is the second created document.
 */
package com.evtedor.app.editor.webview.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * A tapped link in a document opens a web link in the web page and a document link in the
 * editor, on the linked document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class FollowLinksTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void linksOpenTheWebPageOrTheLinkedDocument() throws Exception {
        AppProcess.signIn(4601L);
        DocMetaService docs = KoinJavaComponent.get(DocMetaService.class);
        String plan = AppProcess.await(docs.createDoc("document", null, "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        String notes = AppProcess.await(docs.createDoc("document", null, "Notes", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorDocumentHostActivity editor = EditorPage.open(plan, "Plan");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        EditorPage.post(editor, "open-link", new JSONObject().put("type", 0).put("message", "https://example.com/guide"));
        // There is no wait before this line, so the web page must be started while the message is
        // handled.
        assertEquals("https://example.com/guide", app.getNextStartedActivity().getStringExtra("web_url"));

        EditorPage.post(editor, "open-link", new JSONObject().put("type", 1).put("message", notes));
        // Only the document link is waited on, and peek leaves the intent in place for the next
        // line.
        AppProcess.idleUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(notes, app.getNextStartedActivity().getStringExtra("id"));
    }
}
