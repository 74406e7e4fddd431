/*
 * Imports three documents through the server endpoint, one of them with a node whose text holds
 * the search word. The search link is opened through AppLinkActivity, and the intent it starts is
 * replayed into MainTabActivity. Typing "alpha" must list exactly two results, the document titled
 * with the word and the node text from another document, and tapping the titled document must
 * start an activity. next reads the application's next started intent, so each call consumes one.
 */
package com.evtedor.app.list.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.facade.applink.AppLinkActivity;
import com.evtedor.app.list.R;
import com.evtedor.app.main.MainTabActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The search link opens the search page over the document list; typing a word lists the
 * documents whose titles hold it and, under a document on the server, the nodes that hold it;
 * tapping a result opens that document.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDocumentsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void typedWordFindsTheDocumentAndOpensIt() throws Exception {
        AppProcess.signInByPhone("13900139016");
        importDoc("Plan alpha", new JSONObject());
        // "Notes" has no match, which the later count of two results confirms.
        importDoc("Notes", new JSONObject());
        // A node is an object with id, text, note and a children array, placed in the definition's
        // "nodes" array.
        JSONObject node = new JSONObject().put("id", "n1").put("text", "alpha launch").put("note", "").put("children", new JSONArray());
        importDoc("Journal", new JSONObject().put("nodes", new JSONArray().put(node)));

        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mubu://search"))).setup();
        // The condition never holds, so this call is only used to let 200 ms of time pass while
        // the link screen starts the main screen.
        AppProcess.idleClockUntil(() -> false, 200);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();
        AppProcess.idleClockUntil(() -> find(main) != null, 20_000);
        SearchFragment search = find(main);
        assertNotNull(search);

        search.getSearchView().setText("alpha");
        RecyclerView results = search.requireView().findViewById(R.id.mRvList);
        AppProcess.idleClockUntil(() -> AppProcess.texts(results).contains("alpha launch"), 20_000);
        List<String> shown = AppProcess.texts(results);
        assertTrue(shown.toString(), shown.contains("alpha launch") && shown.contains("Plan alpha"));
        // Two results: "Plan alpha" matched by title and "alpha launch" matched as a node; their
        // order is not fixed.
        assertEquals(2, search.getAdapter().getItemCount());

        // Picks the title match's position: if item 0 is the node, plan is 1.
        int plan = "Plan alpha".equals(search.getAdapter().getItem(0).getName()) ? 0 : 1;
        AppProcess.tap(results.findViewHolderForAdapterPosition(plan).itemView);
        AppProcess.idleClockUntil(() -> false, 500);
        // Only the fact that some activity was started is checked, not which one.
        assertNotNull(next());
    }

    /** A document with its nodes on the server, as an import makes one. */
    private static void importDoc(String name, JSONObject definition) throws Exception {
        // The definition is sent as a JSON string inside the body, not as a nested object.
        AppProcess.post("/v3/api/list/import_doc", new JSONObject().put("name", name).put("folderId", "0")
                .put("definition", definition.toString()));
    }

    private static SearchFragment find(FragmentActivity activity) {
        return AppProcess.fragment(activity, SearchFragment.class, Fragment::isVisible);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
