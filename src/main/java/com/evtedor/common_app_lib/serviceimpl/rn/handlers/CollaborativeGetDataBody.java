/*
 * Bridge response body with the same four public string fields as CollaborativeDataStoreParam,
 * each null by default.
 */
package com.evtedor.common_app_lib.serviceimpl.rn.handlers;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

@Keep
public class CollaborativeGetDataBody extends JSBody {
    public String fileId;
    public String dataId;
    public String type;
    public String content;
}
