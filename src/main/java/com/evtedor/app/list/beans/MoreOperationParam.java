/*
 * Groups the native parameter types for per-document operations: rename, copy, encrypt, star,
 * delete, restore and delete forever. Each nested class extends NativeParam and stores its
 * constructor arguments in private fields with no getters or setters, so the values are fixed at
 * construction. @Keep stops code shrinking from removing or renaming these classes and fields.
 */
package com.evtedor.app.list.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

@Keep
public class MoreOperationParam {

    /**
     * The other six classes name the target document fileId, but this one names it id.
     */
    @Keep
    public static class RenameParam extends NativeParam {
        private String id;
        private String docType;
        private String docName;

        public RenameParam(String id, String docType, String docName) {
            this.id = id;
            this.docType = docType;
            this.docName = docName;
        }
    }

    @Keep
    public static class CopyDocParam extends NativeParam {
        private String fileId;

        public CopyDocParam(String fileId) {
            this.fileId = fileId;
        }
    }

    /**
     * EncryptParam and StarParam carry docType next to the target and an int flag. CopyDoc,
     * Delete, Restore and DeleteForever carry only fileId.
     */
    @Keep
    public static class EncryptParam extends NativeParam {
        private String fileId;
        private int encrypted;
        private String docType;

        public EncryptParam(String fileId, int encrypted, String docType) {
            this.fileId = fileId;
            this.encrypted = encrypted;
            this.docType = docType;
        }
    }

    @Keep
    public static class StarParam extends NativeParam {
        private String fileId;
        private int star;
        private String docType;

        public StarParam(String fileId, int star, String docType) {
            this.fileId = fileId;
            this.star = star;
            this.docType = docType;
        }
    }

    @Keep
    public static class DeleteParam extends NativeParam {
        private String fileId;

        public DeleteParam(String fileId) {
            this.fileId = fileId;
        }
    }

    @Keep
    public static class RestoreParam extends NativeParam {
        private String fileId;
        public RestoreParam(String fileId) {
            this.fileId = fileId;
        }
    }

    @Keep
    public static class DeleteForeverParam extends NativeParam {
        private String fileId;
        public DeleteForeverParam(String fileId) {
            this.fileId = fileId;
        }
    }
}
