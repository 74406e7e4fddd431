/*
 * Opens a template preview through its route the way a push does, builds the activity from the
 * recorded intent, and waits until the page either loads or the screen finishes. It then taps the
 * preview's back button. The next started activity must be the template centre, and the preview
 * must be finishing.
 */
package com.evtedor.app.list.template.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.center.AllTemplatesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A template preview opened from a push loads the template (a failed load would close the
 * screen); leaving it by its back button opens the template centre and closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatePreviewTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void previewFromAPushGoesBackToTheTemplateCentre() throws Exception {
        AppProcess.signInAsGuest();
        Application app = RuntimeEnvironment.getApplication();
        KoinJavaComponent.get(RouteService.class).build("/list/template/preview/activity")
                .withString("KEY_TEMPLATE_ID", "builtin-meeting")
                .withString("folder_id", "0")
                .withString("status", "app_push")
                .navigation();
        Intent open = shadowOf(app).getNextStartedActivity();
        // This checks that the route resolves to the preview activity before the activity is built
        // from the intent.
        assertEquals(TemplatePreViewActivity.class.getName(), open.getComponent().getClassName());
        TemplatePreViewActivity preview = Robolectric.buildActivity(TemplatePreViewActivity.class, open).setup().get();
        ViewGroup page = preview.findViewById(R.id.webView_container);
        // The wait ends on either outcome, so a failed load does not keep it polling; the
        // assertFalse two lines down tells the two outcomes apart.
        AppProcess.idleUntil(() -> page.getChildCount() > 0 || preview.isFinishing());
        // Draining the looper once more lets a finish posted after the container filled take
        // effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());

        AppProcess.tap(preview.findViewById(R.id.back_template));
        shadowOf(Looper.getMainLooper()).idle();

        // The preview's own start intent was already taken from the queue, so the next one is the
        // intent started by the back tap.
        assertEquals(AllTemplatesActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }
}
