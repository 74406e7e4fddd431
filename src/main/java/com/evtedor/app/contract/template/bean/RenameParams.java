/*
 * Names a template by uuid and gives its new name.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

@Keep
public class RenameParams {

    /**
     * 模板UUID
     */
    public String uuid;
    /**
     * 新的模板名称
     */
    public String name;
}
