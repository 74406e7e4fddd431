/*
 * Turns a click on the invitation page into one analytics event and sends it through the
 * AnalyticService given at construction.
 */
package com.evtedor.app.share.report;

import com.evtedor.app.contract.AnalyticService;

import java.util.HashMap;
import java.util.Map;

public class InviteAnalysis {

    private static final String TAG = "ShareAnalysis";

    private AnalyticService mAnalyticService;

    public InviteAnalysis(AnalyticService analyticService) {
        mAnalyticService = analyticService;
    }


    /**
     * 埋点：邀请页点击
     *
     * @param way 点击的位置
     */
    public void reportInvitationPageClick(String way) {
        // The click position is the single "way" parameter of client_invitation_page_click;
        // HashMap accepts a null way as a value.
        Map<String, String> params = new HashMap<>();
        params.put("way", way);
        mAnalyticService.trackEventExt(
                "client_invitation_page_click", params);
    }
}
