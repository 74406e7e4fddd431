/*
 * Checks find and replace between the page and the title bar. A "search" message from the page
 * opens the title bar search with its keywords, and the editor then asks the page for
 * "searchWithResult" with those keywords. The test answers with matches in two nodes, n1 and n2,
 * sets the replacement text and taps "replace all". Every "replace" script sent is then parsed,
 * and the test checks one replace per node, last node first.
 */
package com.evtedor.app.editor.plugin.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page's search opens the title bar's search with its words, which the page is asked
 * to find; "replace all" sends the page one replace for every node found, last node first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class FindAndReplaceTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void replaceAllReplacesEveryMatchFound() throws Exception {
        AppProcess.signIn(3301L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3301", "Plan");
        EditorTitleBar titleBar = editor.findViewById(R.id.editor_title_bar);

        // The page's "search" message is what makes the title bar's search visible.
        EditorPage.post(editor, "search", new JSONObject().put("keywords", "plan"));
        assertTrue(titleBar.isSearchVisible());
        // The search request is sent to the page after the tap has been handled, so the test waits
        // until it appears among the sent scripts.
        AppProcess.idleUntil(() -> EditorPage.sent(editor).stream().anyMatch(s -> s.contains("\"searchWithResult\"")));
        assertEquals("plan", EditorPage.lastSent(editor, "searchWithResult").getJSONObject("data").getString("keywords"));
        // The answer lists two nodes, each with one text match of "plan", at index 0 in n1 and at
        // index 4 in n2.
        EditorPage.answer(editor, "searchWithResult", "[{\"id\":\"n1\",\"text\":[{\"index\":0,\"matched\":\"plan\",\"type\":0}],\"note\":[]},"
                + "{\"id\":\"n2\",\"text\":[{\"index\":4,\"matched\":\"plan\",\"type\":0}],\"note\":[]}]");

        ((EditText) titleBar.findViewById(com.evtedor.app.widgets.R.id.widgetReplaceEt)).setText("goal");
        // The replacement text is set before the replace row is opened and "replace all" is
        // tapped.
        AppProcess.tap(titleBar.findViewById(com.evtedor.app.widgets.R.id.widgetSearchOpenReplaceLayout));
        EditorPage.settle();
        AppProcess.tap(titleBar.findViewById(com.evtedor.app.widgets.R.id.widgetSearchReplaceAll));

        List<String> replaced = new ArrayList<>();
        for (String script : EditorPage.sent(editor)) {
            if (script.contains("\"action\":\"replace\"")) {
                // Each sent script wraps its JSON in a call, so the text between the first '(' and
                // the last ')' is parsed and its "data" object is read.
                JSONObject data = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'))).getJSONObject("data");
                assertEquals("plan", data.getString("oldText"));
                assertEquals("goal", data.getString("newText"));
                replaced.add(data.getString("nodeId"));
            }
        }
        // The replaces go out in reverse result order: n2 first, then n1.
        assertEquals(List.of("n2", "n1"), replaced);
    }
}
