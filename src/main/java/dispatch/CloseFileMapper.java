package dispatch;

import com.evtedor.app.contract.rnbridge.JSBody;
import com.evtedor.app.list.template.preview.TemplatePreViewActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

/**
 * Turns the reply of the RN "closeFile" call into the completion the template preview waits for
 * before it opens the document that the template was written into.
 */
public final class CloseFileMapper implements Function<JSBody, CompletableSource> {

    private final TemplatePreViewActivity activity;

    public CloseFileMapper(TemplatePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public CompletableSource apply(JSBody body) {
        return Completable.complete();
    }
}
