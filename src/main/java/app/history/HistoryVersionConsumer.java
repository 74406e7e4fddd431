/*
 * Adapts Consumer2 so one class can deliver both outcomes of a history version load to
 * HistoryVersionViewModel. Index 0 casts the value to GetHistoryVersionResponse for
 * onHistoryVersionLoaded, and any other index casts it to Throwable for onHistoryVersionError.
 */
package app.history;

import com.evtedor.app.editor.bean.GetHistoryVersionResponse;

import functional.Consumer2;

public final class HistoryVersionConsumer implements Consumer2 {
    // selects which view model callback receives the value
    public final int index;
    public final HistoryVersionViewModel viewModel;
    
    public HistoryVersionConsumer(final HistoryVersionViewModel viewModel, final int index) {
        this.index = index;
        this.viewModel = viewModel;
    }
    
    @Override
    public final void accept(final Object o) {
        // A value of the wrong type for the chosen index fails its cast with ClassCastException
        // before the view model is called.
        switch (this.index) {
            case 0: {
                HistoryVersionViewModel.onHistoryVersionLoaded(this.viewModel, (GetHistoryVersionResponse)o);
                return;
            }
            default: {
                HistoryVersionViewModel.onHistoryVersionError(this.viewModel, (Throwable)o);
                return;
            }
        }
    }
}
