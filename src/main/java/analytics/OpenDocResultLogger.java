/*
 * Singleton RxJava Consumer that casts its input to DatabaseManager.DatabaseResult and logs the
 * document definition only when it is under 10000 characters. A null definition counts as length
 * 0, so the text "null" is logged. The fixed OpenDocTimeOut error is logged on every call.
 */
package analytics;

import android.util.Log;

import com.evtedor.app.editor.bean.DocumentData;

import io.reactivex.functions.Consumer;

import app.database2.DatabaseManager;

public final class OpenDocResultLogger implements Consumer {

    public static final OpenDocResultLogger INSTANCE = new OpenDocResultLogger();

    private OpenDocResultLogger() {}

    @Override
    public final void accept(Object obj) {
        // Any other input type throws ClassCastException here.
        DatabaseManager.DatabaseResult result = (DatabaseManager.DatabaseResult) obj;
        DocumentData data = (DocumentData) result.getValue();
        if (data != null) {
            String def = data.getDefinition();
            // 只记录较短的 definition
            if ((def == null ? 0 : def.length()) < 10000) {
                Log.i("OpenDocAnalytic", "definition: " + def);
            }
        }
        Log.e("OpenDocAnalytic", "OpenDocTimeOut", null);
    }
}
