package app.main;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.main.MainTabActivity;
import com.evtedor.app.main.widgets.TopBar;

import functional.BiConsumer2;

/**
 * One object serves both the top bar size callback and the account result callback.
 */
public final class TopBarListener implements TopBar.OnSizeChangeListener, BiConsumer2 {
    public final MainTabActivity activity;

    public TopBarListener(MainTabActivity mainTabActivity, int i) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onSizeChange(int i, int i2) {
        MainTabActivity.onProgressChanged(this.activity, i, i2);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // The second argument is the error, cast to Throwable, passed alongside the account.
        MainTabActivity.onAccountChanged(this.activity, (AccountService.Account) obj, (Throwable) obj2);
    }
}
