/*
 * The contract a backup-list presenter drives: it either hands over the list of backed-up
 * documents to show or reports an error message, which may be null.
 */
package com.evtedor.app.list.backup;

import com.evtedor.app.list.beans.DocumentBean;

import java.util.ArrayList;

import mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BackupListView extends MvpView {

    /**
     * 展示已备份文档列表
     *
     * @param documentList 备份文档列表
     */
    void showDocumentList(@NotNull ArrayList<DocumentBean> documentList);

    /**
     * 处理列表页的错误
     *
     * @param errorMsg 异常或错误信息
     */
    void onError(@Nullable String errorMsg);
}
