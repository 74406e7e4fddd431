/*
 * Keeps one locally stored user in a Realm database behind the AccountService contract and tells
 * three observer lists about account changes, login-status changes and user-data updates.
 * saveAccount clears a different, non-anonymous user's local data first, then writes the new
 * account and sets loginState true; clearLocalUserData blanks the stored token and sets it false.
 * logout and clearAccount both refresh the user from the server, decrypt the returned password on
 * a private single-thread scheduler, merge it into the stored row through updateLoginUser, and
 * notify on the main thread when a tracked field changed. isSyncing stops these two refreshes from
 * overlapping, and the phone, token and password fields pass through AesUtils on every write and
 * read.
 */
package app.account

import android.app.Application
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import app.data.model.User
import app.database2.DatabaseManager
import app.locator.ServiceLocator
import app.settings.AppPreferences
import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.EnvironmentProvider
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.editor.plugin.toolbar.panel.RequestUtils
import com.evtedor.app.util.AesUtils
import com.evtedor.app.util.ThreadUtils
import com.evtedor.setting.account.model.RefreshUserParams
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AccountServiceImpl(mApplication: Application) : AccountService {

    companion object {
        private const val TAG = "AccountServiceImpl"
    }

    /**
     * Used only to find the files directory in getToken.
     */
    private var application: Application = mApplication
    private val compositeDisposable = CompositeDisposable()
    /**
     * Copy-on-write lists let observers add or remove themselves while a notify loop iterates,
     * because each loop walks a snapshot.
     */
    private val accountObservers = CopyOnWriteArrayList<AccountService.AccountCallback>()
    private val loginStatusObservers = CopyOnWriteArrayList<AccountService.LoginStatusChangeObserver>()
    private val userDataObservers = CopyOnWriteArrayList<AccountService.LogoutCallback>()
    /**
     * Set true when logout or clearAccount starts a refresh. It is reset in
     * decryptAccountPassword, in the error handler and on dispose, so a second call is ignored
     * until the response arrives.
     */
    private val isSyncing = AtomicBoolean(false)
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    /**
     * Wraps the single-thread executor so decryption and logoutObservable run one at a time, off
     * the main thread.
     */
    private val scheduler = Schedulers.from(singleThreadExecutor)
    /**
     * Holds the latest refresh so clearLocalUserData can cancel it before it writes a user back.
     */
    private var syncDisposable: Disposable? = null
    /**
     * Cached login flag read by isAccountValid without a database query. saveLoginUser sets it
     * true and clearLocalUserData sets it false.
     */
    @Volatile
    private var loginState = AtomicBoolean()

    init {
        Log.i(TAG, "init ")
        val account = getAccount()
        // getAccount blocks, so constructing this class waits for the database query on the
        // calling thread.
        loginState.set(!TextUtils.isEmpty(account?.token))
    }

    override fun updateAccount(account: AccountService.Account): Single<AccountService.Account> {
        Log.i(TAG, "user login from RN page")
        // saveAccount emits exactly one item, so singleOrError passes that item or the error
        // through.
        return saveAccount(account).singleOrError()
    }

    /**
     * An observer that is already registered is not added a second time; the other add methods
     * follow the same rule.
     */
    override fun addAccountCallback(observer: AccountService.AccountCallback) {
        if (!accountObservers.contains(observer)) {
            accountObservers.add(observer)
        }
    }

    /**
     * Returns the path of filesDir/userData/<id>, creating the directory when it is missing, for
     * example ".../files/userData/42" for id 42. Returns null when getAccount finds no account
     * with a token.
     */
    override fun getToken(): String? {
        val account = getAccount()
        return account?.let {
            val dir = File(application.filesDir.absolutePath + File.separator + "userData" + File.separator + account.id + File.separator)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            dir.absolutePath
        }
    }

    /**
     * Unlike getAccount, this neither blocks nor drops an account whose token is empty.
     */
    override fun fetchAccount(): Single<AccountService.Account> {
        return DatabaseManager.queryOnDatabaseThread { db ->
            findUserFromDb(db)
        }.map { it.value }
    }

    /**
     * Leaves local data in place. It refreshes the user from the server and calls onLogout on each
     * LogoutCallback only when updateLoginUser reports a changed field. It returns at once while a
     * refresh runs or when loginState is false.
     */
    override fun logout() {
        Log.i(TAG, "call syncUserInfo is syncing = ${isSyncing.get()}")
        if (isSyncing.get() || !isAccountValid()) {
            return
        }
        Log.i(TAG, "syncUserInfo real start")
        isSyncing.set(true)

        val service = ServiceLocator.get(EnvironmentProvider::class.java)
            .createService(RefreshUserApi::class.java)

        val refreshUserParams = RefreshUserParams()
        refreshUserParams.enhance = true
        // The response is decrypted and stored on the private scheduler, then notification moves
        // to the main thread. doOnDispose resets isSyncing when clearLocalUserData or the
        // CompositeDisposable cancels the refresh.
        syncDisposable = RequestUtils.createSingleRequest(service.refreshCurrentUser(refreshUserParams))
            .observeOn(scheduler)
            .flatMap { account ->
                decryptAccountPassword(account)
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                isSyncing.set(false)
                Log.i(TAG, "syncUserInfo dispose")
            }
            .subscribe({ pair ->
                notifyUserDataUpdated(pair)
            }, { throwable ->
                Log.e(TAG, "syncUserInfo error ", throwable)
                // Resetting the flag here lets the next call start a new refresh, for example
                // after updateLoginUser threw because the user was logged out.
                isSyncing.set(false)
            })
        compositeDisposable.add(syncDisposable!!)
    }

    override fun addLogoutCallback(observer: AccountService.LogoutCallback?) {
        if (!userDataObservers.contains(observer)) {
            userDataObservers.add(observer)
        }
    }

    override fun addLoginStatusObserver(observer: AccountService.LoginStatusChangeObserver?) {
        if (!loginStatusObservers.contains(observer)) {
            loginStatusObservers.add(observer)
        }
    }

    override fun removeLoginStatusObserver(observer: AccountService.LoginStatusChangeObserver?) {
        loginStatusObservers.remove(observer)
    }

    /**
     * Reports the stored account's isVip value, and false when no account with a token exists.
     */
    override fun isLogin(): Boolean {
        return getAccount()?.isVip() ?: false
    }

    /**
     * Blocks the caller until the query finishes. It returns null when the table is empty or the
     * decrypted token is empty.
     */
    override fun getAccount(): AccountService.Account? {
        return DatabaseManager.queryOnDatabaseThread { db ->
            findUserFromDb(db)
        }.blockingGet()?.value?.let { account ->
            if (!TextUtils.isEmpty(account.token)) {
                account
            } else {
                null
            }
        }
    }

    override fun isAccountValid(): Boolean {
        return loginState.get()
    }

    override fun removeLogoutCallback(observer: AccountService.LogoutCallback?) {
        userDataObservers.remove(observer)
    }

    override fun removeAccountCallback(observer: AccountService.AccountCallback?) {
        accountObservers.remove(observer)
    }

    /**
     * Runs clearLocalUserData on the private scheduler and emits its single placeholder value.
     */
    override fun logoutObservable(): Flowable<Any>? {
        return DatabaseManager.queryOnDatabaseThread { db ->
            clearLocalUserData(db)
        }.subscribeOn(scheduler).map { it.value }.toFlowable()
    }

    /**
     * Runs the same server refresh as logout, but hands the result to the AccountCallback
     * observers through notifyAccountChanged.
     */
    override fun clearAccount() {
        Log.i(TAG, "call syncUserInfo is syncing = ${isSyncing.get()}")

        if (isSyncing.get() || !isAccountValid()) {
            return
        }
        Log.i(TAG, "syncUserInfo real start")
        isSyncing.set(true)

        val service = ServiceLocator.get(EnvironmentProvider::class.java)
            .createService(RefreshUserApi::class.java)
        val refreshUserParams = RefreshUserParams()
        refreshUserParams.enhance = true

        syncDisposable = RequestUtils.createSingleRequest(service.refreshCurrentUser(refreshUserParams))
            .observeOn(scheduler)
            .flatMap { account ->
                decryptAccountPassword(account)
            }.observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                isSyncing.set(false)
                Log.i(TAG, "syncUserInfo dispose")
            }
            .subscribe({ pair ->
                notifyAccountChanged(pair)
            }, { throwable ->
                Log.e(TAG, "syncUserInfo error ", throwable)
                isSyncing.set(false)
            })
        compositeDisposable.add(syncDisposable!!)
    }

    /**
     * Maps to isNewUser of the stored account, and false when there is none.
     */
    override fun isVerified(): Boolean {
        return getAccount()?.isNewUser() ?: false
    }

    override fun getLastSyncTime(): Long {
        // Returns registerDays of the stored account, and 0 when there is none.
        return getAccount()?.registerDays() ?: 0
    }

    /**
     * Runs three database steps in order: check for a different user, optionally clear local data,
     * then save. The Boolean from the middle step is ignored; only the ordering matters.
     */
    override fun saveAccount(latestAccount: AccountService.Account): Flowable<AccountService.Account> {
        Log.i(TAG, "userLoginFlowable ")
        return DatabaseManager.queryOnDatabaseThread { db ->
            isDifferentUser(latestAccount, db)
        }.flatMap { differentUser ->
            // another, non-anonymous user was stored locally: clear that user's local state first
            if (differentUser.value == true) {
                DatabaseManager.queryOnDatabaseThread { db ->
                    clearLocalUserData(db)
                }.map { true }
            } else {
                Single.just(false)
            }
        }.flatMap {
            DatabaseManager.queryOnDatabaseThread { db ->
                saveLoginUser(latestAccount, db)
            }
        }.map {
            latestAccount
        }.toFlowable()
    }

    /**
     * 更新账户信息
     * @param latestAccount 最新的账户信息
     */
    private fun updateLoginUser(latestAccount: AccountService.Account, db: Realm): Pair<Boolean, AccountService.Account> {
        // After clearLocalUserData the flag is false, so a refresh that finishes late fails here
        // and never rewrites the user row.
        if (!isAccountValid()) {
            throw IllegalStateException("user has logout")
        }
        val oldAccount = findUserFromDb(db)
        if (oldAccount != null) {
            // The server response's token, masterVersion and lastSync are replaced with the stored
            // ones, so a refresh never changes the session or sync position.
            latestAccount.token = oldAccount.token
            latestAccount.masterVersion = oldAccount.masterVersion
            latestAccount.lastSync = oldAccount.lastSync
        } else {
            Log.e(TAG, "Illegal State account is null", null)
        }
        // True when there is no prior row or any of these nine fields differ. For example, a
        // changed photo alone gives true, while a changed qqId alone gives false.
        val needNotifyUpdated = oldAccount == null ||
                !TextUtils.equals(latestAccount.name, oldAccount.name) ||
                !TextUtils.equals(latestAccount.photo, oldAccount.photo) ||
                latestAccount.level != oldAccount.level ||
                !TextUtils.equals(latestAccount.vipEndDate, oldAccount.vipEndDate) ||
                !TextUtils.equals(latestAccount.phone, oldAccount.phone) ||
                !TextUtils.equals(latestAccount.email, oldAccount.email) ||
                latestAccount.passSecure != oldAccount.passSecure ||
                !TextUtils.equals(latestAccount.encryptPassword, oldAccount.encryptPassword)
        val user = toRealmUser(latestAccount)
        Log.i(TAG, "updateLoginUserSingle write db account level: ${user.level}")
        db.executeTransaction { db.copyToRealmOrUpdate(user) }

        return Pair(needNotifyUpdated, latestAccount)
    }

    private fun updateLoginUserSingle(latestAccount: AccountService.Account): Single<Pair<Boolean, AccountService.Account>> {
        return DatabaseManager.queryOnDatabaseThread { db ->
            updateLoginUser(latestAccount, db)
        }.map { it.value }
    }

    private fun clearLocalUserData(db: Realm): Any {
        db.executeTransaction {
            // Disposing the refresh fires its doOnDispose, which clears isSyncing.
            syncDisposable?.dispose()
            findUserFromDb(db)?.let {
                // The row is rewritten with only the token blanked, so its id stays available to
                // isDifferentUser and saveLoginUser.
                val realmUser = toRealmUser(it)
                // clear token
                realmUser.token = AesUtils.encrypt("")
                db.copyToRealmOrUpdate(realmUser)
            }
            // tell the login status observers that nobody is logged in any more
            ThreadUtils.runOnMainThread {
                notifyLoginStatusChanged(null, 1)
            }
        }
        AppPreferences.get().put("key_search_history", "")
        AppPreferences.get().put("key_local_create_table_count", 0)
        // Cleared only after the transaction and the preference resets finish.
        loginState.set(false)
        Log.i(TAG, "logout db op  finish")
        return Any()
    }

    private fun decryptAccountPassword(userData: AccountService.Account): Single<Pair<Boolean, AccountService.Account>> {
        // Resetting here means a new refresh may start while this response is still being written.
        isSyncing.set(false)
        val encryptPassword = userData.encryptPassword
        // Shorter values are stored unchanged. Otherwise the decoded text is split at character
        // 16, and the decrypted Base64 output is decoded again into UTF-8 text.
        if (encryptPassword.length >= 36) {
            // the decoded text holds a 16-character key followed by the encrypted password
            val decoded = String(Base64.decode(encryptPassword, Base64.NO_WRAP), Charsets.UTF_8)
            val head = decoded.substring(0, 16)
            val code = decoded.substring(16)
            userData.encryptPassword = String(Base64.decode(aesDecrypt(head, code), Base64.NO_WRAP), Charsets.UTF_8)
        }

        return updateLoginUserSingle(userData)
    }

    /**
     * Each AccountCallback receives the result of copyAccount, and only when updateLoginUser
     * reported a change.
     */
    private fun notifyAccountChanged(pair: Pair<Boolean, AccountService.Account>) {
        val needNotifyUpdated = pair.first
        val account = pair.second
        if (needNotifyUpdated) {
            // 通知account变化
            for (observer in accountObservers) {
                observer.onAccountUpdated(account.copyAccount())
            }
        }
        Log.i(TAG, "syncUserInfo success needNotifyUpdated = $needNotifyUpdated")
    }

    /**
     * Invoked from clearLocalUserData through ThreadUtils.runOnMainThread, so observers run on the
     * main thread.
     */
    private fun notifyLoginStatusChanged(account: AccountService.Account?, eventFrom: Int) {
        for (observer in loginStatusObservers) {
            observer.onStatusChanged(account, eventFrom)
        }
    }

    /**
     * LogoutCallback observers get onLogout with no account argument, and only when a tracked
     * field changed.
     */
    private fun notifyUserDataUpdated(pair: Pair<Boolean, AccountService.Account>) {
        val needNotifyUpdated = pair.first
        val account = pair.second
        if (needNotifyUpdated) {
            for (observer in userDataObservers) {
                observer.onLogout()
            }
        }
        Log.i(TAG, "syncUserInfo success needNotifyUpdated = $needNotifyUpdated")
    }

    /**
     * The key string's bytes serve as both the AES key and the CBC IV, so they must be exactly 16
     * bytes. A 16-character ASCII key gives AES-128, and other lengths make init throw. The
     * ciphertext is Base64-decoded, and the plaintext is returned Base64-encoded.
     */
    fun aesDecrypt(key: String, encryptedText: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"),
            IvParameterSpec(key.toByteArray())
        )
        val doFinal: ByteArray = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
        return Base64.encodeToString(doFinal, Base64.NO_WRAP)
    }

    /**
     * True when the locally stored user is not the given one and is not an anonymous user.
     */
    private fun isDifferentUser(latestAccount: AccountService.Account, db: Realm): Boolean {
        val oldAccount = findUserFromDb(db)
        // True only when the ids differ and isMubuAnonymUser returns false for the stored account.
        return oldAccount?.id != latestAccount.id &&
                !AccountService.Account.isMubuAnonymUser(ServiceLocator.get(InfoProvideService::class.java), oldAccount)
    }

    /**
     * The same id keeps the stored masterVersion and lastSync. Any other case gets -1 and 0, so
     * the new user's sync starts from scratch.
     */
    private fun saveLoginUser(latestAccount: AccountService.Account, db: Realm): AccountService.Account {
        val oldAccount = findUserFromDb(db)
        // 判断是否是相同用户
        if (oldAccount?.id == latestAccount.id) {
            Log.i(TAG, "user login is same")
            oldAccount?.let {
                latestAccount.masterVersion = it.masterVersion
                latestAccount.lastSync = it.lastSync
            }
        } else {
            latestAccount.masterVersion = -1
            latestAccount.lastSync = 0
        }
        val user = toRealmUser(latestAccount)
        db.executeTransaction { db.copyToRealmOrUpdate(user) }
        // Set only after the write commits, so isAccountValid turns true once the user is stored.
        loginState.set(true)
        return latestAccount
    }

    /**
     * Converts to the Realm model, encrypting phone, token and encryptPassword with AesUtils.
     * findUserFromDb reverses this on read.
     */
    private fun toRealmUser(account: AccountService.Account): User {
        val user = User()
        user.id = account.id
        user.name = account.name
        user.photo = account.photo
        user.email = account.email
        user.level = account.level
        user.vipEndDate = account.vipEndDate
        user.phone = AesUtils.encrypt(account.phone)
        user.qqId = account.qqId
        user.wxId = account.wxId
        user.qqName = account.qqName
        user.wxName = account.wxName
        user.passSecure = account.passSecure
        user.token = AesUtils.encrypt(account.token)
        user.masterVersion = account.masterVersion
        user.lastSync = account.lastSync
        user.encryptPassword = AesUtils.encrypt(account.encryptPassword)
        user.anonymUserFlag = account.anonymUserFlag
        user.createTime = account.createTime
        return user
    }

    private fun findUserFromDb(db: Realm): AccountService.Account? {
        // Reads only the first User row and returns null when the table is empty. It decrypts the
        // three fields that toRealmUser encrypted.
        val first = db.where(User::class.java).findFirst()
        return first?.let {
            val account = AccountService.Account()
            account.id = it.id
            account.name = it.name
            account.photo = it.photo
            account.level = it.level
            account.vipEndDate = it.vipEndDate
            account.phone = AesUtils.decrypt(it.phone)
            account.email = it.email
            account.qqId = it.qqId
            account.wxId = it.wxId
            account.qqName = it.qqName
            account.wxName = it.wxName
            account.passSecure = it.passSecure
            account.token = AesUtils.decrypt(it.token)
            account.masterVersion = it.masterVersion
            account.lastSync = it.lastSync
            account.encryptPassword = AesUtils.decrypt(it.encryptPassword)
            account.anonymUserFlag = it.anonymUserFlag
            account.createTime = it.createTime
            account.appleId = it.appleId
            return@let account
        }

    }
}
