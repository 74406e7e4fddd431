/*
 * Loads profile-screen data through the settings network API and pushes each result to the
 * attached IProfileView. attachView must run first: it resolves the account and network services
 * from the view, builds the API, and registers an account observer that refreshes the UI on each
 * account change. detachView removes that same observer. Four request methods each guard against
 * overlapping calls with a boolean flag, and both the success and error paths reset it.
 * Activity-info and price responses are also stored as JSON in AppSettingsManager, and the
 * activity copy is shown again when a later request fails.
 */
package com.evtedor.setting.profile;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.net.consumer.NetErrorConsumer;
import com.evtedor.app.facade.net.consumer.NetToastErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.setting.account.api.SettingApi;
import com.evtedor.setting.account.model.EmptyParams;
import com.evtedor.setting.account.model.GetAdvertisementParams;
import com.evtedor.setting.account.model.RedDotTipParams;
import com.evtedor.setting.account.model.UserUseStatusResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends BaseMvpPresenter<IProfileView> {
    private static final String TAG = "ProfilePresenter";

    /**
     * Both services come from the attached view in initService, so they stay null until attachView
     * has run.
     */
    private AccountService mAccountService;
    private NetService mNetService;

    private SettingApi.NetApi mNetApi;
    private AccountService.AccountUpdateObserver mAccountUpdateObserver;

    /**
     * In-flight flags, one per request. Each is set before its request starts and cleared in both
     * callbacks, so a repeat call made while a request is pending is dropped, not queued.
     */
    private boolean isGettingAdvertisement = false;
    private boolean isGettingHeatMap = false;
    private boolean isGettingExploreRedDotTip = false;
    private boolean isGettingPrice = false;

    /**
     * Holds response JSON under fixed keys; getUserActiveInfo reads its entry back as a fallback.
     */
    private AppSettingsManager mAppSettingsManager = new AppSettingsManager();

    @Override
    public void attachView(IProfileView view) {
        // super.attachView must come first, because initService reaches the services through
        // getView().
        super.attachView(view);
        initService();
        mNetApi = mNetService.createApi(SettingApi.NetApi.class);
        // Kept in a field so that detachView passes the very instance registered here to
        // unregister.
        mAccountUpdateObserver = account -> getUserDataToUpdateUI();
        registerAccountUpdateListener();
    }

    private void initService(){
        mAccountService = getView().getService(AccountService.class);
        mNetService = getView().getService(NetService.class);
    }

    @Override
    public void detachView() {
        super.detachView();
        unregisterAccountUpdateListener();
    }

    /**
     * Used both by the account observer and directly; it passes the account returned by the
     * service to the view unchanged.
     */
    void getUserDataToUpdateUI(){
        AccountService.Account account = mAccountService.findLoginUserBlocked();
        getView().updateUI(account);
    }

    private void registerAccountUpdateListener() {
        mAccountService.registerAccountUpdateObserver(mAccountUpdateObserver);
    }

    private void unregisterAccountUpdateListener() {
        mAccountService.unregisterAccountUpdateObserver(mAccountUpdateObserver);
    }

    void getReward() {
        add(mNetApi.feedbackGetVip()
                    .compose(new NetDataTransformer<>())
                    .subscribe(response -> {
                        Log.i(TAG, "getReward()... succeed");
                        // Only a success-flagged response resyncs user info and notifies the view;
                        // any other response is only logged.
                        if (response.isSuccess()) {
                            pullUserData();
                            getView().getRewardSucceed();
                        }
                    }, new NetToastErrorConsumer(getView().getContext()) {
                        @Override
                        public void acceptError(Throwable e) {
                            Log.e(TAG, "getReward()... error", e);
                        }
                    }));
    }

    void getAdvertisement() {
        // Returns at once while an earlier advertisement request is pending.
        if (isGettingAdvertisement) {
            return;
        }

        isGettingAdvertisement = true;
        GetAdvertisementParams getAdvertisementParams = new GetAdvertisementParams();
        getAdvertisementParams.type = 2;
        add(mNetApi.getAdvertisement(getAdvertisementParams)
                    .compose(new NetDataTransformer<>())
                    .subscribe(response -> {
                        Log.i(TAG, "getAdvertisement()... succeed");
                        isGettingAdvertisement = false;
                        // An advertisement with an empty open URL counts as none, so the view
                        // hides it, just as it does on error.
                        if (!TextUtils.isEmpty(response.openUrl)) {
                            getView().showAdvertisement(response);
                        } else {
                            getView().hideAdvertisement();
                        }
                    }, new NetErrorConsumer() {
                        @Override
                        public void acceptError(Throwable e) {
                            Log.e(TAG, "getAdvertisement()... error", e);
                            isGettingAdvertisement = false;
                            getView().hideAdvertisement();
                        }
                    }));
    }

    void getExploreRedDotTip() {
        if (isGettingExploreRedDotTip) {
            return;
        }

        isGettingExploreRedDotTip = true;

        RedDotTipParams redDotTipParams = new RedDotTipParams();
        redDotTipParams.type = 1;
        add(mNetApi.getNotifyRedDotTip(redDotTipParams)
                    .compose(new NetDataTransformer<>())
                    .subscribe(response -> {
                        Log.i(TAG, "getExploreRedDotTip()... succeed " + response.tip);
                        isGettingExploreRedDotTip = false;
                        // The response's tip flag drives the dot directly, and on failure false is
                        // passed so the dot is hidden.
                        getView().updateExploreRedDot(response.tip);
                    }, e -> {
                        Log.e(TAG, "getExploreRedDotTip()... error", e);
                        isGettingExploreRedDotTip = false;
                        getView().updateExploreRedDot(false);
                    }));
    }
    void pullUserData() {
        mAccountService.syncUserInfo();
    }
    void getUserActiveInfo() {
        if (!isGettingHeatMap) {
            isGettingHeatMap = true;
            // cache the latest response so it can be shown when the request fails
            add(mNetApi.getUserActiveInfo(new EmptyParams())
                        .compose(new NetDataTransformer<>())
                        .singleOrError()
                        .doOnSuccess(res -> mAppSettingsManager.put("setting_kel_heat_map_local_info",
                                new Gson().toJson(res)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userUseStatusResponse -> {
                            // singleOrError turns an empty or multi-item stream into an error,
                            // which lands in the fallback below. On success the JSON was already
                            // cached by doOnSuccess before this main-thread callback runs.
                            Log.i(TAG, "getUserActiveInfo()... succeed,"+String.valueOf(userUseStatusResponse));
                            getView().updateUserActiveInfo(userUseStatusResponse);
                            isGettingHeatMap = false;
                        }, new NetErrorConsumer() {
                            @Override
                            public void acceptError(Throwable e) {
                                Log.e(TAG, "getUserActiveInfo()... error", e);
                                isGettingHeatMap = false;
                                // Fallback to the last cached response. With the empty-string
                                // default, an empty result means nothing is cached yet and the
                                // view is left as it is; otherwise the JSON is parsed back into
                                // UserUseStatusResponse and shown.
                                String userUseStatusResponse = mAppSettingsManager.get(
                                        "setting_kel_heat_map_local_info","");
                                if(!TextUtils.isEmpty(userUseStatusResponse)){
                                    getView().updateUserActiveInfo(new Gson().fromJson(userUseStatusResponse,
                                            UserUseStatusResponse.class));
                                }
                            }
                        }));
        }
    }

    void getPriceSetting(Runnable runnable) {
        // A call made while a price request is pending returns at once, and its runnable is never
        // run.
        if (!isGettingPrice) {
            isGettingPrice = true;
            add(mNetApi.getPriceSetting()
                        .compose(new NetDataTransformer<>())
                        .singleOrError()
                        .doOnSuccess(res -> {
                            Log.e("####","getPriceSetting:"+new Gson().toJson(res));
                            // Stored before the runnable runs, so the runnable can read the new
                            // setting_price value.
                            mAppSettingsManager.put("setting_price",
                                    new Gson().toJson(res));
                            // Runs inside doOnSuccess, ahead of observeOn, so it is not moved to
                            // the main thread; a null runnable is skipped.
                            if (runnable != null){
                                runnable.run();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(priceSettingResponse -> {
                            // The response is ignored here; this callback only clears the guard
                            // flag.
                            isGettingPrice = false;
                        }, new NetErrorConsumer() {
                            @Override
                            public void acceptError(Throwable e) {
                                isGettingPrice = false;
                            }
                        }));
        }
    }
}
