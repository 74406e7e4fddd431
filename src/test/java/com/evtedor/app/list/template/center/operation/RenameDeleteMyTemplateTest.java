/*
 * Renames and then deletes one user-made template in the "mine" category of the template centre.
 * saveAsTemplate writes the template's rows straight to the database before the screen opens, so
 * the list holds exactly one entry. shown lays the list out and reads its texts, and
 * longPressFirst builds on it, so both long presses hit that same first row. The rename has to
 * show up before the second long press. The delete is then checked through TemplateService, not on
 * screen.
 */
package com.evtedor.app.list.template.center.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.RouteService;
import com.evtedor.app.contract.template.TemplateService;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.template.model.TemplateDefinition;
import com.evtedor.app.database.template.model.TemplateItem;
import com.evtedor.app.database.template.model.TemplateOperation;
import com.evtedor.app.list.R;
import com.evtedor.app.list.template.center.AllTemplatesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * In "My templates" of the template centre, a long press on a template the user made opens
 * its menu; "Rename" stores the new name and the list shows it, "Delete" takes it off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameDeleteMyTemplateTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void renameThenDeleteAMadeTemplate() throws Exception {
        AppProcess.signInAsGuest();
        saveAsTemplate("tpl-2501", "Weekly review");
        // The route only records a started-activity intent. The activity is then built from that
        // intent, so the extras (folder "0", level 0, category "mine") reach it as they would in
        // the app.
        KoinJavaComponent.get(RouteService.class).build("/list/template/all/activity")
                .withString("folder_id", "0")
                .withInt("folder_level", 0)
                .withString("key_template_category", "mine")
                .navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AllTemplatesActivity centre = Robolectric.buildActivity(AllTemplatesActivity.class, open).setup().get();
        RecyclerView list = centre.findViewById(R.id.my_templates);
        // The list fills asynchronously, so the test polls until the saved name appears instead of
        // reading it once.
        AppProcess.idleUntil(() -> shown(list).contains("Weekly review"));

        longPressFirst(list);
        // The latest dialog here is the item menu that the long press opened.
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mLlRename));
        // Draining the looper lets the rename dialog open first; without it, getLatestDialog would
        // still return the menu.
        shadowOf(Looper.getMainLooper()).idle();
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.et_folder_name)).setText("Weekly retro");
        AppProcess.tap(rename.findViewById(R.id.btn_sure));
        AppProcess.idleUntil(() -> shown(list).contains("Weekly retro"));
        assertTrue(shown(list), shown(list).contains("Weekly retro"));

        longPressFirst(list);
        // The delete entry opens a confirmation dialog, and its right button confirms it after the
        // looper has been drained.
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mLlDelete));
        shadowOf(Looper.getMainLooper()).idle();
        AppProcess.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_right));
        TemplateService templates = KoinJavaComponent.get(TemplateService.class);
        // The lambda cannot throw a checked exception, so an interrupt becomes an AssertionError
        // and fails the test.
        AppProcess.idleUntil(() -> {
            try {
                return AppProcess.await(templates.getPersonalList()).isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, AppProcess.await(templates.getPersonalList()).size());
    }

    /** What saving a document as a template writes (TemplateService.createTemplate). */
    private static void saveAsTemplate(String id, String name) throws InterruptedException {
        // All three rows are written in one transaction inside the database single, and true is
        // the value the single yields. The operation id is derived from the template id, for
        // example "tpl-2501" gives "tpl-2501-create".
        AppProcess.await(DataBaseManage.createTemplateSingle(realm -> {
            TemplateDefinition definition = new TemplateDefinition();
            definition.setTemplateId(id);
            definition.setMainDefinition("{\"nodes\":[]}");
            TemplateItem item = new TemplateItem();
            item.setDataChanged(true);
            item.setName(name);
            item.setTemplateId(id);
            item.setSource(3L);
            item.setCreateTime(System.currentTimeMillis());
            TemplateOperation op = new TemplateOperation();
            op.setCreateTime(System.currentTimeMillis());
            op.setTemplateId(id);
            op.setOperationType("create");
            op.setId(id + "-create");
            realm.executeTransaction(r -> {
                r.insertOrUpdate(definition);
                r.insertOrUpdate(item);
                r.insertOrUpdate(op);
            });
            return true;
        }));
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, so this pass gives it a
     * 1080 by 2000 box after draining the looper. It returns the texts joined into one string,
     * which serves both for contains checks and as the assertion message.
     */
    private static String shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return AppProcess.texts(list).toString();
    }

    /**
     * This calls shown first so that child 0 exists, then long-presses it. It relies on the list
     * holding the single saved template.
     */
    private static void longPressFirst(RecyclerView list) {
        shown(list);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
