/*
 * Completion action for the app promotion check; when run, it only writes one info log line under
 * the MainTabActivity tag.
 */
package app.main;

import android.util.Log;

import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.util.LogUtil;

import io.reactivex.functions.Action;

public final class PromotionCheckAction implements Action {
    public static final PromotionCheckAction INSTANCE = new PromotionCheckAction();

    private PromotionCheckAction() {
    }

    @Override
    public final void run() {
        int i = LogUtil.noErrorCode;
        Log.i("MainTabActivity", "checkAppPromotion complete()...");
    }
}
