/*
 * JS result holding a fileId, a type string and the content text for it.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * @Description: 根据模板生成文档JS结果
 */
@Keep
public class GetDefJSBody extends JSBody {
    public String fileId;
    public String type;
    public String content;
}
