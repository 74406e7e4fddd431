/*
 * Drives the mind-map mode from the native side. A tap on the title bar's mind container must send
 * "mind". After a "mind-open" message, the style button is visible, and tapping it opens
 * MindStyleDialog and sends "onThemePanelChanged" with isThemePanelOpen true. Picking the second
 * colour scheme sends "setColorScheme" with "color_white_2". A later "themeUpdate" with an RGB
 * array must recolour the panel's swatch.
 */
package com.evtedor.app.editor.plugin.mindnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The title bar's mind icon switches the page to the mind map; once it is open, the style
 * button opens the style panel (the page is told how much it covers), and a colour picked there
 * is applied to the map; the page's theme updates reach the panel's colour swatch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class MindMapTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void mindMapOpensAndTakesAColour() throws Exception {
        AppProcess.signIn(3101L);
        EditorDocumentHostActivity editor = EditorPage.open("doc-3101", "Plan");

        AppProcess.tap(editor.findViewById(R.id.fl_iv_mind_container));
        assertNotNull(EditorPage.lastSent(editor, "mind"));

        // The style button is checked only after "mind-open", the message that reports the map as
        // open.
        EditorPage.post(editor, "mind-open", new JSONObject());
        // The style button is reached as the parent of its red-dot view.
        View styleButton = (View) editor.findViewById(R.id.ivMindStyleRedDot).getParent();
        assertEquals(View.VISIBLE, styleButton.getVisibility());
        AppProcess.tap(styleButton);
        // The dialog is awaited first, and then the panel-open message to the page is checked.
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MindStyleDialog);
        assertTrue(EditorPage.lastSent(editor, "onThemePanelChanged").getJSONObject("data").getBoolean("isThemePanelOpen"));

        MindStyleDialog panel = (MindStyleDialog) ShadowDialog.getLatestDialog();
        // settle lets the panel finish showing before its colour tab is tapped.
        EditorPage.settle();
        AppProcess.tap(panel.findViewById(R.id.colorTv));
        AppProcess.idleUntil(() -> panel.findViewById(R.id.colorSchemeRv) != null);
        RecyclerView colours = panel.findViewById(R.id.colorSchemeRv);
        // The second child must exist and be shown before it can take the tap; it is the scheme
        // sent as "color_white_2".
        AppProcess.idleUntil(() -> colours.getChildCount() > 1 && colours.getChildAt(1).isShown());
        AppProcess.tap(colours.getChildAt(1));
        assertEquals("color_white_2", EditorPage.lastSent(editor, "setColorScheme").getJSONObject("data").getString("colorScheme"));

        // backgroundColor is given as red, green and blue components: 10, 20 and 30.
        EditorPage.post(editor, "themeUpdate", new JSONObject().put("backgroundColor", new JSONArray().put(10).put(20).put(30)));
        GradientDrawable swatch = (GradientDrawable) panel.findViewById(R.id.colorShape).getBackground();
        // 10, 20 and 30 are 0x0a, 0x14 and 0x1e, and with full alpha the swatch colour is
        // 0xff0a141e.
        assertEquals(0xff0a141e, swatch.getColor().getDefaultColor());
    }
}
