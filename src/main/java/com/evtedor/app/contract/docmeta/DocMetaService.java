package com.evtedor.app.contract.docmeta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bj.t_2;

import com.evtedor.app.contract.docmeta.param.SortInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import document.DocumentData2;
import document.DocumentDataChange;
import document.DocumentSummary;
import document.ObjectContextStore;

import app.docmeta2.DocDataSyncStatusInfo;
import app.docmeta2.DocInfo;
import app.docmeta2.DocMetaInfo;
import app.docmeta2.FolderCoverUpdate;
import app.docmeta2.MoveRequest;
import app.docmeta2.SortFolderOpInfo;

/**
 * Most calls return a t_2 wrapper instead of a plain value, so results are delivered through t_2
 * and not synchronously.
 */
public interface DocMetaService {


    t_2<Boolean> hasPermission(@NonNull String id, @NonNull String userId);

    t_2<DocumentData2> getDocMetaById(@NonNull String id);

    t_2<List<DocumentData2>> listChildren(@NonNull String id, @NonNull SortInfo sortInfo, @Nullable DocMetaInfo docMetaInfo);

    t_2<String> getRootFolderId();

    t_2<meta.MetaOpResult> batchOperate(@NonNull List<DocInfo> docInfos);

    t_2<Boolean> validateMeta(@NonNull DocInfo docInfo);

    t_2<Boolean> updateStatus(@NonNull String objectId, @NonNull String userID, boolean insertOrUpdate);

    t_2<meta.MetaOpResult> saveMeta(@NonNull DocInfo docInfo);

    void clearCache();

    t_2<DocumentDataChange> queryMetas(@NonNull List<DocDataSyncStatusInfo> infoList);

    /**
     * orgId and teamId may be null; doctype is a plain int with no shown range check.
     */
    t_2<String> createDoc(@NonNull String orgType, @Nullable String orgId, @Nullable String teamId, @NonNull String title, int doctype);

    t_2<ObjectContextStore> getDocInfo(@NonNull String docId);

    t_2<Boolean> deleteDoc(@NonNull String docId);

    /**
     * Unlike most methods here, this returns nothing, so callers get no completion signal.
     */
    void applySyncResult(meta.MetaResult needSyncMetas);

    t_2<Boolean> setDocLocked(@NonNull String id, boolean locked);

    t_2<DocumentSummary> getFolderMeta(@NonNull String docId);

    t_2<meta.MetaOpResult> bulkInsert(@NonNull List<MoveRequest> updates);

    t_2<meta.MetaOpResult> insertMeta(@NonNull SortFolderOpInfo docInfo);

    t_2<Boolean> removeMeta(@NonNull DocInfo doc);

    t_2<Boolean> isSyncEnabled();

    t_2<Boolean> isDocExists(@NonNull String docId);

    t_2<meta.MetaOpResult> mergeMetas(@NonNull List<FolderCoverUpdate> updates);

    t_2<Boolean> renameDoc(@NonNull String docId, @NonNull String oldName, @NonNull String newName);

    t_2<Boolean> moveDoc(@NonNull String docId, @NonNull String folderId);

    /**
     * Returns nothing, so callers cannot tell when the merge result has been applied.
     */
    void applyMergeResult(meta.MetaResult mergeResult);

    t_2<Boolean> checkMetaChanged(@NonNull meta.MetaOpResult currentMetas);

    t_2<DocumentSummary> getMetaByKey(@NonNull String docId);

    /**
     * The force flag is passed through to the implementation; its effect on cache use is decided
     * there.
     */
    t_2<DocumentSummary> getMetaWithRefresh(@NonNull String docId, boolean force);

    t_2<ArrayList<String>> listRecentIds();

    void syncMetas();

    t_2<Boolean> setTrashed(@NonNull String docId, @NonNull String docName, boolean trashed);

    /**
     * Kept in source only, so these string values are not checked at runtime; they mark parameters
     * that take "folder" or "document".
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface DocMetaType {
        String FOLDER = "folder";
        String DOCUMENT = "document";
    }

}
