/*
 * Holds only the uuid of the template to delete.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

@Keep
public class DeleteTemplateParams {

    /**
     * 模板UUID
     */
    public String uuid;
}
