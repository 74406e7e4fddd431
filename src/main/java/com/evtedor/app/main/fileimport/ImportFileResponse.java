/*
 * Import response carrying the created file's folder, id, name and owning user, nested under the
 * file field.
 */
package com.evtedor.app.main.fileimport;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * 导入文档接口返回实体类
 */
@Keep
public class ImportFileResponse extends ResponseBaseData {

    public Data file;

    @Keep
    static class Data {
        public String folderId;
        public String id;
        public String name;
        public String userId;
    }
}
