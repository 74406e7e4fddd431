/*
 * Forwards a Throwable, with the captured pay parameter and view model, to onPayResultError when
 * type is 0 and to onPayError for any other type.
 */
package app.payback;

import functional.Consumer2;

public final class SubscribeErrorConsumer implements Consumer2 {

    public final int type;

    public final String payParam;

    public final ProPayViewModel viewModel;

    public SubscribeErrorConsumer(ProPayViewModel proPayViewModel, String str, int i) {
        this.type = i;
        this.viewModel = proPayViewModel;
        this.payParam = str;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Each branch casts the value, so a non-Throwable value throws ClassCastException.
                ProPayViewModel.onPayResultError(this.viewModel, this.payParam, (Throwable) obj);
                return;
            default:
                ProPayViewModel.onPayError(this.viewModel, this.payParam, (Throwable) obj);
                return;
        }
    }
}
