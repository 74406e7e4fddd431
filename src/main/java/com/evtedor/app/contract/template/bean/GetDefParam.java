/*
 * Native parameter naming a fileId; type starts as the string definition and has no setter.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

/**
 * @Description: 获取模板内容JS参数
 */
@Keep
public class GetDefParam extends NativeParam{
    String fileId;
    String type = "definition";

    public GetDefParam(String fileId) {
        this.fileId = fileId;
    }
}
