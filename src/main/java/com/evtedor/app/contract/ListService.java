/*
 * List-page operations, paired with three listener kinds. RefreshListener covers data, mode, sort,
 * sync and multi-select changes; FastScrollListener and ShowUndoToastListener each have one
 * callback. Every listener kind has its own register and unregister pair, so a delegate added
 * through one pair is removed through that same pair.
 */
package com.evtedor.app.contract;

import com.evtedor.app.contract.docmeta.MetaOpResult;
import com.evtedor.app.contract.list.bean.BaseListItemBean;

/**
 * 列表页服务：刷新、多选、快速回顶、撤销提示
 */
public interface ListService {

    void registerRefreshListener(RefreshListener delegate);

    void unregisterRefreshListener(RefreshListener delegate);

    /**
     * @param refreshType 1 列表模式变化（extra 为模式），2 排序变化
     */
    void refreshListByConfig(int refreshType, String extra);

    void refreshListBySync();

    void fastScrollToTop();

    /**
     * The item that starts the selection is passed in; RefreshListener.onEnterMultiSelect declares
     * the same parameter type.
     */
    void enterMultiSelect(BaseListItemBean selectedItem);

    void exitMultiSelect();

    void registerOnFastScrollListener(FastScrollListener delegate);

    void unregisterOnFastScrollListener(FastScrollListener delegate);

    void registerShowUndoToastListener(ShowUndoToastListener delegate);

    void unregisterShowUndoToastListener(ShowUndoToastListener delegate);

    void showUndoOperationToast(MetaOpResult opResult, String folderType);

    /**
     * imgId is a boxed Long, so null is a legal argument at the type level.
     */
    String getImageUrlByImgId(Long imgId);

    interface RefreshListener {

        void onDataChange();

        void onListModeChange(String value);

        void onListSortChange();

        void onManualSyncStart();

        void onEnterMultiSelect(BaseListItemBean selectedItem);

        void onExitMultiSelect();
    }

    interface FastScrollListener {

        void fastScrollToTop();
    }

    interface ShowUndoToastListener {

        void onShowUndoOperationToast(MetaOpResult opResult, String folderType);
    }
}
