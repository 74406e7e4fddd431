// Stand-in for the Alipay SDK (com.alipay.sdk), which no reachable registry serves: every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs an Alipay payment. No Alipay app or service is reachable here. */
public class PayTask {
    /** Result status of a payment the user did not complete. */
    public static final String RESULT_STATUS_CANCELED = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** Answers a payment that was not made: status 6001, no result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Arguments ignored; Alipay's payV2 runs a real payment.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELED);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
