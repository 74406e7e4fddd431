/*
 * Sends bridge requests as the RN pages would, through AppProcess.fromRn, and reads the answers.
 * It checks that a login reported by RN signs the app in and that saved data round-trips until it
 * is deleted. It also checks that asking for the meta of an unknown file gives the untitled name
 * with code 0.
 */
package com.evtedor.common_app_lib.serviceimpl.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests that the RN pages send over the bridge: a sign-in made on the RN page signs the
 * app in; data saved for a document is read back, and gone once deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class RnRequestsTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void signInFromTheRnPage() throws Exception {
        AppProcess.agreedBefore();
        // The answer's message code 0 marks success; the account then carries the id RN sent.
        JSONObject answer = AppProcess.fromRn("userLoginSuccess", new JSONObject().put("id", 8501).put("token", "token-8501"));
        assertEquals(0, answer.getJSONObject("message").getInt("code"));
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        assertTrue(accounts.hasLogin());
        assertEquals(8501L, accounts.getAccount().id);
    }

    @Test
    public void savedDataIsReadBackUntilDeleted() throws Exception {
        AppProcess.signIn(8502L);
        JSONObject key = new JSONObject().put("fileId", "doc-1").put("dataId", "cursor").put("type", "state");
        // saveData takes an array of entries, each being the key fields plus content. The key is
        // copied through its string form so that adding content leaves the original key clean for
        // getData and deleteData.
        AppProcess.fromRn("saveData", new JSONArray().put(new JSONObject(key.toString()).put("content", "{\"line\":3}")));

        JSONObject read = AppProcess.fromRn("getData", key).getJSONObject("message");
        assertEquals(0, read.getInt("code"));
        // The content comes back inside body as an escaped string, so the check looks for
        // backslash-escaped quotes.
        assertTrue(read.get("body").toString().contains("{\\\"line\\\":3}"));

        AppProcess.fromRn("deleteData", key);
        // After deletion, body either is missing, in which case optString gives an empty string,
        // or no longer holds the content; both pass.
        assertTrue(!AppProcess.fromRn("getData", key).getJSONObject("message").optString("body").contains("line"));
    }

    // The meta of a file id that has no document (say, one since deleted) is the untitled name, not an error.
    @Test
    public void metaOfAFileWithNoDocumentIsUntitled() throws Exception {
        AppProcess.signIn(8503L);
        // No document has this file id, yet the answer is code 0 with the untitled name as
        // fileName.
        JSONObject meta = AppProcess.fromRn("getMeta", new JSONObject().put("fileId", "doc-8503")).getJSONObject("message");
        assertEquals(0, meta.getInt("code"));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.evtedor.common_app_lib.R.string.MubuNative_List_Untitled),
                meta.getJSONObject("body").getString("fileName"));
    }
}
