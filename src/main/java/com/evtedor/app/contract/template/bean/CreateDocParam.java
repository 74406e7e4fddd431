package com.evtedor.app.contract.template.bean;

/**
 * What creating a document from a template needs once the file exists: its name, folder and file
 * id.
 */
public class CreateDocParam {

    private final String docName;
    private final String folderId;
    private final String fileId;

    /**
     * All three are fixed here and never change; the constructor takes nulls without a check.
     */
    public CreateDocParam(String docName, String folderId, String fileId) {
        this.docName = docName;
        this.folderId = folderId;
        this.fileId = fileId;
    }

    public String getDocName() {
        return docName;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getFileId() {
        return fileId;
    }
}
