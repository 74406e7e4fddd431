/*
 * Stateless shared instance that logs the Boolean returned by a template rename under the
 * TemplateOperationFragment tag.
 */
package template.operation;

import android.util.Log;

import com.evtedor.app.editor.plugin.export.imagetype.TextConcat;

import functional.Consumer2;

/**
 * rename success callback
 *
 */
public final class RenameSuccessConsumer implements Consumer2 {

    public static final RenameSuccessConsumer INSTANCE = new RenameSuccessConsumer();

    private RenameSuccessConsumer() {
    }

    @Override
    public final void accept(Object bool) {
        // The cast means a non-Boolean result throws ClassCastException instead of being logged.
        String sb = TextConcat.concat("rename suc:", (Boolean)bool);
        Log.d("TemplateOperationFragment", sb);
    }
}
