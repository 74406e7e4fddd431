/*
 * Shared stateless RxJava consumer that writes an info log once a document has been created from a
 * template; the emitted string is ignored.
 */
package app.template.impl;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class CreateDocSuccessLogger implements Consumer<String> {

    public static final CreateDocSuccessLogger INSTANCE = new CreateDocSuccessLogger();

    private CreateDocSuccessLogger() {
    }

    @Override
    public void accept(String s) {
        Log.i("TemplateServiceImpl", " createDocByTemplate suc");
    }
}
