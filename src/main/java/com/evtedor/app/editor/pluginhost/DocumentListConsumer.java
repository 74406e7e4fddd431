package com.evtedor.app.editor.pluginhost;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Passes a loaded document list to the activity and returns the source it builds from it; the
 * result must be a List or the cast throws.
 */
public final class DocumentListConsumer implements Function1 {

    public final NewEditorDocumentHostActivity activity;

    @Override
    public final Object invoke(Object results) {
        List documentRecords = (List) results;
        return NewEditorDocumentHostActivity.V1(activity, documentRecords);
    }

    public DocumentListConsumer(NewEditorDocumentHostActivity newEditorDocumentHostActivity) {
        this.activity = newEditorDocumentHostActivity;
    }
}
