/*
 * Forwards one result of template loading to a static BrimeNoPresenter handler chosen by kind.
 */
package app.brimeno;

import functional.Consumer2;

public final class TemplateConsumer implements Consumer2<Object> {

    public final int kind;
    public final BrimeNoPresenter presenter;

    public TemplateConsumer(BrimeNoPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        // Kind 0 expects a Boolean and calls the success handler; any other kind expects a
        // Throwable, so the kind must match what the consumer is given or the cast fails.
        switch (kind) {
            case 0:
                BrimeNoPresenter.onGetTemplateListSuccess(presenter, (Boolean) result);
                return;
            default:
                BrimeNoPresenter.onGetTemplateListError(presenter, (Throwable) result);
                return;
        }
    }
}
