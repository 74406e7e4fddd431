/*
 * Drives the main screen through creating items from the template sheet. Each test signs in by
 * phone, seeds templates through the server API and builds MainTabActivity. It then waits on
 * FolderListFragment instances that it finds by folder id. Three helpers carry state between
 * steps: sheet() finds the live create sheet whose parent list is a given folder, listed() reads a
 * folder list's names in adapter order, and idle() moves the main looper clock forward. Each tap
 * on the add button comes after one second of idling and before 100 ms more. The second test
 * closes one sheet and pushes template events before it opens the next.
 */
package com.evtedor.app.list.template.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.list.R;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.main.MainTabActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * In the folder the user has opened, the add button opens the create sheet, which shows
 * the user's and the server's templates; "New folder" asks for a name and the folder appears in
 * that folder's list, and "New document" adds an untitled document there.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFolderTest {

    /**
     * A new rule instance is created for each test method.
     */
    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void addButtonCreatesAFolderAndADocumentInTheOpenFolder() throws Exception {
        AppProcess.signInByPhone("13900139010");
        // Adds one user template, My plan, on the server before the screen opens.
        AppProcess.post("/v3/api/template/add", new JSONObject().put("templates",
                new JSONArray().put(new JSONObject().put("name", "My plan").put("definition", "{}"))));
        // Creates folder Box under root "0" and keeps its id, which is what the folder lists are
        // matched by later.
        String boxId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("folder", null, "Box", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        // Answers RN messages whose api is createFile with fileId new-doc; every other message
        // gets null.
        EditorPage.answerRn(message -> "createFile".equals(message.optString("api"))
                ? new JSONObject(Map.of("fileId", "new-doc")) : null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Waits, up to the 20_000 limit, until the root list (folder "0") names Box.
        AppProcess.idleClockUntil(() -> listed(main, "0").contains("Box"), 20_000);
        // The root list's RecyclerView; Box's row is found at the index listed() reports, which is
        // also its adapter position because listed() reads the adapter in order.
        RecyclerView rootRows = AppProcess.fragment(main, FolderListFragment.class, list -> "0".equals(list.getFolderId()))
                .requireView().findViewById(R.id.mRvList);
        AppProcess.tap(rootRows.findViewHolderForAdapterPosition(listed(main, "0").indexOf("Box")).itemView);
        // Waits until a list for Box exists and has an adapter; until then listed() returns an
        // empty list.
        AppProcess.idleClockUntil(() -> AppProcess.fragment(main, FolderListFragment.class,
                list -> boxId.equals(list.getFolderId()) && list.getAdapter() != null) != null, 20_000);

        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        // sheet() picks the create sheet whose parent is Box's list, not one attached to the root
        // list.
        RecyclerView rows = sheet(main, boxId).requireView().findViewById(R.id.mRvTemplateGroup);
        // Waits for four adapter items before the row texts are read and checked.
        AppProcess.idleClockUntil(() -> rows.getAdapter().getItemCount() == 4, 20_000);
        List<String> shown = AppProcess.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(List.of("My templates", "My plan", "Recommended", "Meeting notes")));
        // Adapter position 0 is the row that holds the create-folder and create-document buttons.
        AppProcess.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_folder));
        idle(100);
        // The folder-name dialog is the latest dialog shown; its decor view is searched for the
        // name field and the confirm button.
        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.et_folder_name)).setText("Ideas");
        AppProcess.tap(name.findViewById(R.id.btn_sure));
        // Box started empty, so Ideas is expected as its only entry.
        AppProcess.idleClockUntil(() -> listed(main, boxId).size() == 1, 20_000);
        assertEquals(List.of("Ideas"), listed(main, boxId));

        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        RecyclerView again = sheet(main, boxId).requireView().findViewById(R.id.mRvTemplateGroup);
        // The create-document button on the same first row; the new document makes Box's second
        // entry.
        AppProcess.tap(again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_doc));
        AppProcess.idleClockUntil(() -> listed(main, boxId).size() == 2, 20_000);
        assertEquals(2, listed(main, boxId).size());

        // Enter on a blank name leaves the name dialog open (its confirm button is off); with a name
        // typed, one press of Enter (key down and key up) makes exactly one folder of that name.
        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        // A third sheet for the Enter-key checks; the dialog is kept so that isShowing can be read
        // after each Enter.
        RecyclerView third = sheet(main, boxId).requireView().findViewById(R.id.mRvTemplateGroup);
        AppProcess.tap(third.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_folder));
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText typed = dialog.findViewById(R.id.et_folder_name);
        // Two spaces make the blank name here.
        typed.setText("  ");
        pressEnter(main);
        idle(500);
        assertTrue("the name dialog closed on Enter with a blank name", dialog.isShowing());
        typed.setText("Plans");
        pressEnter(main);
        AppProcess.idleClockUntil(() -> listed(main, boxId).contains("Plans"), 20_000);
        // Two more seconds of idling after Plans appears give a second folder of the same name
        // time to show up before the occurrences are counted.
        idle(2000);
        assertEquals(listed(main, boxId).toString(), 1, Collections.frequency(listed(main, boxId), "Plans"));
        // Ideas, the document and Plans make three entries.
        assertEquals(3, listed(main, boxId).size());
    }

    /**
     * The user's only template was deleted and a recommended one used on another device: the
     * second sheet first shows the stored lists, then the server's, and its row switches to the
     * recently used list.
     */
    @Test
    public void sheetFollowsTemplatesChangedOnAnotherDevice() throws Exception {
        AppProcess.signInByPhone("13900139011");
        // Adds My plan and reads its uuid from result[0].uuid of the server reply, for the delete
        // event below.
        String mine = AppProcess.post("/v3/api/template/add", new JSONObject().put("templates", new JSONArray()
                .put(new JSONObject().put("name", "My plan").put("definition", "{}")))).getJSONArray("result")
                .getJSONObject(0).getString("uuid");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Waits until the root list exists and has an adapter before the add button is tapped.
        AppProcess.idleClockUntil(() -> AppProcess.fragment(main, FolderListFragment.class,
                list -> "0".equals(list.getFolderId()) && list.getAdapter() != null) != null, 20_000);
        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        // Waits for the sheet to show My plan, then closes it with mClose, so the next tap opens a
        // new sheet.
        AppProcess.idleClockUntil(() -> AppProcess.texts(sheet(main, "0").requireView()).contains("My plan"), 20_000);
        AppProcess.tap(sheet(main, "0").requireView().findViewById(R.id.mClose));
        // Pushes two events to the server: a delete of My plan by its uuid, and an
        // addUserTemplateRecord for builtin-meeting.
        AppProcess.post("/v3/api/template/push_event", new JSONObject().put("events", new JSONArray()
                .put(new JSONObject().put("type", "delete").put("param", new JSONObject().put("uuid", mine)))
                .put(new JSONObject().put("type", "addUserTemplateRecord")
                        .put("param", new JSONObject().put("uuid", "builtin-meeting")))));

        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        RecyclerView rows = sheet(main, "0").requireView().findViewById(R.id.mRvTemplateGroup);
        // Waits until the rows show Recent template and no longer show My plan.
        AppProcess.idleClockUntil(() -> AppProcess.texts(rows).contains("Recent template")
                && !AppProcess.texts(rows).contains("My plan"), 20_000);
        // Adapter position 1 is the row that holds the horizontal template list and the
        // recent-templates tab.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        List<String> recent = AppProcess.texts(row.findViewById(R.id.rv_horizontal_template_list));
        assertTrue(recent.toString(), recent.contains("Meeting notes"));
        // isShown is true only if the view and every ancestor up to the window are visible.
        assertTrue("the recent tab is hidden", row.findViewById(R.id.tv_recent_templates).isShown());
    }

    /** Presses Enter as a keyboard does: key down, then key up, each to the window in front. */
    private static void pressEnter(MainTabActivity main) {
        // The front window is looked up again for each action, because key down can close the
        // dialog, and key up then goes to the main window.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View front = dialog.isShowing() ? dialog.getWindow().getDecorView() : main.getWindow().getDecorView();
            front.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        }
    }

    /** The create sheet that the folder's list shows. */
    private static BrimeNoFragment sheet(MainTabActivity main, String folderId) {
        // Skips sheets that are not added or are being removed, so a sheet still being torn down
        // after mClose is not returned.
        return AppProcess.fragment(main, BrimeNoFragment.class, sheet -> sheet.isAdded() && !sheet.isRemoving()
                && sheet.getParentFragment() instanceof FolderListFragment
                && folderId.equals(((FolderListFragment) sheet.getParentFragment()).getFolderId()));
    }

    /** The names the list of this folder shows. */
    private static List<String> listed(MainTabActivity main, String folderId) {
        // Returns an empty list when no list has this folder id or its adapter is not set yet, so
        // callers can poll it before the list exists.
        FolderListFragment list = AppProcess.fragment(main, FolderListFragment.class, shown -> folderId.equals(shown.getFolderId()));
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(list.getAdapter().getItem(i).getName());
        }
        return names;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by the given milliseconds and runs every task due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
