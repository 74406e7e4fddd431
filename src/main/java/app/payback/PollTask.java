/*
 * Timer job that, each time it runs on the Timer's thread, asks the view model to poll
 * subscription status, passing true.
 */
package app.payback;

import java.util.TimerTask;

public final class PollTask extends TimerTask {

    final ProPayViewModel viewModel;

    PollTask(ProPayViewModel proPayViewModel) {
        this.viewModel = proPayViewModel;
    }

    @Override
    public void run() {
        this.viewModel.pollSubscribeStatus(true);
    }
}
