/*
 * JS result for a new document: its fileId, a numeric version and the definition text.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * @Description: 新建文档JS结果
 */
@Keep
public class CreateFileJSBody extends JSBody {
    public String fileId;
    public long version;
    public String definition;
}
