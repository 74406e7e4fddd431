/*
 * Shared stateless RxJava consumer that logs success of the local upload and list reload after
 * template creation; the Boolean value is ignored.
 */
package app.template.impl;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class CreateTemplateUploadLogger implements Consumer<Boolean> {

    public static final CreateTemplateUploadLogger INSTANCE = new CreateTemplateUploadLogger();

    private CreateTemplateUploadLogger() {
    }

    @Override
    public void accept(Boolean aBoolean) {
        Log.i("TemplateServiceImpl", "createTemplate:uploadLocal and getList succ");
    }
}
