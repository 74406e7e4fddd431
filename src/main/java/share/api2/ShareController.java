/*
 * Contract for sharing a document by its id: sharing with a map of members, checking whether
 * sharing is enabled, opening share and copy dialogs that report back through a ShareCallback, and
 * checking permission asynchronously as an Observable of Boolean.
 */
package share.api2;

import io.reactivex.Observable;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public interface ShareController {

    void shareWithUsers(FragmentActivity activity, HashMap<String, String> members, boolean isRm, ShareCallback shareCallback);

    boolean isShareEnabled(Context context, String documentId);

    void showShareDialog(FragmentActivity activity, String documentId, String shareId, boolean isRmAdmin, ShareCallback shareCallback);

    void showCopyDialog(FragmentActivity activity, String documentId, String shareId, ShareCallback shareCallback);

    Observable<Boolean> checkSharePermission(FragmentActivity activity, String documentId, String shareId);
}
