/*
 * Checks that signing in adds a dynamic launcher shortcut for a new document. The list is empty
 * before sign-in and filled after it, and its intent opens the main tab activity with the
 * new-document action.
 */
package com.evtedor.common_app_lib.serviceimpl.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.evtedor.app.AppProcess;
import com.evtedor.app.main.MainTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in gives the launcher a "new document" shortcut, which opens the main page asking
 * for a new document.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentShortcutTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void shortcutFollowsTheSignIn() throws Exception {
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        AppProcess.agreedBefore();
        // After the start with an earlier agreement but no sign-in, no dynamic shortcut exists.
        assertTrue(shortcuts.getDynamicShortcuts().isEmpty());

        AppProcess.signIn(8701L);
        // The shortcut is added after signIn returns, so the test waits for the list to fill.
        AppProcess.idleUntil(() -> !shortcuts.getDynamicShortcuts().isEmpty());
        // Only the first shortcut is checked: its id, its intent's action and its target activity.
        ShortcutInfo newDoc = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("com.evtedor.app.main.shortcut.NEW_DOC", newDoc.getId());
        Intent intent = newDoc.getIntent();
        assertEquals("com.evtedor.app.NEW_DOC", intent.getAction());
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
    }
}
