/*
 * Request body for copying a document. newDoc carries the new document's id, name, folder, owner
 * and times; source names the document copied from, with its password and version. @Keep on each
 * class stops shrinking tools from removing or renaming these fields, so the names stay as written
 * in the built app.
 */
package com.evtedor.app.contract.docmeta.bean;

import androidx.annotation.Keep;

/**
 * 复制文档的请求：新文档的元数据与来源文档
 */
@Keep
public class CopyDocParam {

    private NewDocBean newDoc;
    private SourceBean source;

    public NewDocBean getNewDoc() {
        return newDoc;
    }

    public void setNewDoc(NewDocBean newDoc) {
        this.newDoc = newDoc;
    }

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    @Keep
    public static class NewDocBean {
        private String id;
        private String name;
        private String folderId;
        private long userId;
        private long createTime;
        private long updateTime;
        /**
         * A boxed Long that the constructor leaves null, so it stays null until setEncrypted is
         * called; a primitive long would default to 0.
         */
        private Long encrypted;

        public NewDocBean(String id, String name, String folderId, long userId, long createTime,
                          long updateTime) {
            this.id = id;
            this.name = name;
            this.folderId = folderId;
            this.userId = userId;
            this.createTime = createTime;
            this.updateTime = updateTime;
        }

        public Long getEncrypted() {
            return encrypted;
        }

        public void setEncrypted(Long encrypted) {
            this.encrypted = encrypted;
        }
    }

    @Keep
    public static class SourceBean {
        /**
         * These fields have no getters, so once the constructor sets them they are reachable only
         * from CopyDocParam itself or by reflection.
         */
        private String id;
        private String password;
        private long version;

        public SourceBean(String id, String password, long version) {
            this.id = id;
            this.password = password;
            this.version = version;
        }
    }
}
