package com.evtedor.app.editor.pluginhost;

import function.ModuleDeclaration;

import java.util.List;

/**
 * Passes a loaded document list to the activity; the result must be a List or the cast throws.
 */
public final class DocumentListConsumer implements ModuleDeclaration {

    public final NewEditorDocumentHostActivity activity;

    @Override
    public final Object invoke(Object results) {
        List documentRecords = (List) results;
        NewEditorDocumentHostActivity.updateDocumentList(activity, documentRecords);
        return null;
    }

    public DocumentListConsumer(NewEditorDocumentHostActivity newEditorDocumentHostActivity) {
        this.activity = newEditorDocumentHostActivity;
    }
}
