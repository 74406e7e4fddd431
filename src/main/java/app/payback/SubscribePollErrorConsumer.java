/*
 * Serves two callers through one class. The ProPayViewModel constructor sets type 0, which routes
 * a Throwable to onSubscribeError. The CloudStorageActivity constructor sets type 1, which routes
 * a UserStorageSpace value to onStorageSpaceLoaded. target holds either object, and accept casts
 * it back by type.
 */
package app.payback;

import com.evtedor.setting.model.UserStorageSpace;
import com.evtedor.setting.storage.CloudStorageActivity;

import functional.Consumer2;

public final class SubscribePollErrorConsumer implements Consumer2 {

    public final int type;

    public final Object target;

    public SubscribePollErrorConsumer(ProPayViewModel proPayViewModel) {
        this.type = 0;
        this.target = proPayViewModel;
    }

    public SubscribePollErrorConsumer(CloudStorageActivity cloudStorageActivity) {
        this.type = 1;
        this.target = cloudStorageActivity;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ProPayViewModel.onSubscribeError((ProPayViewModel) this.target, (Throwable) obj);
                return;
            default:
                CloudStorageActivity.onStorageSpaceLoaded((CloudStorageActivity) this.target, (UserStorageSpace) obj);
                return;
        }
    }
}
