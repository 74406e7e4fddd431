/*
 * Immutable bridge parameter that holds a single file id, set at construction and read through one
 * getter. A null id is accepted.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSParam;

import org.jetbrains.annotations.Nullable;

@Keep
public final class GetDocMetaParam extends JSParam {

    @Nullable
    private final String fileId;

    public GetDocMetaParam(@Nullable String fileId) {
        this.fileId = fileId;
    }

    @Nullable
    public final String getFileId() {
        return fileId;
    }
}
