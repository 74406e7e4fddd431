package invitation;

import com.huawei.hms.hatool.r1_2;
import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;

/**
 * Sends the invitation page click event, tagging it with the way the user chose to invite, through
 * the statistics service.
 */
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
        // r1_2.a builds the extra map holding the single "way" entry.
        HashMap extra = r1_2.a("way", way);
        analytics.trackPage("client_invitation_page_click", extra);
    }
}
