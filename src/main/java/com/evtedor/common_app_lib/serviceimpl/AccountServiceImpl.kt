/*
 * Stores one logged-in user record in a Realm database and handles login, logout, lookup and
 * server sync for it, notifying registered observers of changes. Login compares the incoming
 * account with the stored one. When they differ, unless isMubuAnonymUser says the stored user is
 * anonymous, it first clears the file-meta, file-detail and template databases and then writes the
 * new record. Logout rewrites the stored token and clears an in-memory login flag, which the
 * constructor sets from the stored token. syncUserInfo fetches the profile, decrypts its password
 * field, keeps the local token and sync state, rewrites the record and notifies account observers
 * only when a profile field differs. Phone, token and password go through AesUtils encrypt on
 * write and decrypt on read.
 */
package com.evtedor.common_app_lib.serviceimpl

import android.app.Application
import android.text.TextUtils
import android.util.Base64

import com.evtedor.app.contract.AccountService
import com.evtedor.app.contract.InfoProvideService
import com.evtedor.app.contract.NetService
import com.evtedor.app.database.DataBaseManage
import com.evtedor.app.database.filedetail.model.CollaborativeEdit
import com.evtedor.app.database.filemeta.model.Definition
import com.evtedor.app.database.filemeta.model.Document
import com.evtedor.app.database.filemeta.model.Folder
import app.data.model.Modification
import app.data.model.User
import com.evtedor.app.database.template.model.TemplateDefinition
import com.evtedor.app.database.template.model.TemplateItem
import com.evtedor.app.database.template.model.TemplateOperation
import com.evtedor.app.facade.net.transformer.NetDataTransformer
import com.evtedor.app.util.AesUtils
import com.evtedor.app.util.Log
import com.evtedor.app.util.MainLooper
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

import org.koin.java.KoinJavaComponent

/**
 * 用户信息服务
 */
internal class AccountServiceImpl(var mApplication: Application) : AccountService {
    override fun syncCookie(session: String) {
        TODO("not implemented")
    }

    override fun notifyConfigChange() {
        TODO("not implemented")
    }

    /**
     * Handle of the running sync request; logout disposes it so a pending sync is cancelled.
     */
    private var mSyncUserDisposable: Disposable? = null
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Copy-on-write lists let observers be added or removed while a main-looper notification is
     * iterating them.
     */
    private val mAccountChangeObserverList =
            CopyOnWriteArrayList<AccountService.AccountUpdateObserver>()
    private val mLoginStatusObserverList =
            CopyOnWriteArrayList<AccountService.LoginStatusChangeObserver>()

    /**
     * Lets only one syncUserInfo request be in flight; it is reset on response, error or dispose.
     */
    private val mInfoSyncing = AtomicBoolean(false)

    /**
     * One worker thread, so tasks scheduled on mSingleScheduler run one at a time in submission
     * order.
     */
    private val mSingleThreadExecutor = Executors.newSingleThreadExecutor()
    private val mSingleScheduler = Schedulers.from(mSingleThreadExecutor)

    /**
     * 登录状态
     */
    @Volatile
    private var mHasLoginRef = AtomicBoolean(false)

    /**
     * Reads the database synchronously on the constructing thread; login is true only when a
     * stored user with a non-empty token exists.
     */
    init {
        Log.i(TAG, "init ")
        val account = findLoginUserBlocked()
        setLogin(!TextUtils.isEmpty(account?.token))
    }

    /**
     * The flowable comes from a Single, so it emits exactly one account and singleOrError turns it
     * back into a Single.
     */
    override fun rnUserLogin(account: AccountService.Account): Single<AccountService.Account> {
        Log.i(TAG, "user login from RN page")
        return userLoginFlowable(account).singleOrError()
    }

    override fun registerAccountUpdateObserver(observer: AccountService.AccountUpdateObserver) {
        // The contains check keeps each observer once, so registering the same instance twice has
        // no extra effect.
        if (!mAccountChangeObserverList.contains(observer)) {
            mAccountChangeObserverList.add(observer)
        }
    }

