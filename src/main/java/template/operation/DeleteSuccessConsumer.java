/*
 * Stateless shared instance that logs the Boolean returned by a template delete under the
 * TemplateOperationFragment tag.
 */
package template.operation;

import android.util.Log;

import com.evtedor.app.editor.plugin.export.imagetype.TextConcat;

import functional.Consumer2;

/**
 * delete success callback
 *
 */
public final class DeleteSuccessConsumer implements Consumer2 {

    public static final DeleteSuccessConsumer INSTANCE = new DeleteSuccessConsumer();

    private DeleteSuccessConsumer() {
    }

    @Override
    public final void accept(Object bool) {
        // The cast means a non-Boolean result throws ClassCastException instead of being logged.
        String sb = TextConcat.concat("delete suc:", (Boolean)bool);
        Log.d("TemplateOperationFragment", sb);
    }
}
