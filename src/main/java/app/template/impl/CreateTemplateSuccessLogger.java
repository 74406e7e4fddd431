/*
 * Shared stateless RxJava consumer that writes an info log when a template has been created; the
 * emitted string is not used.
 */
package app.template.impl;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class CreateTemplateSuccessLogger implements Consumer<String> {

    public static final CreateTemplateSuccessLogger INSTANCE = new CreateTemplateSuccessLogger();

    private CreateTemplateSuccessLogger() {
    }

    @Override
    public void accept(String s) {
        Log.i("TemplateServiceImpl", " createTemplate suc");
    }
}
