/*
 * Shared stateless click listener that asks the located H5PageJumpService to open page 8, then
 * reports a tutorial_doc action under doc_create_shortcut_action.
 */
package com.evtedor.app.editor.widgets;

import android.view.View;

import app.analytics2.TraceReporter;
import app.locator.ServiceLocator;

import com.evtedor.app.contract.H5PageJumpService;

public final class TutorialShortcutClickListener implements View.OnClickListener {

    public static final TutorialShortcutClickListener INSTANCE = new TutorialShortcutClickListener();

    private TutorialShortcutClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ServiceLocator.get(H5PageJumpService.class).openH5Page(8);
        TraceReporter.instance.reportAction("doc_create_shortcut_action", "tutorial_doc");
    }
}
