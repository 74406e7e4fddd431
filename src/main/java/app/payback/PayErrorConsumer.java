/*
 * Routes an error from a payment flow to one of two static ProPayViewModel handlers, passing along
 * the view model, pay parameter string and product captured at construction.
 */
package app.payback;

import com.evtedor.app.contract.setting.ProProduct;

import functional.Consumer2;

public final class PayErrorConsumer implements Consumer2 {

    public final int type;

    public final ProPayViewModel viewModel;

    public final String payParam;

    public final ProProduct product;

    public PayErrorConsumer(ProPayViewModel proPayViewModel, String str, ProProduct proProduct, int i) {
        this.type = i;
        this.viewModel = proPayViewModel;
        this.payParam = str;
        this.product = proProduct;
    }

    @Override 
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // Type 0 goes to onAliPayError, and every other type value, not just 1, goes to
        // onAliPayThrowable. The argument is cast to Throwable first.
        switch (this.type) {
            case 0:
                ProPayViewModel.onAliPayError(this.viewModel, this.payParam, this.product, th);
                return;
            default:
                ProPayViewModel.onAliPayThrowable(this.viewModel, this.payParam, this.product, th);
                return;
        }
    }
}
