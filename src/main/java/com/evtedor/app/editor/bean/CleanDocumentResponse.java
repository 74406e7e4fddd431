/*
 * Response to a clean-document request, carrying a base version and a definition string.
 */
package com.evtedor.app.editor.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class CleanDocumentResponse extends ResponseBaseData {

    /**
     * Defaults to 0 when not filled in; definition stays null.
     */
    public long baseVersion;
    public String definition;
}
