/*
 * Reports invitation page clicks to StatisticsService as the "client_invitation_page_click" event,
 * with the click method stored under "way".
 */
package invitation;

import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;

public class InvitationTracker {
    private StatisticsService analytics;

    public InvitationTracker(StatisticsService analytics) {
        this.analytics = analytics;
    }

    /**
     * 埋点
     *
     * @param way 方式类型
     */
    public void reportInvitationClick(String way) {
        HashMap<String, Object> extra = new HashMap<>();
        // way is passed through as given, including null.
        extra.put("way", way);
        analytics.trackPage("client_invitation_page_click", extra);
    }
}
