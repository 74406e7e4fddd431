/*
 * Checks the orientation each screen requests after only create(), so the request must already be
 * in place by the end of creation.
 */
package com.evtedor.app.serviceimpl;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.evtedor.app.AppProcess;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On a phone the editor follows the user's rotation while other pages
 * stay portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class RotationRulesTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void editorFollowsTheUserAndOtherPagesStayPortrait() {
        AppProcess.signIn(9801L);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).create().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        // The editor is built from an explicit intent that carries only an id extra, not through a
        // route.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditorDocumentHostActivity.class);
        open.putExtra("id", "doc-9801");
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class, open).create().get();
        // SCREEN_ORIENTATION_USER follows the user's rotation setting, unlike the fixed PORTRAIT
        // of the main screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, editor.getRequestedOrientation());
    }
}
