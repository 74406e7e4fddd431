/*
 * Kotlin no-argument callback that closes the held activity's page each time it is invoked and
 * returns null, since Function0 must return a value.
 */
package com.evtedor.app.editor.pluginhost;

public final class ActivityCallable implements kotlin.jvm.functions.Function0 {
    public ActivityCallable(NewEditorDocumentHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.closePage();
        return null;
    }

    public final NewEditorDocumentHostActivity activity;
}
