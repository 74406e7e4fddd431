/*
 * Enters AllTemplatesActivity in two ways. The first test builds the route the create sheet uses,
 * with folder "0", level 0 and the "recommend" category, and checks that the server's recommended
 * templates appear with their category title and use count. The second follows the template link
 * through AppLinkActivity and MainTabActivity, picks the recommended tab, opens "Meeting notes"
 * into TemplatePreViewActivity and taps "Use", with EditorPage.answerRn answering the createFile
 * message; the preview finishing is the success signal. started skips intents of other types
 * because the main screen starts several.
 */
package com.evtedor.app.list.template.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.list.more.ItemMenuTest;
import com.evtedor.app.list.template.preview.TemplatePreViewActivity;
import com.evtedor.app.main.MainTabActivity;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The template centre, opened the way the create sheet opens it on its recommended tab,
 * lists the server's recommended templates under their category, each with its use count.
 * Opened from a template link, "Use" on a template's preview creates the document.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateCentreTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void recommendedTabListsTheServersTemplates() throws Exception {
        AppProcess.signInAsGuest();
        // navigation records the start in the shadow application; the intent is read back below
        // and built as the activity.
        KoinJavaComponent.get(RouteService.class).build("/list/template/all/activity")
                .withString("folder_id", "0")
                .withInt("folder_level", 0)
                .withString("key_template_category", "recommend")
                .navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllTemplatesActivity.class.getName(), open.getComponent().getClassName());
        AllTemplatesActivity centre = Robolectric.buildActivity(AllTemplatesActivity.class, open).setup().get();

        RecyclerView list = centre.findViewById(R.id.templates);
        // The adapter is set and filled only after loading, so both are checked.
        AppProcess.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Laying the list out in a 1080 by 4000 area makes it bind rows beyond its default size,
        // so the template texts exist as child views to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        java.util.List<String> shown = AppProcess.texts(list);
        assertTrue(shown.toString(), shown.contains("Recommended"));
        assertTrue(shown.toString(), shown.contains("Meeting notes"));
        assertTrue(shown.toString(), shown.contains("Weekly plan"));
        // "0 uses" is the use count shown beside a template.
        assertTrue(shown.toString(), shown.contains("0 uses"));
    }

    @Test
    public void templateLinkOpensTheCentreWhereUseCreatesADocument() throws Exception {
        AppProcess.signInAsGuest();
        // The handler returns a reply only for messages whose api is "createFile", handing back
        // "from-template" as the file id, and null for any other message.
        EditorPage.answerRn(message -> "createFile".equals(message.optString("api"))
                ? new JSONObject(Map.of("fileId", "from-template")) : null);
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://template"))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The link goes through the main screen, so it is built from its own started intent before
        // the centre's intent is looked up.
        Robolectric.buildActivity(MainTabActivity.class, started(MainTabActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AllTemplatesActivity centre = Robolectric.buildActivity(AllTemplatesActivity.class, started(AllTemplatesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is found by its text inside tabIndicator, and the tap selects the recommended
        // category.
        View tab = ItemMenuTest.findText(centre.findViewById(R.id.tabIndicator), centre.getString(R.string.MubuNative_List_TemplatesRecommend));
        AppProcess.tap(tab);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = centre.findViewById(R.id.templates);
        AppProcess.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Only children the layout produced are searched; the first one whose texts include
        // "Meeting notes" is tapped. If none matches, nothing is tapped and the lookup for the
        // preview intent fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppProcess.texts(list.getChildAt(i)).contains("Meeting notes")) {
                AppProcess.tap(list.getChildAt(i));
                break;
            }
        }
        TemplatePreViewActivity preview = Robolectric.buildActivity(TemplatePreViewActivity.class,
                started(TemplatePreViewActivity.class)).setup().get();
        ViewGroup page = preview.findViewById(R.id.webView_container);
        // Either page content in the web view container or the preview closing ends the wait.
        AppProcess.idleUntil(() -> page.getChildCount() > 0 || preview.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppProcess.texts(preview.findViewById(R.id.use_template)).contains("Use"));
        AppProcess.tap(preview.findViewById(R.id.use_template));
        // The preview finishing after "Use" is the only sign the document was created that this
        // test checks.
        AppProcess.idleUntil(preview::isFinishing);
        assertTrue(preview.isFinishing());
    }

    /** The next screen of this type that the app started (the main page starts others as well). */
    private static Intent started(Class<?> type) {
        // Each getNextStartedActivity call removes the intent it returns, so intents of other
        // types ahead of the match are dropped; running out of intents throws an AssertionError
        // that names the type.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }
}
