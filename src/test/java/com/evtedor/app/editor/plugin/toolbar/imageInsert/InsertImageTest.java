package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.login.bean.RegisterParams;
import com.evtedor.app.contract.login.bean.SendCodeParams;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.devserver.DevServer;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 29: the toolbar's image button opens the gallery; the picked image is uploaded to the
 * server and inserted into the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorPage.PageLoads.class)
public class InsertImageTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void pickedImageIsUploadedAndInserted() throws Exception {
        AppProcess.useDevServer();
        AppProcess.agreedBefore();
        LoginRequestService api = KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class);
        SendCodeParams send = new SendCodeParams();
        send.email = "pictures@example.com";
        AppProcess.await(api.sendCode(send).singleOrError());
        RegisterParams register = new RegisterParams();
        register.email = send.email;
        register.code = DevServer.lastCode(send.email);
        register.password = "secret-2901";
        register.confirm = register.password;
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        AppProcess.await(api.register(register).flatMap(r -> accounts.userLoginFlowable(r.getData())).singleOrError());

        EditorDocumentHostActivity editor = EditorPage.open("doc-2901", "Plan");
        EditorPage.post(editor, "showKeyboardToolbar", "{\"items\":[{\"type\":\"insertImage\",\"status\":\"show\"}]}");
        AppProcess.idleUntil(() -> editor.findViewById(R.id.fl_image) != null);
        editor.findViewById(R.id.fl_image).performClick();
        EditorPage.settle();

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        AppProcess.idleUntil(() -> EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
        assertTrue(EditorPage.lastScript(editor), EditorPage.lastScript(editor).contains("\"action\":\"insert-image\""));
    }
}
