/*
 * Checks the bread crumb against drill messages. A "node-drilled" message with a two-node path
 * fills the crumb. Tapping the "Chapter" crumb must send "drill-node" with id n1. Back is then
 * pressed with the sent log cleared, and it must send a "drill-node" with a null id and leave the
 * editor open.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.more.ItemMenuTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A drill into a node shows its path in the bread crumb; tapping a crumb drills the page
 * there, and back drills out to where the page was before instead of closing the document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class DrillIntoNodeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void breadCrumbFollowsTheDrillAndLeadsBack() throws Exception {
        AppProcess.signIn(3201L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3201", "Plan");
        JSONArray path = new JSONArray()
                .put(new JSONObject().put("id", "n1").put("text", "Chapter"))
                .put(new JSONObject().put("id", "n2").put("text", "Section"));

        // The dir array is the drilled path from outer to inner node: Chapter, then Section.
        EditorPage.post(editor, "node-drilled", new JSONObject().put("dir", path));
        BreadCrumb breadCrumb = editor.findViewById(R.id.editor_bread_crumb);
        // The crumb text is matched with its trailing space, as the bread crumb renders it.
        ItemMenuTest.clickText(breadCrumb, "Chapter ");
        assertEquals("n1", EditorPage.lastSent(editor, "drill-node").getJSONObject("data").getString("id"));

        // The sent log is cleared so that the next lastSent can only find a message caused by the
        // back press.
        EditorPage.sent(editor).clear();
        editor.onBackPressed();
        // A null id drills the page back out, and the editor keeps running instead of finishing.
        assertTrue(EditorPage.lastSent(editor, "drill-node").getJSONObject("data").isNull("id"));
        assertFalse(editor.isFinishing());
    }
}
