/*
 * Runnable that calls one of two TutorialManager static methods on its stored manager, selected by
 * the type given at construction.
 */
package com.evtedor.app.editor.plugin.tutorial;

public final class TutorialRunnable implements Runnable {

    public final int type;
    public final TutorialManager tutorialManager;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                TutorialManager.registerOnboardingListener(tutorialManager);
                break;
            // Every non-zero type plays the reward animation.
            default:
                TutorialManager.playRewardAnimation(tutorialManager);
        }
    }

    public TutorialRunnable(TutorialManager tutorialManager, int type) {
        this.type = type;
        this.tutorialManager = tutorialManager;
    }
}
