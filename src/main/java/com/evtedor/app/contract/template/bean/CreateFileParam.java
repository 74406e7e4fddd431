/*
 * Native parameter carrying a definition string, set once through the constructor; the field is
 * package-private with no getter.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.NativeParam;

/**
 * @Description: 新建文档JS参数
 */
@Keep
public class CreateFileParam extends NativeParam {
    String definition;

    public CreateFileParam(String definition) {
        this.definition = definition;
    }
}
