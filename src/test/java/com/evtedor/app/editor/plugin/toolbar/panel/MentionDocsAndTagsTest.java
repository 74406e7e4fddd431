/*
 * Follows the mention flow. A document named Roadmap is created through the doc meta service and
 * synced, then the editor is opened on another document with the at toolbar item shown. The page
 * starts a mention with a search key, and the panel's list must then hold exactly one row showing
 * Roadmap. Tapping that row must make the host send an editMention script of type atDoc that
 * carries the created document's id.
 */
package com.evtedor.app.editor.plugin.toolbar.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Typing "@" and a word on the page opens the mention panel with the user's documents
 * whose names hold the word; tapping one inserts a mention of that document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class MentionDocsAndTagsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void atWordListsMatchingDocumentsAndInsertsTheTappedOne() throws Exception {
        EditorPage.signUp("mentions@example.com");
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        String docId = AppProcess.await(metas.createDoc("document", null, "Roadmap", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // The sync is awaited before the editor opens, so it has finished by the time the mention
        // search runs.
        AppProcess.await(metas.syncMeta());
        EditorDocumentHostActivity editor = EditorPage.open("doc-3501", "Plan");
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"at\",\"status\":\"show\"}]}");
        AppProcess.idleUntil(() -> editor.findViewById(R.id.editor_font_bar_container) != null);

        // Road is part of Roadmap, the only document this test creates, so exactly one row is
        // expected.
        EditorPage.post(editor, "operateMention", "{\"action\":\"start\",\"type\":\"at\",\"searchKey\":\"Road\"}");
        AppProcess.idleUntil(() -> {
            RecyclerView list = editor.findViewById(R.id.rv_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = editor.findViewById(R.id.rv_list_view);
        // A list built off screen has no child views until it is measured and laid out. Exactly
        // 1080 wide and at most 1920 high gives it room to bind its rows, so getChildAt(0) below
        // returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppProcess.texts(list.getChildAt(0)).toString(), AppProcess.texts(list.getChildAt(0)).contains("Roadmap"));

        AppProcess.tap(list.getChildAt(0));
        String js = EditorPage.lastScript(editor);
        // All three parts must be in the same last script: the edit action, the atDoc type and the
        // id that createDoc returned.
        assertTrue(js, js.contains("\"action\":\"editMention\"") && js.contains("\"type\":\"atDoc\"")
                && js.contains("\"docId\":\"" + docId + "\""));
    }
}