    override fun unregisterAccountUpdateObserver(observer: AccountService.AccountUpdateObserver) {
        mAccountChangeObserverList.remove(observer)
    }

    override fun registerLoginStateChangeObserver(observer: AccountService.LoginStatusChangeObserver) {
        if (!mLoginStatusObserverList.contains(observer)) {
            mLoginStatusObserverList.add(observer)
        }
    }

    override fun unregisterLoginStateChangeObserver(observer: AccountService.LoginStatusChangeObserver) {
        mLoginStatusObserverList.remove(observer)
    }

    /**
     * Inside one transaction it cancels any sync, rewrites the stored user's token and posts
     * status 1 to login observers; the flag is cleared after the transaction. The posted
     * notification runs later on the main looper, not inside the transaction.
     */
    override fun logoutFlowable(): Flowable<Any> {
        return DataBaseManage.createSingle {
            it.executeTransaction {
                mSyncUserDisposable?.dispose()
                val userInfo = findUserFromDb(it)
                if (userInfo != null) {
                    clearUserLoginStatus(it, convertAccount2User(userInfo))
                }
                notifyLoginStatusChanged(null, 1)
            }
            setLogin(false)
            Log.i(TAG, "logout db op  finish")
            Any()
        }
                .subscribeOn(mSingleScheduler)
                .map { it.value }
                .toFlowable()
    }

    /**
     * Keeps the stored row but rewrites its token field; all other columns are reinserted
     * unchanged from the same account.
     */
    private fun clearUserLoginStatus(realm: Realm, user: User) {
        user.token = AesUtils.encrypt("")
        realm.insertOrUpdate(user)
    }

    /**
     * Posts a single main-looper task that calls every login observer in registration order with
     * the account and status code.
     */
    private fun notifyLoginStatusChanged(account: AccountService.Account?, status: Int) {
        MainLooper.post {
            for (observer in mLoginStatusObserverList) {
                observer.onLoginStatusChange(account, status)
            }
        }
    }

