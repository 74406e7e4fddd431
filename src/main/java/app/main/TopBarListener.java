/*
 * Bridges two callbacks to the main tab activity. Top bar size changes pass the width and height
 * on, and the BiConsumer form hands over an account-or-error pair from an RxJava subscription.
 */
package app.main;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.main.widgets.TopBar;

import io.reactivex.functions.BiConsumer;

public final class TopBarListener implements TopBar.OnSizeChangeListener, BiConsumer {
    public final MainTabActivity activity;

    public TopBarListener(MainTabActivity mainTabActivity, int kind) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onSizeChange(int width, int height) {
        MainTabActivity.onTopBarSizeChanged(this.activity, width, height);
    }

    @Override
    public void accept(Object account, Object error) {
        MainTabActivity.onAccountFetched(this.activity, (AccountService.Account) account, (Throwable) error);
    }
}
