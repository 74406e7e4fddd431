package com.evtedor.app.list.template.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.list.R;
import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.main.MainTabActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Job 10: the add button opens the create sheet, which shows the user's and the server's
 * templates; "New folder" asks for a name and the folder appears in the current list.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFolderTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void addButtonCreatesAFolderInTheList() throws Exception {
        AppProcess.signInByPhone("13900139010");
        AppProcess.post("/v3/api/template/add", new JSONObject().put("templates",
                new JSONArray().put(new JSONObject().put("name", "My plan").put("definition", "{}"))));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        AppProcess.tap(main.findViewById(com.evtedor.app.main.R.id.iv_add));
        idle(100);
        FolderListFragment list = find(main.getSupportFragmentManager().getFragments(), FolderListFragment.class);
        BrimeNoFragment sheet = find(list.getChildFragmentManager().getFragments(), BrimeNoFragment.class);
        RecyclerView rows = sheet.requireView().findViewById(R.id.mRvTemplateGroup);
        AppProcess.idleClockUntil(() -> rows.getAdapter().getItemCount() == 4, 20_000);
        List<String> shown = AppProcess.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(List.of("My templates", "My plan", "Recommended", "Meeting notes")));
        AppProcess.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_folder));
        idle(100);

        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.et_folder_name)).setText("Ideas");
        AppProcess.tap(name.findViewById(R.id.btn_sure));
        long end = System.currentTimeMillis() + 20_000;
        while (!(list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && "Ideas".equals(list.getAdapter().getItem(0).getName())) && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(10);
        }
        assertEquals("Ideas", list.getAdapter().getItem(0).getName());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
