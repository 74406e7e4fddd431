/*
 * Holds one search result: the folder id searched in, the keyword text, and the matching folders
 * and documents, on top of the base response fields. @Keep stops code shrinking from removing or
 * renaming the class and its members, so the field names stay usable for name-based parsing. The
 * accessors use longer names than the fields they wrap.
 */
package com.evtedor.app.list.search.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

/**
 *
 * FUNC:搜索响应
 *
 */
@Keep
public class SearchDataResponse extends ResponseBaseData {

    private String folderId;
    private List<SearchFolderBean> folders;
    private List<SearchDocumentBean> documents;
    private String keywords;

    public List<SearchDocumentBean> getDocumentBeanList() {
        return documents;
    }

    public List<SearchFolderBean> getFolderBeanList() {
        return folders;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through the
     * getter.
     */
    public void setDocumentBeanList(List<SearchDocumentBean> documentBeanList) {
        documents = documentBeanList;
    }

    public void setFolderBeanList(List<SearchFolderBean> folderBeanList) {
        folders = folderBeanList;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, and null fields print as null.
        return "SearchDataResponse{" +
                "folderId='" + folderId + '\'' +
                ", folders=" + folders +
                ", documents=" + documents +
                ", keywords='" + keywords + '\'' +
                '}';
    }
}
