/*
 * Sends hardware key events straight to the editor web view's onKeyPreIme and checks what follows.
 * Alt+1 must make the editor run a script carrying a "set-node-attribute" action with attribute
 * "heading" and value 1. Ctrl+/ must show a ShortcutHelpPopup whose shortcut list is displayed.
 */
package com.evtedor.app.editor.plugin.menu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * On a hardware keyboard, Alt+1 makes the node a first-level heading on the page, and
 * Ctrl+/ shows the shortcut help.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class KeyboardShortcutsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void altOneSetsAHeadingAndCtrlSlashShowsTheHelp() throws Exception {
        AppProcess.signIn(4701L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-4701", "Plan");

        // The framework hands each key to the focused web view's pre-IME hook first.
        editor.getWebView().onKeyPreIme(KeyEvent.KEYCODE_1, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1, 0,
                KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON));
        // lastScript is the most recent script the editor ran in the page; it is matched by
        // substrings, so the order of other keys in the JSON does not matter.
        String js = EditorPage.lastScript(editor);
        // The script is passed as the failure message, so a failed check prints what was actually
        // sent.
        assertTrue(js, js.contains("\"action\":\"set-node-attribute\"") && js.contains("\"attribute\":\"heading\"")
                && js.contains("\"value\":1"));

        // The meta state sets both the generic and the left-side bit, as a real left-key press
        // reports, in this call and in the Alt+1 call above.
        editor.getWebView().onKeyPreIme(KeyEvent.KEYCODE_SLASH, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SLASH, 0,
                KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON));
        // settle lets the popup finish showing before it is looked up.
        EditorPage.settle();
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help instanceof ShortcutHelpPopup && help.isShowing());
        AppProcess.assertShown(help.getContentView().findViewById(R.id.shortCutRv));
    }
}
