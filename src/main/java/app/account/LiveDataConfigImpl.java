/*
 * Exposes LoginStateMonitor's LiveData as the login-state source. The constructor initializes the
 * monitor and sets its state to false, so observers start from a logged-out value.
 */
package app.account;

import android.app.Application;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import com.evtedor.app.contract.LoginStateSource;
import com.evtedor.app.util.LoginStateMonitor;

public class LiveDataConfigImpl implements LoginStateSource {

    public LiveDataConfigImpl(@NotNull Application application) {
        LoginStateMonitor.init(application);
        LoginStateMonitor.with(application).setState(false);
    }

    @Override
    public LiveData<Boolean> getLoginState() {
        return LoginStateMonitor.getInstance().getStateLiveData();
    }
}
