/*
 * Handles the actions of a SettingListMenu. The constructor resolves its services through Koin and
 * registers an anonymous listener on the menu, and that listener also keeps this controller
 * reachable from the menu. Each action logs and reports an analytics click event tagged with the
 * tab. It then starts a sync, enters multi-select, or stores a sort or view setting and asks
 * ListService to refresh the list.
 */
package com.evtedor.app.list.listsetting;

import android.content.Context;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.docmeta.DocMetaService;
import com.evtedor.app.contract.rnbridge.RNBridgeService;
import com.evtedor.app.facade.docmeta.MetaDataHelper;
import com.evtedor.app.list.R;
import com.evtedor.app.list.util.FileManagerAnalysisReportKt;
import com.evtedor.app.list.util.SyncUtil;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.widgets.Toast;

import io.reactivex.functions.Consumer;

import org.koin.java.KoinJavaComponent;

public class ListMenuController {

    private static final String TAG = "ListMenuController";

    private Context mContext;
    private RNBridgeService mRNBridgeService;
    private ListService mListService;
    private AnalyticService mTeaLogService;
    private DocMetaService mDocMetaService;
    private AppSettingsManager mAppConfigManager;
    private String mTab;
    private SettingListMenu mSettingListMenu;

    /**
     * The menu must be non-null because the listener is registered on it here. The tab is used
     * only as the analytics tag in reportEvent.
     */
    public ListMenuController(Context context, SettingListMenu menu, String tab) {
        mContext = context;
        mRNBridgeService = KoinJavaComponent.get(RNBridgeService.class);
        mListService = KoinJavaComponent.get(ListService.class);
        mTeaLogService = KoinJavaComponent.get(AnalyticService.class);
        mDocMetaService = KoinJavaComponent.get(DocMetaService.class);
        mSettingListMenu = menu;
        mAppConfigManager = new AppSettingsManager();
        mTab = tab;

        initListener();
    }

    private void initListener() {
        mSettingListMenu.setListSettingListener(new SettingListMenu.ListSettingListener() {
            @Override
            public void synchronize() {
                Log.i(TAG, "synchronize");
                // The list refresh is requested before the manual sync is subscribed. Neither the
                // sync's result nor its error is used here.
                mListService.refreshListBySync();
                doForceSyncMetaAndDefinition();
                reportEvent("sync");
            }

            @Override
            public void multiSelect() {
                Log.i(TAG, "multiSelect");
                mListService.enterMultiSelect(null);
                reportEvent("multi_select");
            }

            @Override
            public void sortByEditTime() {
                Log.i(TAG, "sortByEditTime");
                reportEvent("sort_by_edit_time");
                // Each sort action stores a name that DocListDataRepository maps to a SortInfo
                // code. "updateTime" falls into its default code 2.
                execOperation("listSort", "updateTime", 2);
            }

            @Override
            public void sortByTitle() {
                Log.i(TAG, "sortByTitle");
                reportEvent("sort_by_title");
                execOperation("listSort", "name", 2);
            }

            @Override
            public void customSort() {
                Log.i(TAG, "customSort");
                reportEvent("sort_by_custom");
                Toast.showText(mContext, mContext.getString(R.string.MubuNative_List_CustomSortTip));
                execOperation("listSort", "customSort", 2);
            }

            @Override
            public void setListMode() {
                Log.i(TAG, "setListMode");
                reportEvent("view_list");
                // View actions pass action 1 and sort actions pass 2. execOperation hands the
                // number to refreshListByConfig unchanged.
                execOperation("listView", "list", 1);
            }

            @Override
            public void setGridMode() {
                Log.i(TAG, "setGridMode");
                reportEvent("view_grid");
                execOperation("listView", "grid", 1);
            }

            @Override
            public void sortByCreateTime() {
                Log.i(TAG, "sortByCreateTime");
                reportEvent("sort_by_edit_time");
                execOperation("listSort", "createTime", 2);
            }
        });
    }

    /**
     * Both the result and the error are discarded. Supplying an error consumer keeps a failure
     * from being raised as an OnErrorNotImplementedException.
     */
    private void doForceSyncMetaAndDefinition() {
        SyncUtil.INSTANCE.manualSyncMetaAndChangeEvents(mContext, mDocMetaService, mRNBridgeService).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Passes the click value, the fixed action "click" and the tab to the shared file-manager
     * report helper.
     */
    private void reportEvent(String clickValue) {
        FileManagerAnalysisReportKt
                .reportClientFileManagerEvent(mTeaLogService, clickValue,
                        "click", mTab);
    }

    /**
     * Sort choices are stored through MetaDataHelper, which DocListDataRepository and
     * SettingListMenu read back with getDocListSortType. Any other key goes to AppSettingsManager,
     * where SettingListMenu reads "listView". For example, sortByTitle stores "name" and calls
     * refreshListByConfig(2, "name"), and the next folder load uses sort code 3 with isPositive
     * true.
     */
    private void execOperation(String configKey, String configValue, int action) {
        // listSort 存表里
        if ("listSort".equals(configKey)) {
            MetaDataHelper.INSTANCE.saveDocListSortType(configValue);
        } else {
            mAppConfigManager.put(configKey, configValue);
        }

        mListService.refreshListByConfig(action, configValue);
    }
}
