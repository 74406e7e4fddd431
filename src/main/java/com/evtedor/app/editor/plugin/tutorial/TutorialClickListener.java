/*
 * Routes a click to one of three TutorialManager static handlers, chosen by the type fixed at
 * construction, and passes along the manager and the clicked view.
 */
package com.evtedor.app.editor.plugin.tutorial;

import android.view.View;

public final class TutorialClickListener implements View.OnClickListener {

    public final int type;
    public final TutorialManager tutorialManager;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                TutorialManager.onEnterClick(tutorialManager, v);
                break;
            case 1:
                TutorialManager.onQuitClick(tutorialManager, v);
                break;
            // Any type other than 0 or 1 falls through to the detail handler, not only 2.
            default:
                TutorialManager.onDetailClick(tutorialManager, v);
                break;
        }
    }

    public TutorialClickListener(TutorialManager tutorialManager, int type) {
        this.type = type;
        this.tutorialManager = tutorialManager;
    }
}
