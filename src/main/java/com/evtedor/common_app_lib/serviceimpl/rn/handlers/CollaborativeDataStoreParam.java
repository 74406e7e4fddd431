/*
 * Mutable bridge parameter with four public string fields, all null until a caller assigns them.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSParam;

@Keep
public class CollaborativeDataStoreParam extends JSParam {
    public String fileId;
    public String dataId;
    public String type;
    public String content;
}
