/*
 * Runnable that runs one deferred step of NewEditorDocumentHostActivity, chosen by kind. Kind 0
 * syncs user info, 1 recreates the activity, 2 checks app promotion, 3 checks app update, 4 checks
 * the default mind style, and any other kind preloads cover list data.
 */
package com.evtedor.app.editor.pluginhost;

public final class ActivityRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NewEditorDocumentHostActivity.syncUserInfo(activity);
                return;
            case 1: {
                final boolean isForeground = NewEditorDocumentHostActivity.sIsForeground;
                activity.recreate();
                return;
            }
            case 2:
                NewEditorDocumentHostActivity.checkAppPromotion(activity);
                return;
            case 3:
                NewEditorDocumentHostActivity.checkAppUpdate(activity);
                return;
            case 4:
                NewEditorDocumentHostActivity.checkDefaultMindStyle(activity);
                return;
            // Kind 5 and any unknown kind, such as 9, land here.
            default:
                NewEditorDocumentHostActivity.preloadCoverListDataDelay(activity);
                return;
        }
    }

    public ActivityRunnable(NewEditorDocumentHostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    public final NewEditorDocumentHostActivity activity;
}
