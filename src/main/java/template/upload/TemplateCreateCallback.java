/*
 * Routes the result of a template create to the presenter. Type 0 treats the value as the new
 * template id and reports success; any other type treats it as a Throwable and reports failure.
 */
package template.upload;

import io.reactivex.functions.Consumer;

/**
 * Template create Consumer2
 *
 */
public final class TemplateCreateCallback implements Consumer<Object> {

    public final int type;
    public final UploadTemplatePresenter owner;

    @Override
    public final void accept(Object t) {
        switch (type) {
        case 0:
            UploadTemplatePresenter.onTemplateCreated(owner,(String)t);
            break;
        default:
            UploadTemplatePresenter.onTemplateCreateError(owner,(Throwable)t);
            break;
        }
    }

    public TemplateCreateCallback (UploadTemplatePresenter presenter, int t) {
        this.type = t;
        this.owner = presenter;
    }
}
