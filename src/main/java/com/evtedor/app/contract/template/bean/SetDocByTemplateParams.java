/*
 * Links a document to the template it came from, plus the id of the folder it is in.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

@Keep
public class SetDocByTemplateParams {

    /**
     * 当前使用的模板id
     */
    public String uuid;
    /**
     * 使用当前模板创建的文档ID
     */
    public String docId;
    /**
     * 当前文件夹id
     */
    public String folderId;
}
