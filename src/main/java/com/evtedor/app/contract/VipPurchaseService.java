/*
 * Each default calls exactly one AppUpdateService method with the same arguments and returns its
 * result unchanged. The two Flowable<Boolean> methods return checkUpdate() and checkPromotion() as
 * they are.
 */
package com.evtedor.app.contract;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Flowable;

/**
 * 主页的升级与促销弹窗。与 AppUpdateService 是同一个服务，这里只是调用方使用的另一组名字。
 */
public interface VipPurchaseService extends AppUpdateService {

    default boolean isShowing() {
        return isShouldAutoCheck();
    }

    default Flowable<Boolean> observeRenewState() {
        return checkUpdate();
    }

    default Flowable<Boolean> checkAppPromotion() {
        return checkPromotion();
    }

    default void showRenewDialog(FragmentActivity activity, boolean canCancel) {
        showUpdateDialog(activity, canCancel);
    }
}
