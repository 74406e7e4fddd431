// Stand-in for Huawei Push (com.huawei.hms), served only from Huawei's own repository: no HMS Core is present, so no push token is given.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/** Gives the push token of this app instance. */
public class HmsInstanceId {
    /** Status of a call made without HMS Core installed. */
    public static final int HMS_CORE_NOT_AVAILABLE = 1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Fails, since there is no HMS Core to ask for a token. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available");
    }
}
