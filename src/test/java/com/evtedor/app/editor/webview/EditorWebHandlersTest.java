/*
 * Creates a real document through the doc meta service, opens it through the open-editor service
 * and builds the host from the started intent. It then sends messages through the web view's
 * native bridge, as the page would. After each message the test waits for its effect: docOpened in
 * the view model turning true, the stored document's name changing in the local database, and a
 * toast with the page's text. message builds the envelope the bridge takes, and name reads the
 * stored name back.
 */
package com.evtedor.app.editor.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.web.NativeBridge;
import com.evtedor.app.util.ScreenUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/**
 * Once the editor page is loaded into the host, the page's messages reach the host's
 * handlers: "opened" marks the document open, "data-change" with a new title renames the
 * document, "showToast" shows the page's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class EditorWebHandlersTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void pageMessagesReachTheEditor() throws Exception {
        AppProcess.signIn(8801L);
        // A phone model the surface-screen config lists by default gets its right margin.
        ShadowBuild.setBrand("HUAWEI");
        // Brand and model are both set before the editor is built, so the host sees this device
        // when it adds the page to the container.
        ShadowBuild.setModel("Mate 30 Pro");
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        Bundle extras = new Bundle();
        extras.putString("id", docId);
        extras.putString("name", "Plan");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Application app = RuntimeEnvironment.getApplication();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup page = editor.findViewById(R.id.editor_web_container);
        AppProcess.idleUntil(() -> page.getChildCount() > 0);
        // The page is the container's first child, and its right margin must equal 14 dp converted
        // to pixels for this device.
        assertEquals(ScreenUtil.dp2px(14), ((ViewGroup.MarginLayoutParams) page.getChildAt(0).getLayoutParams()).rightMargin);
        // The bridge is taken from the host's web view, and postMessage is the entry the page's
        // script would call.
        NativeBridge bridge = (NativeBridge) editor.getWebView().getNativeBridge();

        // The data carries success true, and the test expects the view model's docOpened value to
        // become TRUE.
        bridge.postMessage(message("opened", new JSONObject().put("success", true)));
        AppProcess.idleUntil(() -> Boolean.TRUE.equals(editor.getEditorViewModel().getDocOpened().getValue()));
        assertEquals(Boolean.TRUE, editor.getEditorViewModel().getDocOpened().getValue());

        // fileId names the document to rename, here the one created above, and title carries its
        // new name.
        bridge.postMessage(message("data-change", new JSONObject().put("title", "Plan B").put("fileId", docId)));
        AppProcess.idleUntil(() -> "Plan B".equals(name(docId)));
        assertEquals("Plan B", name(docId));

        // The toast's text is found by collecting the texts under its view, so a toast with a
        // custom layout still matches.
        bridge.postMessage(message("showToast", new JSONObject().put("message", "Saved")));
        AppProcess.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(AppProcess.texts(ShadowToast.getLatestToast().getView()).contains("Saved"));
    }

    /**
     * Builds the object with action, requestId and data keys. The requestId is the action plus -1,
     * for example opened-1, which keeps it distinct per action within this test.
     */
    private static String message(String action, JSONObject data) throws Exception {
        return new JSONObject().put("action", action).put("requestId", action + "-1").put("data", data).toString();
    }

    /**
     * Finds the document with this id in the local Realm database through DataBaseManage and
     * returns its name. An interrupted wait becomes an AssertionError, so the idleUntil lambdas,
     * which cannot throw checked exceptions, can call this helper.
     */
    private static String name(String id) {
        try {
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue().getName();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
