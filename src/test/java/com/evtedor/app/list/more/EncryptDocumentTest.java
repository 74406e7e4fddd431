/*
 * Logs in through AccountService with an account that carries a document password and creates one
 * document. The item menu is then opened twice for a fresh DocumentBean: first with encrypted at 0
 * so the encrypt row is tapped, then with encrypted at 1 so the cancel-encryption row is tapped
 * and the password dialog is filled in. Each step is confirmed by polling the stored Document's
 * encrypted flag through find.
 */
package com.evtedor.app.list.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.database.filemeta.model.Document;
import com.evtedor.app.list.R;
import com.evtedor.app.list.beans.DocumentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * A user with a document password encrypts a document from its item menu, then cancels
 * the encryption by typing that password.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptDocumentTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void encryptThenDecryptWithTheDocumentPassword() throws Exception {
        // The login is done by hand instead of through signIn because this account needs
        // encryptPassword set.
        AppProcess.agreedBefore();
        AccountService.Account account = new AccountService.Account();
        account.id = 7215L;
        account.token = "token-7215";
        // The cancel dialog later receives this same value, "4321".
        account.encryptPassword = "4321";
        KoinJavaComponent.get(AccountService.class).rnUserLogin(account).blockingGet();
        String docId = AppProcess.await(KoinJavaComponent.get(DocMetaService.class).createDoc("document", null,
                "Diary", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The bean is built from the arguments and not read from the database, so the second
        // showMenu passes encrypted as 1 itself once the stored flag has changed.
        showMenu(activity, docId, 0);
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.MubuNative_List_Encrypt));
        // Comparing with Long.valueOf(1L).equals also handles a null flag, where unboxing
        // getEncrypted() would throw.
        AppProcess.idleUntil(() -> Long.valueOf(1L).equals(find(docId).getEncrypted()));
        assertEquals(Long.valueOf(1L), find(docId).getEncrypted());

        showMenu(activity, docId, 1);
        ItemMenuTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.MubuNative_List_CancelEncryption));
        // The password prompt uses the et_folder_name field and the btn_sure button ids.
        View password = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) password.findViewById(R.id.et_folder_name)).setText("4321");
        // Idling after setText lets the text-change work run before the confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppProcess.tap(password.findViewById(R.id.btn_sure));
        AppProcess.idleUntil(() -> Long.valueOf(0L).equals(find(docId).getEncrypted()));
        assertEquals(Long.valueOf(0L), find(docId).getEncrypted());
    }

    private static void showMenu(FragmentActivity activity, String id, int encrypted) {
        DocumentBean bean = new DocumentBean();
        bean.setId(id);
        bean.setName("Diary");
        bean.setFolderId("0");
        bean.setEncrypted(encrypted);
        new MoreMenu.Builder(activity).setItemBean(bean).build().show();
    }

    private static Document find(String id) {
        try {
            return AppProcess.await(DataBaseManage.createSingle((Realm realm) ->
                    realm.where(Document.class).equalTo(Document.ID, id).findFirst())).getValue();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
