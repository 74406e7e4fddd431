package com.evtedor.app.contract;

import android.text.TextUtils;

import com.evtedor.app.contract.bean.ResponseBaseData;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * 用户信息服务
 */
public interface AccountService {

    void syncCookie(String session);

    void notifyConfigChange();

    /**
     * RN 页面登录成功后保存用户
     */
    Single<Account> rnUserLogin(Account account);

    void registerAccountUpdateObserver(AccountUpdateObserver observer);

    void unregisterAccountUpdateObserver(AccountUpdateObserver observer);

    void registerLoginStateChangeObserver(LoginStatusChangeObserver observer);

    void unregisterLoginStateChangeObserver(LoginStatusChangeObserver observer);

    Flowable<Object> logoutFlowable();

    /**
     * 从服务端刷新当前用户
     */
    void syncUserInfo();

    String getUserDataDirPath();

    boolean hasLogin();

    Single<Account> findLoginUserSingle();

    /**
     * 未登录（无 token）时返回 null
     */
    Account findLoginUserBlocked();

    Flowable<Account> userLoginFlowable(Account latestAccount);

    default Account getAccount() {
        return findLoginUserBlocked();
    }

    default Single<Account> fetchAccount() {
        return findLoginUserSingle();
    }

    default boolean isLogin() {
        return hasLogin();
    }

    default boolean isAccountValid() {
        return hasLogin();
    }

    default Flowable<Object> logoutObservable() {
        return logoutFlowable();
    }

    default void clearAccount() {
        syncUserInfo();
    }

    default void addLoginStatusObserver(LoginStatusChangeObserver observer) {
        registerLoginStateChangeObserver(observer);
    }

    default void removeLoginStatusObserver(LoginStatusChangeObserver observer) {
        unregisterLoginStateChangeObserver(observer);
    }

    default void addAccountCallback(AccountCallback callback) {
        registerAccountUpdateObserver(callback);
    }

    default void removeAccountCallback(AccountCallback callback) {
        unregisterAccountUpdateObserver(callback);
    }

    /**
     * 用户信息变化
     */
    interface AccountUpdateObserver {
        void onChange(Account account);
    }

    interface AccountCallback extends AccountUpdateObserver {
        void onAccountUpdated(Account account);

        @Override
        default void onChange(Account account) {
            onAccountUpdated(account);
        }
    }

    /**
     * status: 1 退出登录，2 登录
     */
    interface LoginStatusChangeObserver {
        void onLoginStatusChange(Account account, int status);
    }

    class Account extends ResponseBaseData {
        public long id;
        public String name;
        public String photo;
        public long level;
        public String vipEndDate;
        public String phone;
        public String email;
        public String qqId;
        public String wxId;
        public String qqName;
        public String wxName;
        public boolean passSecure;
        public String token;
        public long masterVersion;
        public long lastSync;
        public String encryptPassword;
        public long anonymUserFlag;
        public long createTime;

        /**
         * 国内版的匿名（游客）用户
         */
        public static boolean isMubuAnonymUser(InfoProvideService infoProvideService, Account account) {
            return account != null && account.isAnonymUser()
                    && infoProvideService != null && infoProvideService.getProduction() == 0;
        }

        public boolean isAnonymUser() {
            return anonymUserFlag == 1L;
        }

        public boolean isVip() {
            return level > 0;
        }

        /**
         * A member whose membership has no end date.
         */
        public boolean isLifetimeVip() {
            return isVip() && TextUtils.isEmpty(vipEndDate);
        }

        public Account copyAccount() {
            Account account = new Account();
            account.id = id;
            account.name = name;
            account.photo = photo;
            account.level = level;
            account.vipEndDate = vipEndDate;
            account.phone = phone;
            account.email = email;
            account.qqId = qqId;
            account.wxId = wxId;
            account.qqName = qqName;
            account.wxName = wxName;
            account.passSecure = passSecure;
            account.token = token;
            account.masterVersion = masterVersion;
            account.lastSync = lastSync;
            account.encryptPassword = encryptPassword;
            account.anonymUserFlag = anonymUserFlag;
            account.createTime = createTime;
            return account;
        }
    }
}
