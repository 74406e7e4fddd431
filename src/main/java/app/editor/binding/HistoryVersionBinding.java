/*
 * Binds the history version screen. inflate builds the view tree without a parent, and bind looks
 * up historyLayout, then the RecyclerView under id historyRv, then llEmptyState, in that order.
 * The first view that is not found ends binding with a NullPointerException that names its id. The
 * root must be a LinearLayout, because bind casts it.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.editor.R;

public final class HistoryVersionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by both getRootLayout and getRoot; the first keeps the LinearLayout type, so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final LinearLayout llEmptyState;

  private HistoryVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyLayout, @NonNull RecyclerView historyRecycler,
      @NonNull LinearLayout llEmptyState) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
    this.llEmptyState = llEmptyState;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached until the caller attaches it.
    View rootView = inflater.inflate(R.layout.editor_activity_history_version, null, false);
    return bind(rootView);
  }

  @NonNull
  private static HistoryVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.historyLayout;
      LinearLayout historyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      // The field is historyRecycler, but the id it is read from is historyRv.
      id = R.id.historyRv;
      RecyclerView historyRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      return new HistoryVersionBinding((LinearLayout) rootView, historyLayout, historyRecycler,
          llEmptyState);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