    /**
     * Does nothing while a sync is running or when logged out.
     */
    override fun syncUserInfo() {
        Log.i(TAG, "call syncUserInfo is syncing = " + mInfoSyncing.get())
        if (!mInfoSyncing.get() && hasLogin()) {
            Log.i(TAG, "syncUserInfo real start")
            mInfoSyncing.set(true)
            val param = RefreshUserParams()
            param.setEnhance(true)
            mSyncUserDisposable = KoinJavaComponent.get(NetService::class.java)
                    .createApi(UserApiService::class.java)
                    .syncUserInfo(param)
                    .compose(NetDataTransformer())
                    .singleOrError()
                    .observeOn(mSingleScheduler)
                    .flatMap {
                        // The flag is cleared as soon as the response arrives, before decryption
                        // and the database write.
                        mInfoSyncing.set(false)
                        val encryptText = it.encryptPassword
                        // 36 Base64 characters decode to 25 to 27 bytes, so the 16-character key
                        // slice fits when the decoded text is single-byte characters.
                        if (encryptText.isNotEmpty() && encryptText.length >= 36) {
                            // The field decodes to a 16-character key followed by Base64
                            // ciphertext. base64Decode returns the plaintext bytes re-encoded as
                            // Base64, and the outer decode undoes that, so the result is the
                            // plaintext string.
                            val decodeText: String =
                                    String(Base64.decode(encryptText, Base64.NO_WRAP))
                            val decodeKey = decodeText.substring(0, 16)
                            val encryptPassword = decodeText.substring(16)
                            val decryptedPassword =
                                    String(
                                            Base64.decode(
                                                    base64Decode(decodeKey, encryptPassword),
                                                    Base64.NO_WRAP
                                            )
                                    )
                            it.encryptPassword = decryptedPassword
                        }
                        // Writes the account with the local token, masterVersion and lastSync, and
                        // yields whether profile fields changed.
                        updateLoginUserSingle(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose {
                        mInfoSyncing.set(false)
                        Log.i(TAG, "syncUserInfo dispose")
                    }
                    .subscribe({
                        // first is the result of checkIfUserChange, so observers hear nothing when
                        // only token or sync state was rewritten.
                        val needNotifyUpdated = it.first
                        val localUser = it.second
                        if (needNotifyUpdated) {
                            for (observer in mAccountChangeObserverList) {
                                observer.onChange(localUser.copyAccount())
                            }
                        }
                        Log.i(TAG, "syncUserInfo success needNotifyUpdated = $needNotifyUpdated")
                    }, {
                        // Also receives the "user has logout" error thrown when logout happened
                        // before the write.
                        mInfoSyncing.set(false)
                        Log.e(TAG, "syncUserInfo error ", it)
                    })
            // The non-null assertion holds because the field was assigned just above.
            mCompositeDisposable.add(mSyncUserDisposable!!)
        }
    }

    /**
     * Decrypts with AES/CBC/PKCS5Padding, using the key's UTF-8 bytes as both key and IV, so the
     * key must encode to 16 bytes for a valid IV. A 16-character ASCII key gives AES-128. It
     * returns Base64 of the plaintext, not the plaintext itself.
     */
    fun base64Decode(key: String, encryptedText: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keyBytes: ByteArray = key.toByteArray(Charsets.UTF_8)
        val keySpec = SecretKeySpec(keyBytes, "AES")
        val ivParameterSpec = IvParameterSpec(keyBytes)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        val encryptedBytes: ByteArray = Base64.decode(encryptedText, Base64.NO_WRAP)
        val decryptedBytes: ByteArray = cipher.doFinal(encryptedBytes)
        return Base64.encodeToString(decryptedBytes, Base64.NO_WRAP)
    }

    /**
     * Returns filesDir/userData/<id>/ as an absolute path, creating it on first use. It returns
     * null when no user with a token is stored, and it blocks on a database read.
     */
    override fun getUserDataDirPath(): String? {
        val userInfo = findLoginUserBlocked() ?: return null
        val dirPath: String =
                (mApplication.filesDir.absolutePath + File.separator + "userData" + File.separator +
                        userInfo.id + File.separator)
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * 清除fileMetaDB，fileDetailDB和模板库DB数据
     */
    private fun clearUserFileDataInner(): Single<Boolean> {
        // zip subscribes to all three clears and emits true only after each succeeds; any failure
        // fails the whole Single.
        return Single.zip(
                clearFileMetaData(),
                clearFileDetailData(),
                clearTemplateData()
        ) { _, _, _ -> true }
    }

    // 清空fileMetaData
    private fun clearFileMetaData(): Single<Boolean> {
        // Deletes every row of the listed classes in one transaction on the main metadata
        // database.
        return DataBaseManage
                .createSingle {
                    it.executeTransaction { realm ->
                        realm.delete(Folder::class.java)
                        realm.delete(Document::class.java)
                        realm.delete(Definition::class.java)
                        realm.delete(Modification::class.java)
                    }
                }
                .map { true }
    }

    // 清空fileDetailData
    private fun clearFileDetailData(): Single<Boolean> {
        // Deletes every collaborative-edit row in the file-detail database.
        return DataBaseManage
                .createFileDetailRealmNoCloseSingle {
                    it.executeTransaction { realm ->
                        realm.delete(CollaborativeEdit::class.java)
                    }
                }
                .map { true }
    }

    // 清空模板库数据
    private fun clearTemplateData(): Single<Boolean> {
        // Deletes all template items, definitions and operations in one transaction.
        return DataBaseManage
                .createTemplateSingle {
                    it.executeTransaction { realm ->
                        realm.delete(TemplateItem::class.java)
                        realm.delete(TemplateDefinition::class.java)
                        realm.delete(TemplateOperation::class.java)
                    }
                }
                .map { true }
    }

    /**
     * Reads only the in-memory flag, which login, logout and the constructor set, not the
     * database.
     */
    override fun hasLogin(): Boolean {
        return mHasLoginRef.get()
    }

    private fun setLogin(hasLogin: Boolean) {
        mHasLoginRef.set(hasLogin)
    }

    /**
     * Unlike findLoginUserBlocked, this does not drop a stored user whose token is empty.
     */
    override fun findLoginUserSingle(): Single<AccountService.Account> {
        return findUserFromDbAsync()
                .map { it.value }
    }

    /**
     * blockingGet blocks the caller until the read finishes; it returns null when there is no row
     * or the token is empty.
     */
    override fun findLoginUserBlocked(): AccountService.Account? {
        val user = findUserFromDbAsync().blockingGet()?.value
        return if (user == null || TextUtils.isEmpty(user.token)) null else user
    }

    private fun findUserFromDbAsync(): Single<DataBaseManage.Optional<AccountService.Account>> {
        return DataBaseManage.createSingle {
            findUserFromDb(it)
        }
    }

    /**
     * Takes the first User row; both write paths delete every User before inserting, so at most
     * one row exists.
     */
    private fun findUserFromDb(realm: Realm): AccountService.Account? {
        val user = realm.where(User::class.java).findFirst()
        return user?.let { convertUser2Account(it) }
    }

    /**
     * Four steps run in order: decide whether to clear, clear the file data, write the user, then
     * notify. Example: stored id A and new id B clears (unless A is anonymous), while stored A and
     * new A keeps the data. With no stored user, the outcome depends on what isMubuAnonymUser
     * returns for null.
     */
    override fun userLoginFlowable(latestAccount: AccountService.Account): Flowable<AccountService.Account> {
        Log.i(TAG, "userLoginFlowable ")
        return DataBaseManage.createSingle {
            val userInfo = findUserFromDb(it)
            //是否需要清除数据，需要判断之前用户是否登录
            !(userInfo != null && userInfo.id == latestAccount.id)
                    && !AccountService.Account.isMubuAnonymUser(
                    KoinJavaComponent.get(InfoProvideService::class.java), userInfo
            )
        }
                .flatMap {
                    // When clearing is not needed, false is passed on so the chain continues
                    // without touching the databases.
                    if (it.value) {
                        clearUserFileDataInner()
                    } else {
                        Single.just(false)
                    }
                }
                .flatMap {
                    // The user is read again after clearing; User is not among the cleared
                    // classes, so the old record is still there.
                    DataBaseManage.createSingle {
                        val userInfo = findUserFromDb(it)
                        // 用户登录并且是同一个用户
                        if (userInfo != null && userInfo.id == latestAccount.id) {
                            Log.i(TAG, "user login is same")
                            // 如果是同一个用户，继承本地用户数据的版本和上次同步时间
                            if (userInfo != null) {
                                // Same user: keeps the local masterVersion and lastSync so later
                                // syncs continue from the local state. Another user starts at
                                // masterVersion -1 and lastSync 0.
                                latestAccount.masterVersion = userInfo.masterVersion
                                latestAccount.lastSync = userInfo.lastSync
                            }
                        } else { // 用户登录但不是同一个用户，将本地用户数据的版本和上次同步时间置为初始状态
                            latestAccount.masterVersion = -1
                            latestAccount.lastSync = 0
                        }
                        val localUser: User = convertAccount2User(latestAccount)
                        // Delete-then-insert in one transaction keeps the table at a single row.
                        it.executeTransaction {
                            it.delete(User::class.java)
                            it.insert(
                                    localUser
                            )
                        }
                        // The flag becomes true only after the new record is committed.
                        setLogin(true)
                        latestAccount
                    }
                }
                .map {
                    Log.i(TAG, "save account info success notify user login")
                    // Login observers receive status 2 with the saved account.
                    notifyLoginStatusChanged(it.value, 2)
                    latestAccount
                }
                .toFlowable()
    }

    /**
     * 返回pair.first 是否需要更新原用户信息
     */
    private fun updateLoginUserSingle(latestAccount: AccountService.Account): Single<Pair<Boolean, AccountService.Account>> {
        return DataBaseManage.createSingle {
            // The check runs on the database thread, so a logout finished earlier turns the sync
            // into an error instead of a write.
            if (!hasLogin()) {
                throw IllegalStateException("user has logout")
            }
            val userInfo = findUserFromDb(it)
            // The local fields are copied before the comparison, and checkIfUserChange does not
            // compare token, masterVersion or lastSync.
            setLocalUserField(userInfo, latestAccount)
            val checkIfUserChange = checkIfUserChange(userInfo, latestAccount)
            val localUser: User = convertAccount2User(latestAccount)
            Log.i(TAG, "updateLoginUserSingle write db account level: ${localUser.level}")
            it.executeTransaction {
                it.delete(User::class.java)
                it.insert(
                        localUser
                )
            }
            Pair(first = checkIfUserChange, second = latestAccount)
        }
                .map {
                    // The cast is unchecked; the callable above always returns this Pair type.
                    it.value as Pair<Boolean, AccountService.Account>
                }
    }

    private fun setLocalUserField(
            dbAccount: AccountService.Account?,
            latestAccount: AccountService.Account
    ) {
        // With no stored user it only logs, and latestAccount keeps whatever token and versions
        // the server sent.
        if (dbAccount != null) {
            latestAccount.token = dbAccount.token
            latestAccount.masterVersion = dbAccount.masterVersion
            latestAccount.lastSync = dbAccount.lastSync
        } else {
            Log.e(TAG, "Illegal State account is null")
        }
    }

    private fun checkIfUserChange(
        dbAccount: AccountService.Account?,
        latestAccount: AccountService.Account
    ): Boolean {
        // True when nothing is stored or any compared profile field differs. Example: only level
        // changing from 1 to 2 returns true. QQ, WeChat, token and sync fields are not compared.
        return dbAccount == null ||
                !TextUtils.equals(latestAccount.name, dbAccount.name) ||
                !TextUtils.equals(latestAccount.photo, dbAccount.photo) ||
                latestAccount.level != dbAccount.level ||
                !TextUtils.equals(latestAccount.vipEndDate, dbAccount.vipEndDate) ||
                !TextUtils.equals(latestAccount.phone, dbAccount.phone) ||
                !TextUtils.equals(
                        latestAccount.email,
                        dbAccount.email
                ) ||
                latestAccount.passSecure != dbAccount.passSecure ||
                !TextUtils.equals(latestAccount.encryptPassword, dbAccount.encryptPassword)
    }

    /**
     * Mirrors convertAccount2User: phone, token and encryptPassword are decrypted, and every other
     * field is copied as stored.
     */
    private fun convertUser2Account(user: User): AccountService.Account {
        val account = AccountService.Account()
        account.id = user.id
        account.name = user.name
        account.photo = user.photo
        account.level = user.level
        account.vipEndDate = user.vipEndDate
        account.phone = AesUtils.decrypt(user.phone)
        account.email = user.email

        account.qqId = user.qqId
        account.wxId = user.wxId
        account.qqName = user.qqName
        account.wxName = user.wxName
        account.passSecure = user.passSecure
        account.token = AesUtils.decrypt(user.token)
        account.masterVersion = user.masterVersion
        account.lastSync = user.lastSync
        account.encryptPassword = AesUtils.decrypt(user.encryptPassword)
        account.anonymUserFlag = user.anonymUserFlag
        account.createTime = user.createTime
        return account
    }

    /**
     * Phone, token and encryptPassword are encrypted before storage, while email and the other
     * fields are stored as given.
     */
    private fun convertAccount2User(account: AccountService.Account): User {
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

    companion object {
        const val TAG = "AccountServiceImpl"
    }
}
