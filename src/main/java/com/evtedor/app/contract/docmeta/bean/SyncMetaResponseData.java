/*
 * Immutable response body for a metadata sync: folder and document lists, either possibly null,
 * plus a masterVersion number, all read through final getters. @Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.evtedor.app.contract.docmeta.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@Keep
public final class SyncMetaResponseData extends ResponseBaseData {
    /**
     * Arguments come folders first, then documents, the reverse of the field order, so positional
     * callers must follow this signature.
     */
    public SyncMetaResponseData(@Nullable ArrayList<FolderEntity> folders, @Nullable ArrayList<DocumentEntity> documents, long masterVersion) {
        this.folders = folders;
        this.documents = documents;
        this.masterVersion = masterVersion;
    }

    @Nullable
    private final ArrayList<DocumentEntity> documents;
    @Nullable
    private final ArrayList<FolderEntity> folders;
    private final long masterVersion;

    @Nullable
    public final ArrayList<FolderEntity> getFolders() {
        return this.folders;
    }

    @Nullable
    public final ArrayList<DocumentEntity> getDocuments() {
        return this.documents;
    }

    public final long getMasterVersion() {
        return this.masterVersion;
    }
}
