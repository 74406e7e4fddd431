/*
 * Finds the views of the cloud storage screen once and holds them in final fields. inflate builds
 * the tree and hands it to bind. bind looks up each of the six ids in order and throws on the
 * first one missing. The included title bar gets its own nested binding.
 */
package app.setting.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtedor.setting.R;

/**
 * Binds setting_activity_cloud_storage, the cloud storage usage screen.
 */
public final class CloudStorageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView storageUsageText;

  @NonNull
  public final ProgressBar usageProgressBar;

  @NonNull
  public final ImageView cloudDescIv;

  @NonNull
  public final TextView cloudDescTv;

  @NonNull
  public final TextView biggerTv;

  private CloudStorageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SettingTitleLayoutBinding titleLayout, @NonNull TextView storageUsageText,
      @NonNull ProgressBar usageProgressBar, @NonNull ImageView cloudDescIv,
      @NonNull TextView cloudDescTv, @NonNull TextView biggerTv) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.storageUsageText = storageUsageText;
    this.usageProgressBar = usageProgressBar;
    this.cloudDescIv = cloudDescIv;
    this.cloudDescTv = cloudDescTv;
    this.biggerTv = biggerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudStorageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller is left to set getRoot() as content.
    return bind(inflater.inflate(R.layout.setting_activity_cloud_storage, null, false));
  }

  @NonNull
  public static CloudStorageActivityBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the error after a break names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw; only a complete set reaches
    // the return.
    missingId: {
      // Found as a plain View and wrapped later by SettingTitleLayoutBinding.bind, which casts it
      // to CommonTitleBar.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      id = R.id.storageUsageText;
      TextView storageUsageText = ViewBindings.findChildViewById(rootView, id);
      if (storageUsageText == null) {
        break missingId;
      }
      id = R.id.usageProgressBar;
      ProgressBar usageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (usageProgressBar == null) {
        break missingId;
      }
      id = R.id.cloudDescIv;
      ImageView cloudDescIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudDescIv == null) {
        break missingId;
      }
      id = R.id.cloudDescTv;
      TextView cloudDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudDescTv == null) {
        break missingId;
      }
      id = R.id.biggerTv;
      TextView biggerTv = ViewBindings.findChildViewById(rootView, id);
      if (biggerTv == null) {
        break missingId;
      }
      // Both casts happen only here: the root to LinearLayout, and the title view inside
      // SettingTitleLayoutBinding.bind. A wrong type fails with ClassCastException.
      return new CloudStorageActivityBinding((LinearLayout) rootView,
          SettingTitleLayoutBinding.bind(titleLayout), storageUsageText, usageProgressBar,
          cloudDescIv, cloudDescTv, biggerTv);
    }
    // For example, a missing biggerTv gives "Missing required view with ID: " plus its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
