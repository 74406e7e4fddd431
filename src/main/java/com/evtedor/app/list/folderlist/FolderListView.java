/*
 * The callbacks a folder-list presenter uses to drive its screen: the item list, the total count,
 * the sort mode, the empty state, loading and refresh indicators, and errors. Every method is
 * marked UiThread, so callers must be on the main thread before calling any of them.
 */
package com.evtedor.app.list.folderlist;

import androidx.annotation.UiThread;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import list.presenter.BaseView;

public interface FolderListView extends BaseView {

    /**
     * 展示列表总数
     *
     * @param total 列表总数
     */
    @UiThread
    void showTotalCount(@Nullable Integer total);

    /**
     * 展示文件夹排序模式
     *
     * @param sortOrder 排序Id
     */
    @UiThread
    void showSortOrder(int sortOrder);

    /**
     * 隐藏空视图
     */
    @UiThread
    void hideEmptyView();

    /**
     * 展示文件夹列表内容
     *
     * @param documentList 文件夹列表
     */
    @UiThread
    void showFolderList(@NotNull List<? extends BaseListItemBean> documentList);

    /**
     * 展示错误
     *
     * @param errorMsg 错误提示
     */
    @UiThread
    void onError(@Nullable String errorMsg);

    /**
     * 展示空视图
     */
    @UiThread
    void showEmptyView();

    /**
     * 显示文件夹列表 Loading 状态
     */
    @UiThread
    void showLoading();

    /**
     * Takes an explicit flag, unlike the paired showLoading and hideLoading calls.
     */
    @UiThread
    void setRefreshing(boolean refreshing);

    @UiThread
    void hideLoading();
}
