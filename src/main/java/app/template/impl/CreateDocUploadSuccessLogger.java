/*
 * Shared stateless RxJava consumer that writes an info log when the local upload and list reload
 * after creating a document succeed; the emitted Boolean is not inspected.
 */
package app.template.impl;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class CreateDocUploadSuccessLogger implements Consumer<Boolean> {

    public static final CreateDocUploadSuccessLogger INSTANCE = new CreateDocUploadSuccessLogger();

    private CreateDocUploadSuccessLogger() {
    }

    @Override
    public void accept(Boolean success) {
        Log.i("TemplateServiceImpl", "createDocByTemplate:uploadLocal and getList succ");
    }
}
