package com.evtedor.app.list.template.create;

import static org.junit.Assert.assertEquals;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Job 10: the add button opens the create sheet; "New folder" asks for a name and the folder
 * appears in the current list.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFolderTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void addButtonCreatesAFolderInTheList() throws Exception {
        AppProcess.signIn(7210L);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle(1000);
        main.findViewById(com.evtedor.app.main.R.id.iv_add).performClick();
        idle(100);
        FolderListFragment list = find(main.getSupportFragmentManager().getFragments(), FolderListFragment.class);
        BrimeNoFragment sheet = find(list.getChildFragmentManager().getFragments(), BrimeNoFragment.class);
        RecyclerView rows = sheet.requireView().findViewById(R.id.mRvTemplateGroup);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_create_folder).performClick();
        idle(100);

        View name = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) name.findViewById(R.id.et_folder_name)).setText("Ideas");
        name.findViewById(R.id.btn_sure).performClick();
        long end = System.currentTimeMillis() + 20_000;
        while (!(list.getAdapter() != null && list.getAdapter().getItemCount() == 1) && System.currentTimeMillis() < end) {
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
