/*
 * JS result holding one new id string.
 */
package com.evtedor.app.contract.template.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * @Description: rn新建id结果
 */
@Keep
public class NewIdResponse extends JSBody {

    public String id;

}
