/*
 * Keeps three listener registries, broadcasts list events to them, and maps image ids to
 * head-image URLs taken from cover data. The constructor reads the cached cover list in a Single;
 * applyCoverResponse then fills the map and starts a preload. A preload needs a valid account.
 * Without one it registers loginObserver, which calls it again when status 2 arrives. Each preload
 * fetches the cover list, refills the map, fires onDelete on item listeners and passes the
 * response to CoverPreloader. Subscriptions are collected in disposables.
 */
package app.account;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.foldercover.beans.CoverResponse;
import com.evtedor.app.list.foldercover.beans.GroupBean;
import com.evtedor.app.list.foldercover.beans.ImageBean;
import app.list.cover.CoverListRepository;
import doc.DocWrapperSpec;
import io.reactivex.Flowable;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.schedulers.Schedulers;
import app.locator.ServiceLocator;
import app.database2.DatabaseManager.DatabaseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class ListServiceImpl implements ListService {

    /**
     * Receives the callbacks fired by updateSetting, refreshListByData, selectItem, clearSelection
     * and release. addListListener skips duplicates.
     */
    private final List<ListActionListener> itemListeners = new ArrayList<>();
    /**
     * Holds the SelectionListeners notified by updateItem. addSelectionListener skips duplicates.
     */
    private final List<SelectionListener> settingListeners = new ArrayList<>();
    /**
     * Holds the RefreshListeners notified by refresh. The set drops duplicates, and its iteration
     * order is not defined.
     */
    private final Set<RefreshListener> selectionListeners = new HashSet<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by fillIdUrlMap and read by getFormattedId. Entries are added or overwritten, never
     * removed.
     */
    private final Map<Long, String> idUrlMap = new HashMap<>();
    /**
     * Set when the login observer fires, so the next preload knows to unregister that observer.
     */
    private AtomicBoolean needPreload = new AtomicBoolean(false);
    /**
     * Only status 2 starts a preload; other statuses are ignored.
     */
    private final AccountService.LoginStatusChangeObserver loginObserver = (account, status) -> {
        if (status == 2) {
            needPreload.set(true);
            Log.i("ListServiceImpl", "received login notify，do cover preload");
            preloadCoverListAndImg();
        }
    };

    private CoverListRepository coverCache;

    public ListServiceImpl(Application app) {
        coverCache = new CoverListRepository(ServiceLocator.get(EnvironmentProvider.class));

        // The subscription is added to disposables. ErrorLogger receives any failure of the cached
        // read.
        disposables.b(new SingleCreate<>(this::loadCoverResponse)
                .o(Schedulers.c())
                .k(AndroidSchedulers.mainThread())
                .subscribe(this::applyCoverResponse, ErrorLogger.INSTANCE));
    }

    /**
     * Wraps whatever getCachedCoverList returns. fillIdUrlMap later logs and skips a null
     * response.
     */
    private void loadCoverResponse(SingleEmitter<DatabaseResult> emitter) {
        CoverResponse response = coverCache.getCachedCoverList();
        emitter.onSuccess(new DatabaseResult<>(response));
    }

    public void applyCoverResponse(DatabaseResult result) {

        CoverResponse coverResponse = (CoverResponse) result.getValue();

        // The map is filled from the cached data first, so getFormattedId can answer before the
        // network fetch finishes.
        fillIdUrlMap(coverResponse);

        preloadCoverListAndImg();
    }

    /**
     * Action 1 calls onRename(value) and action 2 calls onCreate(). Any other value only produces
     * the log line.
     */
    @Override
    public void updateSetting(@ListService.SETTING_TYPE int action, String value) {
        Log.i("ListServiceImpl", "refreshListByConfig()... ");
        for (ListActionListener listActionListener : itemListeners) {
            if (action == 1) {
                listActionListener.onRename(value);
            } else if (action == 2) {
                listActionListener.onCreate();
            }
        }
    }

    /**
     * Serves as the map step of preloadCoverListAndImg. It refills the id map, fires onDelete on
     * every item listener and passes the response on unchanged.
     */
    CoverResponse refreshListByData(CoverResponse coverResponse) {
        fillIdUrlMap(coverResponse);
        Log.i("ListServiceImpl", "refreshListByData()... ");
        for (ListActionListener listActionListener : itemListeners) {
            listActionListener.onDelete();
        }
        return coverResponse;
    }

    @Override
    public void refresh() {
        for (RefreshListener refreshListener : selectionListeners) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void updateItem(DocWrapperSpec docWrapperSpec, String name) {
        for (SelectionListener settingListener : settingListeners) {
            settingListener.onSelect(docWrapperSpec, name);
        }
    }

    @Override
    public void selectItem(BaseListItemBean baseListItemBean) {
        Log.i("ListServiceImpl", "enterMultiSelect");
        for (ListActionListener listActionListener : itemListeners) {
            listActionListener.onItemClick(baseListItemBean);
        }
    }

    @Override
    public void removeListListener(ListActionListener listActionListener) {
        itemListeners.remove(listActionListener);
    }

    @Override
    public void removeRefreshListener(RefreshListener listener) {
        selectionListeners.remove(listener);
    }

    @Override
    public void removeSelectionListener(SelectionListener selectionListener) {
        settingListeners.remove(selectionListener);
    }

    /**
     * Adds the listener, skipping duplicates; removeSelectionListener above removes it.
     */
    @Override
    public void addSelectionListener(SelectionListener selectionListener) {
        if (!settingListeners.contains(selectionListener)) {
            settingListeners.add(selectionListener);
        }
    }

    @Override
    public void clearSelection() {
        Log.i("ListServiceImpl", "refreshListBySync()... ");
        for (ListActionListener listActionListener : itemListeners) {
            listActionListener.onRefreshed();
        }
    }

    @Override
    public void release() {
        Log.i("ListServiceImpl", "exitMultiSelect");
        for (ListActionListener listActionListener : itemListeners) {
            listActionListener.onSortChanged();
        }
    }

    @Override
    public void addRefreshListener(RefreshListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public void addListListener(ListActionListener listActionListener) {
        if (!itemListeners.contains(listActionListener)) {
            itemListeners.add(listActionListener);
        }
    }

    @Override
    @NonNull
    public String getFormattedId(Long id) {
        // Unknown ids and empty URLs both return "", never null.
        String url = idUrlMap.get(id);
        return TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * Null group or image lists are skipped. A later image with the same id overwrites the URL of
     * an earlier one.
     */
    @UiThread
    private void fillIdUrlMap(CoverResponse coverResponse) {
        if (coverResponse == null) {
            Log.w("ListServiceImpl", "fillIdUrlMap: coverResponse is null");
            return;
        }
        List<GroupBean> groups = coverResponse.getGroups();
        if (groups != null) {
            for (GroupBean group : groups) {
                List<ImageBean> images = group.getImages();
                if (images == null) {
                    continue;
                }
                for (ImageBean imageBean : images) {
                    idUrlMap.put(imageBean.getId(), imageBean.getHeadImgUrl());
                }
            }
        }
    }

    /**
     * Without a valid account it registers loginObserver and returns; the observer calls this
     * method again after login.
     */
    private void preloadCoverListAndImg() {
        AccountService accountService = ServiceLocator.get(AccountService.class);
        if (!accountService.isAccountValid()) {
            Log.i("ListServiceImpl", "preloadCoverListAndImg has not login, register login status observer，we will do preload after login");
            accountService.addLoginStatusObserver(loginObserver);
            return;
        }

        // The observer is removed only on a login-triggered call. The flag is cleared so this
        // happens once per login.
        if (needPreload.get()) {
            needPreload.set(false);
            accountService.removeLoginStatusObserver(loginObserver);
        }

        // The fetched list is mapped through refreshListByData and then handed to CoverPreloader
        // with this service and 1. StringListConsumer receives the results and PreloadErrorLogger
        // the errors.
        Flowable<CoverResponse> coverFlowable = coverCache.fetchCoverList().l(AndroidSchedulers.mainThread());
        Disposable disposable = new FlowableMap<>(coverFlowable, this::refreshListByData)
                .l(Schedulers.c())
                .h(new CoverPreloader(this, 1))
                .subscribe(StringListConsumer.INSTANCE, PreloadErrorLogger.INSTANCE);

        disposables.b(disposable);
    }
}
