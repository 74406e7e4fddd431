package com.evtedor.app.list.template.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.list.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 22: the template centre, opened the way the create sheet opens it on its recommended tab,
 * lists the server's recommended templates under their category.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateCentreTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void recommendedTabListsTheServersTemplates() throws Exception {
        AppProcess.signInAsGuest();
        KoinJavaComponent.get(RouteService.class).build("/list/template/all/activity")
                .withString("folder_id", "0")
                .withInt("folder_level", 0)
                .withString("key_template_category", "recommend")
                .navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllTemplatesActivity.class.getName(), open.getComponent().getClassName());
        AllTemplatesActivity centre = Robolectric.buildActivity(AllTemplatesActivity.class, open).setup().get();

        RecyclerView list = centre.findViewById(R.id.templates);
        AppProcess.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        java.util.List<String> shown = AppProcess.texts(list);
        assertTrue(shown.toString(), shown.contains("Recommended"));
        assertTrue(shown.toString(), shown.contains("Meeting notes"));
        assertTrue(shown.toString(), shown.contains("Weekly plan"));
    }
}
