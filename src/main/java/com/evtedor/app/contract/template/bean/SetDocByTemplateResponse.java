/*
 * Response adding one docId string to ResponseBaseData.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

/**
 * @Description: 设置文档来源于模板结果
 */
@Keep
public class SetDocByTemplateResponse extends ResponseBaseData {

    public String docId;
}
