package app.main;

import com.evtedor.app.contract.StatisticsService;

import java.util.HashMap;

import app.bridge.CallbackDispatcher;
import app.database2.DatabaseManager;
import io.reactivex.disposables.Disposable;

public class TabStatsHelper {

    /**
     * Runs the query on the database thread, maps out the value, and ignores the result while
     * logging errors.
     */
    public static Disposable createSubscription(StatisticsService statistics) {
        Disposable subscription = DatabaseManager.queryOnDatabaseThread(new CallbackDispatcher(statistics))
                .j(DatabaseManager.DatabaseResult::getValue)
                .m(NoOpBooleanConsumer.INSTANCE, TeaLogErrorLogger.INSTANCE);
        return subscription;
    }

    /**
     * Names the tab by oldIndex; indices above 2 send tab_show with no tab_page.
     */
    public static void reportTabShow(com.evtedor.app.contract.StatisticsService statistics, int oldIndex) {
        HashMap params = new HashMap<>();
        if (oldIndex == 0) {
            params.put("tab_page", "home");
        } else if (oldIndex == 1) {
            params.put("tab_page", "shortcuts");
        } else if (oldIndex == 2) {
            params.put("tab_page", "more");
            // Index 2 also records a my-page view.
            statistics.trackPage("client_my_page_view", new HashMap<>());
        }
        statistics.trackPage("tab_show", params);
    }
}
