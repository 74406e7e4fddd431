package com.evtedor.app.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 16: the search link opens the search page over the document list; typing a word lists the
 * documents whose titles hold it, and tapping a result opens that document.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDocumentsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void typedWordFindsTheDocumentAndOpensIt() throws Exception {
        AppProcess.signInAsGuest();
        DocMetaService metas = KoinJavaComponent.get(DocMetaService.class);
        AppProcess.await(metas.createDoc("document", null, "Plan alpha", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        AppProcess.await(metas.createDoc("document", null, "Notes", "0",
                MetaFieldDefine.DocCreateType.CREATE_BY_SELF));

        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://search"))).setup();
        AppProcess.idleClockUntil(() -> false, 200);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        AppProcess.idleClockUntil(() -> find(main) != null, 20_000);
        SearchFragment search = find(main);
        assertNotNull(search);

        search.getSearchView().setText("alpha");
        AppProcess.idleClockUntil(() -> search.getAdapter().getItemCount() == 1, 20_000);
        assertEquals("Plan alpha", search.getAdapter().getItem(0).getName());

        RecyclerView results = search.requireView().findViewById(R.id.mRvList);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppProcess.idleClockUntil(() -> false, 500);
        assertNotNull(next());
    }

    private static SearchFragment find(FragmentActivity activity) {
        return AppProcess.fragment(activity, SearchFragment.class, Fragment::isVisible);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
