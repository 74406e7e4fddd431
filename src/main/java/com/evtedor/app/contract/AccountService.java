/*
 * Defines the account contract that the rest of the app programs against: observers for account
 * and login-state changes, Rx and blocking ways to read the signed-in user, and the mutable
 * Account bean with its derived membership and registration checks. Every default method forwards
 * to an abstract one, so an implementation only supplies the abstract methods and the aliases
 * follow it. The user-derived defaults (getLastSyncTime, isVerified, isLogin) read the user again
 * through findLoginUserBlocked on each call and treat a null account as signed out. The Account
 * checks read createTime, level and vipEndDate together with the current clock, so their results
 * change as time passes.
 */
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

    /**
     * addAccountCallback routes here as well, so an AccountCallback is stored as an ordinary
     * AccountUpdateObserver.
     */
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

    /**
     * Days since the current user registered (0 without an account); the editor's new-user checks
     * compare it with a few days.
     */
    default long getLastSyncTime() {
        // A null account (no token) gives 0, so a signed-out caller looks like someone who
        // registered today.
        Account account = getAccount();
        return account == null ? 0 : account.registerDays();
    }

    /**
     * A signed-in user still in the first week after registering (see Account.isNewUser).
     */
    default boolean isVerified() {
        // Signed out gives false; otherwise the seven-day window of isNewUser decides.
        Account account = getAccount();
        return account != null && account.isNewUser();
    }

    /**
     * getAccount and fetchAccount only forward to the find methods, so overriding those two
     * changes every default that reads the user.
     */
    default Account getAccount() {
        return findLoginUserBlocked();
    }

    default Single<Account> fetchAccount() {
        return findLoginUserSingle();
    }

    /** A signed-in member (the first commit's own isLogin is getAccount()?.isVip()). */
    default boolean isLogin() {
        // Only the level counts: a signed-in account with level 0 gives false, and signed out
        // gives false as well.
        Account account = getAccount();
        return account != null && account.isVip();
    }

    default boolean isAccountValid() {
        return hasLogin();
    }

    default Flowable<Object> logoutObservable() {
        return logoutFlowable();
    }

    /**
     * Does nothing beyond calling syncUserInfo.
     */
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

    /**
     * Implementers write only onAccountUpdated, and the service's onChange reaches it through the
     * default below. Overriding onChange would bypass onAccountUpdated.
     */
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

    /**
     * A plain bean with public mutable fields; none of its derived checks stores a result, so each
     * call reflects the fields and the clock at that moment.
     */
    class Account extends ResponseBaseData {
        public long id;
        public String name;
        public String photo;
        public long level;
        public String vipEndDate;
        public String phone;
        public String email;
        public String appleId;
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
            // True only when all four hold: a non-null account, anonymUserFlag of exactly 1, a
            // non-null service, and a production value of 0.
            return account != null && account.isAnonymUser()
                    && infoProvideService != null && infoProvideService.getProduction() == 0;
        }

        public boolean isAnonymUser() {
            // Any other flag value, 0 included, counts as a regular user.
            return anonymUserFlag == 1L;
        }

        /**
         * Set by the server while the account's archived data is being restored; until it clears
         * the editor sends the user to the recovery screen.
         */
        public boolean needRecoveryArchive;

        public boolean needRecoveryArchive() {
            return needRecoveryArchive;
        }

        /**
         * Whole days since the account was created (createTime, in milliseconds).
         */
        public long registerDays() {
            // toDays truncates, so 36 hours gives 1 and 23 hours gives 0. A createTime in the
            // future makes the difference negative.
            return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - createTime);
        }

        /**
         * Registered within the last seven days (0 to 6 whole days).
         */
        public boolean isNewUser() {
            // For example, 6 days and 23 hours truncates to 6 and gives true, while exactly 7 days
            // gives false. A negative count from a future createTime also passes.
            return registerDays() <= 6;
        }

        public boolean isVip() {
            return level > 0;
        }

        /**
         * A member whose membership has no end date.
         */
        public boolean isLifetimeVip() {
            // Needs level above zero and a null or empty vipEndDate; a member with any end text,
            // even unreadable text, is not lifetime.
            return isVip() && TextUtils.isEmpty(vipEndDate);
        }

        /**
         * Days from today to vipEndDate (yyyyMMdd), 0 on the end day; no or unreadable end date gives Integer.MAX_VALUE.
         */
        public int vipLeftDays() {
            java.util.Date end = parseVipEndDate();
            if (end == null) {
                return Integer.MAX_VALUE;
            }
            // Today is clamped to local midnight because the parsed end date is local midnight
            // too, so the difference is whole days.
            java.util.Calendar today = java.util.Calendar.getInstance();
            today.set(java.util.Calendar.HOUR_OF_DAY, 0);
            today.set(java.util.Calendar.MINUTE, 0);
            today.set(java.util.Calendar.SECOND, 0);
            today.set(java.util.Calendar.MILLISECOND, 0);
            // An end date two days ahead gives 2, and one that was yesterday gives -1. The day
            // count fits easily in an int.
            return (int) java.util.concurrent.TimeUnit.MILLISECONDS.toDays(end.getTime() - today.getTimeInMillis());
        }

        /**
         * A former member: not a member now, with an end date that has passed.
         */
        public boolean isVipExpired() {
            // Needs level 0 and a readable end date before today. A member whose level is still
            // above zero is never expired, whatever the date says.
            return !isVip() && parseVipEndDate() != null && vipLeftDays() < 0;
        }

        /**
         * vipEndDate shown as yyyy/MM/dd, e.g. 20240131 gives 2024/01/31; other lengths as they are.
         */
        public String getVipEndShowText() {
            // Only the length is checked, so any 8-character text is split 4/2/2. Null gives an
            // empty string.
            if (vipEndDate != null && vipEndDate.length() == 8) {
                return vipEndDate.substring(0, 4) + "/" + vipEndDate.substring(4, 6) + "/" + vipEndDate.substring(6);
            }
            return vipEndDate == null ? "" : vipEndDate;
        }

        private java.util.Date parseVipEndDate() {
            if (TextUtils.isEmpty(vipEndDate)) {
                return null;
            }
            try {
                // A new formatter is created on every call, so no instance is shared between
                // threads. Parsing is lenient by default, so an out-of-range month or day rolls
                // over instead of returning null.
                return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).parse(vipEndDate);
            } catch (java.text.ParseException e) {
                return null;
            }
        }

        /**
         * Copies every field declared in Account, including needRecoveryArchive; inherited fields
         * are not set here. A new field added to the class must also be added to this list.
         */
        public Account copyAccount() {
            Account account = new Account();
            account.id = id;
            account.name = name;
            account.photo = photo;
            account.level = level;
            account.vipEndDate = vipEndDate;
            account.phone = phone;
            account.email = email;
            account.appleId = appleId;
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
            account.needRecoveryArchive = needRecoveryArchive;
            return account;
        }
    }
}
