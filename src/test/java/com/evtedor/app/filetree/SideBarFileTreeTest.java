/*
 * Creates two documents, opens the first in the editor host through OpenEditorService, then taps
 * the side-bar button and picks the second from the file tree. The editor is built from the intent
 * the service started, and the one-second idle lets its delayed set-up run before the tap. The
 * drawer only becomes shown as frames are drawn. The loop therefore advances the clock, draws the
 * decor view into an off-screen bitmap and sleeps briefly, until "Notes" is both present and
 * shown. The started intent must name the second document's id and a "sideBar" open source.
 */
package com.evtedor.app.filetree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.evtedor.app.AppProcess;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.MetaFieldDefine;
import com.evtedor.app.contract.document.OpenEditorService;
import com.evtedor.app.editor.EditorPage;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginhost.EditorDocumentHostActivity;
import com.evtedor.app.list.more.ItemMenuTest;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editor's side-bar button opens the file tree of the user's documents; tapping
 * another document there opens it in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarFileTreeTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void sideBarTreeOpensAnotherDocument() throws Exception {
        AppProcess.signIn(3901L);
        DocMetaService docs = KoinJavaComponent.get(DocMetaService.class);
        String plan = AppProcess.await(docs.createDoc("document", null, "Plan", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        String notes = AppProcess.await(docs.createDoc("document", null, "Notes", "0", MetaFieldDefine.DocCreateType.CREATE_BY_SELF));
        Bundle extras = new Bundle();
        extras.putString("id", plan);
        extras.putString("name", "Plan");
        extras.putString("openSource", "list");
        KoinJavaComponent.get(OpenEditorService.class).openEditorPage(extras);
        Application app = RuntimeEnvironment.getApplication();
        EditorDocumentHostActivity editor = Robolectric.buildActivity(EditorDocumentHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AppProcess.tap(editor.findViewById(R.id.iv_sidebar));
        View tree = editor.findViewById(R.id.rv_tree_list);
        View screen = editor.getWindow().getDecorView();
        // The bitmap matches the window's size so each draw covers the whole screen; one canvas is
        // reused for every frame.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // The loop is bounded at 100 rounds of 50 ms on the looper clock, about five seconds. A
        // drawer that never opens ends the loop, and the click below then fails instead of
        // hanging.
        for (int i = 0; i < 100 && (ItemMenuTest.findText(tree, "Notes") == null || !tree.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // the drawer slides open as the screen draws its frames
            screen.draw(frame);
            // idleFor only moves the main looper's clock; this real sleep lets work on other
            // threads make progress between frames.
            Thread.sleep(10);
        }
        ItemMenuTest.clickText(tree, "Notes");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EditorDocumentHostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(notes, opened.getStringExtra("id"));
        assertEquals("sideBar", opened.getStringExtra("openSource"));
    }
}
