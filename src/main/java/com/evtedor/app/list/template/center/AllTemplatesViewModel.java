/*
 * Holds the template center's state, which survives configuration changes: the current folder id
 * and level, the document to delete, and a personal sort order. The sort order starts from the
 * saved "templateSort" setting (default "createTime") and is exposed as LiveData so observers
 * react when it changes.
 */
package com.evtedor.app.list.template.center;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtedor.app.util.appconfig.AppSettingsManager;

public class AllTemplatesViewModel extends ViewModel {
    /**
     * Stays -1, with folderId "0", until setFolderId is called.
     */
    private int folderLevel = -1;
    private String folderId = "0";
    private MutableLiveData<String> personalSortBy;
    /**
     * The document to delete once a document is made from a template (the empty one the center
     * was opened from), or null.
     */
    private String deleteDocId;

    public AllTemplatesViewModel() {
        AppSettingsManager manager = new AppSettingsManager();
        personalSortBy = new MutableLiveData<>();
        personalSortBy.setValue(manager.get("templateSort", "createTime"));
    }

    /**
     * Id and level are always updated together, so they never describe different folders.
     */
    public void setFolderId(String folderId, int folderLevel) {
        this.folderId = folderId;
        this.folderLevel = folderLevel;
    }

    public void setDeleteDocId(String deleteDocId) {
        this.deleteDocId = deleteDocId;
    }

    public String getDeleteDocId() {
        return deleteDocId;
    }

    public String getFolderId() {
        return folderId;
    }
    public int getFolderLevel(){
        return folderLevel;
    }
    /**
     * Only updates the LiveData; the saved setting is not written here. setValue must run on the
     * main thread.
     */
    public void setPersonalSortBy(String sortBy) {
        personalSortBy.setValue(sortBy);
    }

    public MutableLiveData<String> getPersonalSortBy() {
        return personalSortBy;
    }
}
