/*
 * Shared stateless consumer that logs deleteDocumentBackups success at info level under the
 * TrashPresenter tag. The Boolean it receives does not change the message.
 */
package app.list.trash;

import android.util.Log;

import com.evtedor.app.util.LogUtil;

import functional.Consumer2;

public final class TrashDeleteSuccessLogger implements Consumer2<Boolean> {

    public static final TrashDeleteSuccessLogger INSTANCE = new TrashDeleteSuccessLogger();

    private TrashDeleteSuccessLogger() {
    }

    @Override
    public final void accept(Boolean it) {
        int logLevel = LogUtil.level;
        Log.i("TrashPresenter", "deleteDocumentBackups success");
    }
}
