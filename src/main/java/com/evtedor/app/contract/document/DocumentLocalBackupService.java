package com.evtedor.app.contract.document;

import app.document.backup.DocumentLocalBackupDetail;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Inter-module service for create document local backup.</p>
 */
public interface DocumentLocalBackupService {

    /**
     * 文档发生变化时通知此接口
     * 标示事件 change 或者是 wsOrSync
     */
    void documentChanged(String docId, String event);

    /**
     * 关闭文档时通知此接口
     */
    void documentClosed(String docId);

    /**
     * 获取指定文档{@param docId}的所有备份
     */
    Single<List<DocumentLocalBackupDetail>> getDocumentBackups(String docId);

    /**
     * 删除指定文档的备份
     */
    Single<Boolean> deleteDocumentBackup(String configName);

    /**
     * 获取指定文档指定版本的备份
     */
    Single<DocumentLocalBackupDetail> getDocumentSpecificBackupDefinition(String configName, long configVersion);

    /**
     * 删除多个指定文档{@param docId}的所有备份
     */
    Single<Boolean> deleteDocumentsBackup(ArrayList<String> docIds);

    /**
     * Trims the stored backups. How much to keep is left to the implementation.
     */
    void resizeDocumentBackup();

}
