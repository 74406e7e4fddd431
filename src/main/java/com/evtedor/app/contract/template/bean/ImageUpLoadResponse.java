/*
 * Response data type that adds two public string fields, template and templateFull, to
 * ResponseBaseData.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class ImageUpLoadResponse extends ResponseBaseData {
    public String templateFull;
    public String template;
}
