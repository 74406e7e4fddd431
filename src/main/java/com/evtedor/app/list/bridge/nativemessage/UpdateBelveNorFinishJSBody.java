/*
 * An immutable message body whose single flag is fixed in the constructor.
 */
package com.evtedor.app.list.bridge.nativemessage;

import androidx.annotation.Keep;

import com.evtedor.app.contract.rnbridge.JSBody;

/**
 * 文档云同步遍历结束后与js的通信body
 */
@Keep
public final class UpdateBelveNorFinishJSBody extends JSBody {

    private final boolean changed;

    public UpdateBelveNorFinishJSBody(boolean changed) {
        this.changed = changed;
    }

    public boolean getChanged() {
        return changed;
    }
}
