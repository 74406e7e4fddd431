/*
 * Loads a folder's contents from DocMetaService as list beans, sorted by the sort name stored
 * through MetaDataHelper. The stored name becomes a SortInfo, an optional meta-type filter is
 * added, and each returned entry is converted to a folder bean or a doc bean in the same order.
 */
package com.evtedor.app.list.folderlist.model;

import android.text.TextUtils;

import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.docmeta.callbackdata.DocData;
import com.evtedor.app.contract.docmeta.param.FilterInfo;
import com.evtedor.app.contract.docmeta.param.SortInfo;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.facade.docmeta.MetaDataHelper;
import com.evtedor.app.list.util.DataConvertUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class DocListDataRepository {

    private static final String TAG = "DocListDataRepository";

    private DocMetaService mDocMetaService;
    private String mTitlePlaceHolder;

    public DocListDataRepository(String titlePlaceHolder, DocMetaService docMetaService) {
        this.mDocMetaService = docMetaService;
        mTitlePlaceHolder = titlePlaceHolder;
    }

    public Single<List<BaseListItemBean>> getDataByFolderId(String folderId) {
        return getDataByFolderId(folderId, null);
    }

    /**
     * Stored sort names map to the codes SortInfo takes: "name" to 3, "customSort" to 1 and
     * "createTime" to 4. Anything else, including "updateTime" and null, maps to 2.
     */
    private Single<List<BaseListItemBean>> getDataByFolderId(String folderId, String metaType) {
        String docListSortType = MetaDataHelper.INSTANCE.getDocListSortType();
        int sortType;
        if (TextUtils.equals(docListSortType, "name")) {
            sortType = 3;
        } else if (TextUtils.equals(docListSortType, "customSort")) {
            sortType = 1;
        } else if (TextUtils.equals(docListSortType, "createTime")) {
            sortType = 4;
        } else {
            sortType = 2;
        }
        // 仅按标题排序时为正序
        boolean isPositive = (sortType == 3);
        SortInfo sortInfo = new SortInfo(sortType, isPositive, mTitlePlaceHolder);

        // An empty or null metaType passes a null FilterInfo, so the public overload loads every
        // entry, while getFolderListByFolderId passes "folder".
        FilterInfo filterInfo = null;
        if (!TextUtils.isEmpty(metaType)) {
            filterInfo = new FilterInfo(metaType);
        }
        return mDocMetaService.getDocsFromFolder(folderId, sortInfo, filterInfo)
                .map(docData -> {
                    // The output keeps the input order and size. Entries whose meta type is
                    // exactly "folder" become folder beans, and all others become doc beans.
                    List<BaseListItemBean> dataList = new ArrayList<>(docData.size());
                    for (int i = 0; i < docData.size(); i++) {
                        DocData item = docData.get(i);
                        if ("folder".equals(item.getMetaType())) {
                            dataList.add(
                                    DataConvertUtil.INSTANCE.convertFolder2FolderBean(item));
                        } else {
                            dataList.add(DataConvertUtil.INSTANCE.convertDoc2DocBean(item));
                        }
                    }
                    return dataList;
                });
    }

    public Single<List<BaseListItemBean>> getFolderListByFolderId(String folderId) {
        return getDataByFolderId(folderId, "folder");
    }
}
