/*
 * Signs up a new user, then creates and opens a document, and waits until the latest dialog is a
 * UserTagPopup. It taps the second tag of the first question and then the next button, and the
 * popup must close. The test then polls the server's survey until the tag in that same place is
 * marked selected with the same name.
 */
package com.evtedor.app.editor.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.UserTagVal;

import app.network.api.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user in the survey's group who opens a document gets the server's user-tag survey;
 * the tag chosen there is submitted, and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.Page.class)
public class UserTagSurveyTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void theSurveyShowsAndItsChoiceIsSubmitted() throws Exception {
        EditorPage.signUp("tags@example.com");
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        EditorPage.open(docId, "Plan");
        AppProcess.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UserTagPopup);

        UserTagPopup survey = (UserTagPopup) ShadowDialog.getLatestDialog();
        RecyclerView questions = survey.findViewById(R.id.userTagRv);
        // Questions and tags are nested lists: the first question's row holds its own list of
        // tags.
        RecyclerView tags = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userTagList);
        // Index 1 is the second tag, and its name is kept so it can be compared with the server's
        // answer later.
        TextView second = tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.userTagName);
        AppProcess.tap(second);
        AppProcess.tap(survey.findViewById(R.id.userTagNext));

        // The popup must be closed right after the next button is tapped.
        assertFalse(survey.isShowing());
        UserApi api = KoinJavaComponent.get(NetService.class).createApi(UserApi.class);
        boolean kept = false;
        // Up to 50 tries, 100 ms apart, gives about five seconds, since the test does not wait on
        // the submission itself.
        for (int i = 0; i < 50 && !kept; i++) {
            Thread.sleep(100);
            // The server's entry is taken from page one, first question, tag index 1, the same
            // place as the tapped tag.
            UserTagVal value = AppProcess.await(api.getUserTagSurvey().singleOrError()).getData().getPageOne().get(0).get(0)
                    .getTagValList().get(1);
            // Both the selected flag and a matching name are required, so a different tag marked
            // selected at index 1 does not pass.
            kept = value.getSelected() && value.getTagName().equals(second.getText().toString());
        }
        assertTrue(kept);
    }
}
