/*
 * Fans list events out to registered listeners and keeps a map from cover-image id to image URL.
 * Refresh, multi-select, sort, mode and manual-sync events go to RefreshListeners, undo toasts go
 * to ShowUndoToastListeners, and scroll-to-top goes to FastScrollListeners. At construction the
 * map is first filled from the cover list cached on disk. After that, a network preload runs once
 * the account is logged in, refilling the map, notifying RefreshListeners of a data change and
 * downloading each cover image into Glide's cache. All subscriptions go into one
 * CompositeDisposable.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Application;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.ListService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.docmeta.MetaOpResult;
import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.database.DataBaseManage;
import com.evtedor.app.list.foldercover.beans.CoverResponse;
import com.evtedor.app.list.foldercover.beans.GroupBean;
import com.evtedor.app.list.foldercover.beans.ImageBean;
import com.evtedor.app.list.foldercover.model.FolderCoverRepository;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.glide.CommonGlideUrl;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.koin.java.KoinJavaComponent;

public class ListServiceImpl implements ListService {

    private final static String TAG = "ListServiceImpl";
    /**
     * A list with a contains check keeps registration order and rejects duplicates.
     */
    private final List<RefreshListener> mRefreshListeners = new ArrayList<>();
    private final List<ShowUndoToastListener> mShowUndoToastListeners = new ArrayList<>();
    /**
     * A set, so registering an equal listener twice stores it once, and notification order is
     * unspecified.
     */
    private final Set<FastScrollListener> mFastScrollListenerSet = new HashSet<>();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Application mApplication;
    private FolderCoverRepository mFolderCoverRepository;
    /**
     * Maps image id to head image URL. Only fillIdUrlMap writes it, and it does so on the main
     * thread in both the disk path and the network path.
     */
    private final Map<Long, String> mIdUrlMap = new HashMap<>();
    /**
     * Set when the login observer fires, so the next preload run knows it must unregister that
     * observer.
     */
    private AtomicBoolean mNeedUnregisterLoginListener = new AtomicBoolean(false);

    /**
     * Only status 2 triggers a preload; other statuses are ignored and the observer stays
     * registered.
     */
    private final AccountService.LoginStatusChangeObserver mLoginStatusChangeObserver = (account, status) -> {
        // 2: logged in
        if (status == 2) {
            // Must be set before calling preload, which checks it after confirming the login and
            // then removes this observer.
            mNeedUnregisterLoginListener.set(true);
            Log.i(TAG, "received login notify，do cover preload");
            preloadCoverListAndImg();
        }
    };


    public ListServiceImpl(Application application) {
        this.mApplication = application;
        mFolderCoverRepository = new FolderCoverRepository(KoinJavaComponent.get(NetService.class));
        // Starts the disk read at once. The network preload is chained from its success callback,
        // so disk data reaches the map first.
        initUrlMapAsync();
    }

    @Override
    public void registerRefreshListener(RefreshListener delegate) {
        // A repeat registration of the same listener is ignored, so it is notified once per event.
        if (!mRefreshListeners.contains(delegate)) {
            mRefreshListeners.add(delegate);
        }
    }

    @Override
    public void unregisterRefreshListener(RefreshListener delegate) {
        mRefreshListeners.remove(delegate);
    }

    private void refreshListByData() {
        Log.i(TAG, "refreshListByData()... ");
        for (final RefreshListener delegate : mRefreshListeners) {
            delegate.onDataChange();
        }
    }

    @Override
    public void refreshListByConfig(int refreshType, String extra) {
        Log.i(TAG, "refreshListByConfig()... ");
        for (final RefreshListener delegate : mRefreshListeners) {
            // Type 1 forwards extra as the new list mode and type 2 signals a sort change; any
            // other type notifies no listener.
            if (refreshType == 1) {
                delegate.onListModeChange(extra);
            } else if (refreshType == 2) {
                delegate.onListSortChange();
            }
        }
    }

    @Override
    public void refreshListBySync() {
        Log.i(TAG, "refreshListBySync()... ");
        for (final RefreshListener delegate : mRefreshListeners) {
            delegate.onManualSyncStart();
        }
    }

    /**
     * 更新封面，发flowable前会检查登录态，未登录时会注册登录态监听，被动触发
     */
    private void preloadCoverListAndImg() {
        AccountService accountService = KoinJavaComponent.get(AccountService.class);

        // When not logged in, the load is deferred by observing login, and the observer calls back
        // into this method once status 2 arrives.
        if(!accountService.hasLogin()){
            Log.i(TAG, "preloadCoverListAndImg has not login, register login status observer，we will do preload after login");
            accountService.registerLoginStateChangeObserver(mLoginStatusChangeObserver);
            return;
        }
        // True only when reached from the observer, so the observer is removed once after a
        // login-triggered run.
        if(mNeedUnregisterLoginListener.get()){
            mNeedUnregisterLoginListener.set(false);
            accountService.unregisterLoginStateChangeObserver(mLoginStatusChangeObserver);
        }

        Flowable<CoverResponse> coverResponseFlowable = mFolderCoverRepository.preLoadCoverListFromNetFlowable();
        // A null Flowable means there is nothing to load, and the method stops without touching
        // the map or the listeners.
        if(coverResponseFlowable == null){
            Log.e(TAG, "preloadCoverListData: coverResponseFlowable is null");
            return;
        }
        Disposable mSubscription =
                coverResponseFlowable
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(coverResponse -> {
                            fillIdUrlMap(coverResponse);
                            refreshListByData();
                            return coverResponse;
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(coverResponse -> {
                            Log.i(TAG, "preloadCoverListAndImg success, start preload image");
                            return Flowable.just(convertResponseToUrlList(coverResponse));
                        })
                        .subscribe(imgUrlList -> {
                            for (String imgUrl : imgUrlList) {
                                cacheImg(imgUrl);
                            }
                        }, throwable -> {
                            Log.e(TAG, "preloadCoverListAndImg failed ", throwable);
                        });
        mCompositeDisposable.add(mSubscription);
    }
    @Override
    public void fastScrollToTop() {
        for(final FastScrollListener delegate : mFastScrollListenerSet) {
            delegate.fastScrollToTop();
        }
    }

    @Override
    public void enterMultiSelect(BaseListItemBean selectedItem) {
        Log.i(TAG, "enterMultiSelect");
        for (final RefreshListener delegate : mRefreshListeners) {
            delegate.onEnterMultiSelect(selectedItem);
        }
    }

    @Override
    public void exitMultiSelect() {
        Log.i(TAG, "exitMultiSelect");
        for (final RefreshListener delegate : mRefreshListeners) {
            delegate.onExitMultiSelect();
        }
    }

    @Override
    public void registerOnFastScrollListener(FastScrollListener delegate) {
        mFastScrollListenerSet.add(delegate);
    }

    @Override
    public void unregisterOnFastScrollListener(FastScrollListener delegate) {
        mFastScrollListenerSet.remove(delegate);
    }

    @Override
    public void registerShowUndoToastListener(ShowUndoToastListener delegate) {
        if (!mShowUndoToastListeners.contains(delegate)) {
            mShowUndoToastListeners.add(delegate);
        }
    }

    @Override
    public void unregisterShowUndoToastListener(ShowUndoToastListener delegate) {
        mShowUndoToastListeners.remove(delegate);
    }

    @Override
    public void showUndoOperationToast(MetaOpResult opResult, String folderType) {
        for (ShowUndoToastListener delegate : mShowUndoToastListeners) {
            delegate.onShowUndoOperationToast(opResult, folderType);
        }
    }

    @Override
    public String getImageUrlByImgId(Long imgId) {
        String imgUrl = mIdUrlMap.get(imgId);
        // Covers both an unknown id and an id stored with a null or empty head URL; e.g. an id
        // absent from the map returns "" rather than null.
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        }
        return imgUrl;
    }

    /**
     * 将封面接口的组信息解析成列表，包含缩略图地址和原图地址
     */
    private List<String> convertResponseToUrlList(CoverResponse coverResponse){
        // Adds each image's round URL and then its head URL, skipping empty ones and groups with
        // no image list. For example, images A (round and head) and B (head only) give [A round, A
        // head, B head].
        List<GroupBean> groupListGroupBeanList = coverResponse.getGroups();
        List<String> imgUrlList = new ArrayList<>();
        if(groupListGroupBeanList != null){
            for (GroupBean groupBean : groupListGroupBeanList) {
                List<ImageBean> imageList = groupBean.getImages();
                if(imageList == null){
                    continue;
                }
                for (ImageBean imageBean : imageList) {
                    String roundImgUrl = imageBean.getRoundImgUrl();
                    String headImgUrl = imageBean.getHeadImgUrl();
                    if(!TextUtils.isEmpty(roundImgUrl)){
                        imgUrlList.add(roundImgUrl);
                    }
                    if(!TextUtils.isEmpty(headImgUrl)){
                        imgUrlList.add(headImgUrl);
                    }
                }
            }
        }
        return imgUrlList;
    }

    private void cacheImg(final String roundImgUrl) {
        // downloadOnly fetches the file into Glide's cache without decoding it. submit starts the
        // request with no target view, and the returned future is not kept.
        Glide.with(mApplication)
                .downloadOnly()
                .load(new CommonGlideUrl(roundImgUrl))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<File> target, boolean b) {
                        Log.e(TAG, "cacheImg onLoadFailed: " + roundImgUrl, e);
                        // Returning false lets Glide continue its default handling after the log.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        Log.d(TAG, "cacheImg onResourceReady: " + roundImgUrl);
                        return false;
                    }
                })
                .submit();
    }

    /**
     * 异步初始化img id对应的url的map
     */
    private void initUrlMapAsync(){
        Disposable disposable =
        Single.create((SingleOnSubscribe<DataBaseManage.Optional<CoverResponse>>) emitter -> {
            CoverResponse coverResponse = mFolderCoverRepository.tryGetCoverListFromDisk();
            emitter.onSuccess(new DataBaseManage.Optional<>(coverResponse));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nullableCoverResponse -> {
                    CoverResponse coverResponse =
                            nullableCoverResponse.getValue();
                    fillIdUrlMap(coverResponse);
                    // Runs after the disk data is in the map, so network data written later
                    // overwrites it id by id.
                    preloadCoverListAndImg();
                }, e -> {
                    // If the disk read fails, the network preload is not started from here.
                    Log.e(TAG, "accept: ", e);
                });
        mCompositeDisposable.add(disposable);
    }

    private void fillIdUrlMap(CoverResponse coverResponse) {
        // Null when no cover list was cached; the map is left unchanged.
        if (coverResponse == null) {
            Log.w(TAG, "fillIdUrlMap: coverResponse is null");
            return;
        }
        List<GroupBean> groupListGroupBeanList = coverResponse.getGroups();
        if(groupListGroupBeanList != null){
            for (GroupBean groupBean : groupListGroupBeanList) {
                List<ImageBean> imageList = groupBean.getImages();
                if (imageList != null) {
                    for (ImageBean imageBean : imageList) {
                        // Existing ids are overwritten and ids missing from the new response
                        // remain, so entries are never removed. A null head URL is stored and read
                        // back as "".
                        mIdUrlMap.put(imageBean.getId(), imageBean.getHeadImgUrl());
                    }
                }
            }
        }
    }
}
