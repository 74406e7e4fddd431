package com.evtedor.app.editor.pluginhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtedor.app.AppProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 49: the recovery screen polls the current user; once the server no longer reports the
 * account as being restored, it opens the editor host and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreArchivedAccountTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void restoredAccountOpensTheEditor() throws Exception {
        AppProcess.signInAsGuest();
        RecoveryArchiveActivity screen = Robolectric.buildActivity(RecoveryArchiveActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.assertShown(screen.findViewById(com.evtedor.app.editor.R.id.errorInfoTv));

        AppProcess.idleUntil(screen::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        assertEquals(NewEditorDocumentHostActivity.class.getName(), next.getComponent().getClassName());
    }
}
