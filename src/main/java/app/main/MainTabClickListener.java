/*
 * Click handler for the main tab activity. A fixed id chooses the action: list scroll-to-top and
 * sync, create new, bind phone, or closing the bind phone tip. Services come from the activity
 * itself, not from a global locator.
 */
package app.main;

import android.view.View;

import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.ObserverRegistry;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.common.BaseActivity;
import com.evtedor.app.list.util.SyncUtil;
import com.evtedor.app.main.MainTabActivity;

import java.util.HashMap;

import network.NetworkUtil;

public final class MainTabClickListener implements View.OnClickListener {
    public final int id;
    public final MainTabActivity activity;

    public MainTabClickListener(MainTabActivity mainTabActivity, int i) {
        this.id = i;
        this.activity = mainTabActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                BaseActivity activity = this.activity;
                // The list goes back to its top every time; sync only runs when the network is up.
                activity.getService(ListService.class).fastScrollToTop();
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // Refreshes the list by sync, then starts a manual sync of doc meta and change
                    // events.
                    activity.getService(ListService.class).refreshListBySync();
                    // The empty success and error callbacks discard the outcome. Supplying an
                    // error callback stops a failed sync from reaching RxJava's global error
                    // handler.
                    SyncUtil.INSTANCE.manualSyncMetaAndChangeEvents(activity, activity.getService(DocMetaService.class),
                            activity.getService(RNBridgeService.class)).subscribe(synced -> { }, error -> { });
                }
                return;
            }
            case 1: {
                BaseActivity activity = this.activity;
                StatisticsService service = activity.getService(StatisticsService.class);
                HashMap map = new HashMap<>();
                map.put("action", "new");
                // Same create-new tracking as the fragment listener: action=new under
                // client_click_create_new, then observers are told to create.
                service.trackPage("client_click_create_new", map);
                activity.getService(ObserverRegistry.class).notifyCreateNew();
                return;
            }
            case 2:
                MainTabActivity.onBindPhoneClicked(this.activity, view);
                return;
            default:
                MainTabActivity.onBindPhoneTipClosed(this.activity, view);
                return;
        }
    }
}
