package com.evtedor.app.contract.docmeta;

import com.evtedor.app.contract.docmeta.bean.DocTags;
import com.evtedor.app.contract.docmeta.callbackdata.DocBaseData;
import com.evtedor.app.contract.docmeta.callbackdata.DocData;
import com.evtedor.app.contract.docmeta.callbackdata.DocumentDataChange;
import com.evtedor.app.contract.docmeta.callbackdata.ShareData;
import com.evtedor.app.contract.docmeta.param.ChangeCoverOpInfo;
import com.evtedor.app.contract.docmeta.param.DeleteOrRestoreOpInfo;
import com.evtedor.app.contract.docmeta.param.DocDataSyncStatusInfo;
import com.evtedor.app.contract.docmeta.param.FilterInfo;
import com.evtedor.app.contract.docmeta.param.MoveOpInfo;
import com.evtedor.app.contract.docmeta.param.SortFolderOpInfo;
import com.evtedor.app.contract.docmeta.param.SortInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * 文档与文件夹元数据服务
 */
public interface DocMetaService {

    Single<String> generateDocumentUniqueId();

    Single<DocumentDataChange> updateDocsDataSyncStatus(List<DocDataSyncStatusInfo> docDataSyncStatusInfoList);

    Single<MetaOpResult> sortFolder(SortFolderOpInfo sortFolderOpInfo);

    Single<Boolean> setStared(@DocMetaType String metaType, String id, boolean isStared);

    Single<MetaOpResult> moveDoc(List<MoveOpInfo> moveOpInfoList);

    Single<Boolean> renameDoc(@DocMetaType String metaType, String newName, String id);

    Single<MetaOpResult> changeFolderCover(List<ChangeCoverOpInfo> changeCoverOpInfoList);

    Single<Boolean> revertMetaOperation(MetaOpResult metaOpResult);

    /**
     * @param docCreateType 见 MetaFieldDefine.DocCreateType
     */
    Single<String> createDoc(@DocMetaType String metaType, String id, String name, String parentFolderId,
                             @MetaFieldDefine.DocCreateType int docCreateType);

    /**
     * 按兴趣标签创建文档
     */
    Single<DocBaseData> createDoc(DocTags docTags);

    Single<ShareData> getDocumentShareDataById(String id);

    Single<MetaOpResult> deleteDoc(DeleteOrRestoreOpInfo deleteOrRestoreOpInfo);

    Single<MetaOpResult> deleteDoc(List<DeleteOrRestoreOpInfo> deleteOrRestoreOpInfoList);

    Single<Boolean> copyDocument(String sourceId, String copyNewName);

    Single<Boolean> restoreDoc(DeleteOrRestoreOpInfo restoreOpInfo);

    Single<Boolean> deleteDocForever(DeleteOrRestoreOpInfo deleteInfo);

    Single<ArrayList<String>> clearTrashForever();

    Single<Boolean> setDocumentSharePassword(String id, String password);

    Single<DocBaseData> getDocumentById(String id);

    Single<DocBaseData> getFolderById(String folderId);

    Single<DocData> getDocumentDocDataById(String id);

    void startAutoSyncMeta();

    void stopAutoSyncMeta();

    Single<Boolean> syncMeta();

    Single<Boolean> setEncrypt(@DocMetaType String metaType, String id, boolean encrypted);

    Single<ShareData> setDocumentShared(String id, boolean shared);

    Single<ShareData> refreshDocumentShareLink(String id);

    Single<List<DocData>> getDocsFromFolder(String targetFolderId, SortInfo sortInfo, FilterInfo filterInfo);

    void registerMetaChangeListener(MetaChangeListener metaChangeListener);

    void unregisterMetaChangeListener(MetaChangeListener metaChangeListener);

    Single<Boolean> setDocumentLockKeyboard(String id, boolean locked);

    Single<Boolean> updateDocumentEditTime(String id);

    Single<Boolean> updateDocumentShowTime(String id);

    default void startAutoSync() {
        startAutoSyncMeta();
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @interface DocMetaType {
        String FOLDER = "folder";
        String DOCUMENT = "document";
    }
}
