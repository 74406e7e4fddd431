/*
 * Holds the id of a document to clean, set once through the constructor.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

@Keep
public class CleanDocumentParam {
    /**
     * Private with no getter, so code can only supply it through the constructor.
     */
    private String documentId;

    public CleanDocumentParam(String documentId) {
        this.documentId = documentId;
    }
}
