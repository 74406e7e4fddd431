/*
 * Drives the font bar from the keyboard toolbar. A "showKeyboardToolbar" message with only the
 * font item makes the "Aa" view appear. Tapping it opens the font bar, where bold must send the
 * "bold" action and highlight must send "set-node-attribute" with highlight "yellow". The
 * font-size view then opens the heading panel, whose H1 must send the heading attribute with value
 * 1.
 */
package com.evtedor.app.editor.plugin.toolbar.fontbar;

import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The toolbar's "Aa" opens the font bar; bold and highlight there go to the page as the
 * bold action and the node's yellow highlight, and the heading panel's H1 as the node's heading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class TextStyleTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void fontBarSendsBoldAndHighlight() throws Exception {
        AppProcess.signIn(2801L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-2801", "Plan");
        // The font item alone is listed, since the font bar is the only part of the toolbar this
        // test uses.
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"font\",\"status\":\"show\"}]}");
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_font_style) != null);

        // The bold view exists only after the font bar has opened, so the test waits for it.
        AppProcess.tap(editor.findViewById(R.id.fl_font_style));
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_font_bold) != null);
        AppProcess.tap(editor.findViewById(R.id.fl_font_bold));
        assertTrue(EditorPage.lastScript(editor), EditorPage.lastScript(editor).contains("\"action\":\"bold\""));
        // The highlight script is taken as the last script right after the tap, so it must follow
        // the bold script.
        AppProcess.tap(editor.findViewById(R.id.fl_highlight_style));
        String js = EditorPage.lastScript(editor);
        assertTrue(js, js.contains("\"action\":\"set-node-attribute\"") && js.contains("\"attribute\":\"highlight\"")
                && js.contains("\"value\":\"yellow\""));

        AppProcess.tap(editor.findViewById(R.id.fl_fontsize_style));
        AppProcess.idleUntil(() -> editor.findViewById(R.id.edit_fl_h1) != null);
        // The idle lets the heading panel finish showing before H1 is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppProcess.tap(editor.findViewById(R.id.edit_fl_h1));
        // The last script is read again here so that it reflects the H1 tap.
        js = EditorPage.lastScript(editor);
        assertTrue(js, js.contains("\"attribute\":\"heading\"") && js.contains("\"value\":1"));
    }
}
