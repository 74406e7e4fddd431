/*
 * Error consumer that shows a toast for each failure. An UnknownHostException gets the
 * request-failed text, posted through ThreadUtils.runOnUiThread; other errors go to ErrorToaster
 * with their error code. With no context it only logs the error. Subclasses still supply
 * handleError.
 */
package app.error3;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.facade.R;
import com.evtedor.app.util.ThreadUtils;

import app.cookie.ErrorToaster;
import app.widgets.CustomToast;

import java.net.UnknownHostException;

public abstract class NetToastErrorConsumer extends ErrorConsumer {

    private Context context;

    public NetToastErrorConsumer(@Nullable Context context) {
        super();
        this.context = context;
    }

    /**
     * Reached from showError only after the context check, so the context is non-null on that
     * path.
     */
    public static void showRequestFailedToast(NetToastErrorConsumer netToastErrorConsumer) {
        CustomToast.showFailed(netToastErrorConsumer.context,
        		netToastErrorConsumer.context.getText(
        				R.string.MubuNative_Common_RequestFailedPleaseCheckNetOrTryLater));
    }

    @Override
    protected void showError(int errorCode, @NonNull Throwable e) {
        if (context == null) {
            Log.e("NetToastErrorConsumer", "context is null", e);
            // Returning here skips the toast, but ErrorConsumer.accept still calls handleError
            // afterwards.
            return;
        }
        if (e instanceof UnknownHostException) {
            ThreadUtils.runOnUiThread(() -> showRequestFailedToast(this));
        } else {
            ErrorToaster.showError(context, errorCode, null);
        }
    }
}
