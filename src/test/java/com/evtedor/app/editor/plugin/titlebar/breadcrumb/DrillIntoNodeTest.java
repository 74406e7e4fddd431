/*
 * Checks the editor's bread crumb against drill messages posted the way the page's script posts
 * them. The first test drills along a two-level path and taps a crumb, and reads the drill-node
 * call that native sent back. It then clears the recorded calls, so the back press is judged by
 * the one call it sends. The second test builds the editor step by step and stops short of
 * visible, so the drill message arrives before the bread crumb has been laid out.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.more.ItemMenuTest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

        // The dir array runs from the root outward: Chapter (n1), then Section (n2).
        EditorPage.post(editor, "node-drilled", new JSONObject().put("dir", path));
        BreadCrumb breadCrumb = editor.findViewById(R.id.editor_bread_crumb);
        // Each crumb's text ends with a space, so the match has to include it.
        ItemMenuTest.clickText(breadCrumb, "Chapter ");
        // Tapping Chapter asks the page to drill to n1, the first entry of the posted path.
        assertEquals("n1", EditorPage.lastSent(editor, "drill-node").getJSONObject("data").getString("id"));

        // This is the shadow's own list, so clearing it drops the earlier calls, and lastSent
        // after back sees only what back sent.
        EditorPage.sent(editor).clear();
        editor.onBackPressed();
        // A null id drills out to where the page stood before the drill, and the activity stays
        // open instead of finishing.
        assertTrue(EditorPage.lastSent(editor, "drill-node").getJSONObject("data").isNull("id"));
        assertFalse(editor.isFinishing());
    }

    /** A drill that reaches the bread crumb before its first layout shows the whole path once laid out. */
    @Test
    public void drillBeforeTheFirstLayoutShowsThePath() throws Exception {
        AppProcess.signIn(3202L);
        Bundle extras = new Bundle();
        extras.putString("id", "doc-3202");
        extras.putString("name", "Plan");
        extras.putString("openSource", "list");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built without visible(), so the window is not attached yet and the bread crumb has not
        // been laid out when the message lands; EditorPage.open calls setup, which would make it
        // visible.
        ActivityController<EditorDocumentHostActivity> opening =
                Robolectric.buildActivity(EditorDocumentHostActivity.class, intent).create().start().postCreate(null).resume();
        EditorDocumentHostActivity editor = opening.get();
        AppProcess.idleUntil(() -> editor.getWebView() != null);
        JSONArray path = new JSONArray()
                .put(new JSONObject().put("id", "n1").put("text", "Chapter"))
                .put(new JSONObject().put("id", "n2").put("text", "Section"));

        EditorPage.post(editor, "node-drilled", new JSONObject().put("dir", path));
        // Making the activity visible attaches the window; the idle then runs the layout pass
        // along with anything the bread crumb put off until it.
        opening.visible();
        shadowOf(Looper.getMainLooper()).idle();

        BreadCrumb breadCrumb = editor.findViewById(R.id.editor_bread_crumb);
        // The posted path has two entries, but the crumb shows three, with Home first.
        assertEquals(List.of("Home ", "Chapter ", "Section "), AppProcess.texts(breadCrumb));
    }
}
