package app.main;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.main.widgets.TopBar;

import io.reactivex.functions.BiConsumer;

/**
 * One object serves both the top bar size callback and the account result callback.
 */
public final class TopBarListener implements TopBar.OnSizeChangeListener, BiConsumer {
    public final MainTabActivity activity;

    public TopBarListener(MainTabActivity mainTabActivity, int i) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onSizeChange(int i, int i2) {
        MainTabActivity.onTopBarSizeChanged(this.activity, i, i2);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The second argument is the error, cast to Throwable, passed alongside the account.
        MainTabActivity.onAccountFetched(this.activity, (AccountService.Account) obj, (Throwable) obj2);
    }
}
