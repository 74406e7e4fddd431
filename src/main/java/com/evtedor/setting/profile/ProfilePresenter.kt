/*
 * attachView must run first because it fetches the services; initData uses accountService, and
 * detachView unregisters the observer only when attachView has run. After initData, every account
 * update calls refreshAccount again through accountObserver. Each network method fetches on an io
 * thread, delivers on the main thread where it touches the view, and adds its subscription to the
 * base presenter's disposables. Every view call goes through view?, so when the view is null the
 * call is skipped.
 */
package com.evtedor.setting.profile

import android.text.TextUtils
import android.util.Log
import app.locator.ServiceLocator
import app.setting.api.AccountApi
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.NetService
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.appconfig.AppSettingsManager
import com.evtedor.setting.account.model.EmptyParams
import com.evtedor.setting.account.model.GetAdvertisementParams
import com.evtedor.setting.account.model.RedDotTipParams
import com.evtedor.setting.account.model.UserUseStatusResponse
import com.evtedor.setting.notification.NotificationParam
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mvp.BasePresenter

/**
 * Loads what the profile tab shows (account, advertisement, explore red dot, usage heat map,
 * unread messages, storage) from the account service and the server, and hands it to the view.
 */
class ProfilePresenter : BasePresenter<ProfileView>() {

    /**
     * Assigned in attachView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var accountService: AccountService
    private lateinit var accountApi: AccountApi
    /**
     * Local key-value store that holds the heat map cache and the price settings.
     */
    private val settings = AppSettingsManager()
    /**
     * A single instance, so the object that initData registers is the same one that detachView
     * unregisters.
     */
    private val accountObserver = AccountService.AccountUpdateObserver { refreshAccount() }

    override fun attachView(view: ProfileView) {
        super.attachView(view)
        accountService = ServiceLocator.get(AccountService::class.java)
        // A new API client is built from the network service on each attach.
        accountApi = ServiceLocator.get(NetService::class.java).createApi(AccountApi::class.java)
    }

    override fun detachView() {
        // Covers a detach without a prior attach, where reading the lateinit would throw.
        if (this::accountService.isInitialized) {
            accountService.unregisterAccountUpdateObserver(accountObserver)
        }
        super.detachView()
    }

    /** Any later change of the account shows again. */
    fun initData() {
        accountService.registerAccountUpdateObserver(accountObserver)
    }

    fun refreshAccount() {
        val account = accountService.findLoginUserBlocked()
        // The account can be null, and showAccount then receives null.
        view?.showAccount(account)
        // The VIP entry is shown only for a non-null account that is not anonymous.
        view?.showVipEntry(account != null && !account.isAnonymUser)
    }

    /** An advertisement without an open URL counts as none, like a failed request. */
    fun loadAdvertisement() {
        val params = GetAdvertisementParams()
        params.type = 2
        addDisposable(accountApi.getAdvertisement(params)
                .compose(NetDataTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (!TextUtils.isEmpty(response.openUrl)) {
                        view?.showAdvertisement(response)
                    } else {
                        // A missing URL and a failed request both end in hideLoading, so either
                        // way loading stops without showing an advertisement.
                        view?.hideLoading()
                    }
                }, { e ->
                    Log.e(TAG, "loadAdvertisement()... error", e)
                    view?.hideLoading()
                }))
    }

    fun refreshExploreRedDot() {
        val params = RedDotTipParams()
        params.type = 1
        addDisposable(accountApi.getRedDotTip(params)
                .compose(NetDataTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> view?.showRedDot(response.tip) },
                        { e ->
                            Log.e(TAG, "refreshExploreRedDot()... error", e)
                            // On failure the dot is cleared rather than left as it was.
                            view?.showRedDot(false)
                        }))
    }

    /** The last answer is kept, and shown when a later request fails. */
    fun refreshUseStatus() {
        // doOnNext comes before observeOn, so the cache write runs on the io thread and only for
        // responses that pass NetDataTransformer.
        addDisposable(accountApi.getActiveInfo(EmptyParams())
                .compose(NetDataTransformer())
                .doOnNext { settings.put(KEY_HEAT_MAP_CACHE, Gson().toJson(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> view?.showUseStatus(response) },
                        { e ->
                            Log.e(TAG, "refreshUseStatus()... error", e)
                            // The empty default means no cache yet; in that case the error leaves
                            // the view unchanged.
                            val cached = settings.get(KEY_HEAT_MAP_CACHE, "")
                            if (!TextUtils.isEmpty(cached)) {
                                // Parses the JSON that the success path wrote, back into the same
                                // response type.
                                view?.showUseStatus(Gson().fromJson(cached, UserUseStatusResponse::class.java))
                            }
                        }))
    }

    fun refreshUnreadCount() {
        // This chain skips NetDataTransformer and filters by itself: an error-code response or
        // null data completes without emitting, so showUnreadCount is not called.
        addDisposable(accountApi.getUnreadMessageCount(NotificationParam())
                .filter { !it.isErrorCode && it.data != null }
                .map { it.data.count }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> view?.showUnreadCount(count) },
                        { e -> Log.e(TAG, "refreshUnreadCount()... error", e) }))
    }

    fun refreshStorageSpace() {
        // Errors are only logged, so the view keeps whatever storage space it showed before.
        addDisposable(accountApi.getStorageSpace()
                .compose(NetDataTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ space -> view?.showStorageSpace(space) },
                        { e -> Log.e(TAG, "refreshStorageSpace()... error", e) }))
    }

    /**
     * Fetches the membership prices and keeps them under "setting_price", where the pro pages
     * read them.
     */
    fun signOut() {
        // No observeOn here, so the result stays on the io thread; the callback only writes
        // settings and never touches the view.
        addDisposable(accountApi.getPriceSettings()
                .compose(NetDataTransformer())
                .subscribeOn(Schedulers.io())
                .subscribe({ price -> settings.put("setting_price", Gson().toJson(price)) },
                        { e -> Log.e(TAG, "getPriceSetting()... error", e) }))
    }

    companion object {
        private const val TAG = "ProfilePresenter"
        /**
         * Settings key for the last heat map JSON; if it is renamed, the cache saved under the old
         * key is no longer read.
         */
        private const val KEY_HEAT_MAP_CACHE = "setting_kel_heat_map_local_info"
    }
}
