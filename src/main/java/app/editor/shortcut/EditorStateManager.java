/*
 * Editor plugin that reacts to three editor view-model streams once it is attached to a plugin
 * host. setWebPluginHost caches the view model and activity, then registers StateObserver
 * instances whose type picks the static handler. Style changes toggle panel, title, keyboard and
 * full screen; orientation changes toggle full screen and report a landscape statistic; the
 * back-enabled flag closes the page. The static handlers read the cached fields, so they depend on
 * setWebPluginHost having run.
 */
package app.editor.shortcut;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.editor.plugin.PluginUtils;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;

import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.util.LogUtil;
import com.evtedor.app.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import com.evtedor.app.util.keyboard.KeyBoardUtils;

public class EditorStateManager implements WebPlugin {

  private EditorViewModel editorViewModel;
  private WebPluginHost pluginHost;

  private FragmentActivity mActivity;

  @Override
  public void setWebPluginHost(@NonNull WebPluginHost pluginHost) {
    this.pluginHost = pluginHost;
    this.editorViewModel = pluginHost.getEditorViewModel();
    mActivity = this.pluginHost.getActivity2();

    // The fields are set before observing because LiveData can deliver the current value as soon
    // as the activity is active, and each handler reads them.
    this.editorViewModel.getStyleState().observe(mActivity,new StateObserver(this,0));
    this.editorViewModel.getOrientation().observe(mActivity,new StateObserver(this,1));
    // Type 2 routes the back-enabled value to onEditorVisibleChanged, which closes the page when
    // the value is true.
    this.pluginHost.getEditorViewModel().getBackEnabled().observe(this.pluginHost.getActivity2(),new StateObserver(this,2));
  }

  @Override
  public void onVisible() {

  }

  @Override
  public boolean onBackPressed() {
    return PluginUtils.isPluginBlocked(this);
  }

  @Override
  public void onDestroy() {

  }

  public static void onStyleStateChanged(EditorStateManager manager, Integer current) {
    int logLevel = LogUtil.logLevel;
    Log.i("EditorStateManager", "getStyleStateLiveData style:"+current);
    // Unboxing a null value throws here. Style 2 hides panel, title and keyboard; style 1 restores
    // the title unless the document is read-only or the tutorial, and leaves full screen.
    if (current == 2) {
      manager.editorViewModel.setPanelVisible(Boolean.FALSE);
      manager.editorViewModel.setTitleVisible(Boolean.FALSE);
      KeyBoardUtils.hideKeyboard(manager.mActivity);
    } else if (current == 1) {
      if (!manager.editorViewModel.getCurrentDocument().isReadOnly() && !manager.pluginHost.getEditorViewModel().getCurrentDocument().isTutorial()) {
        manager.editorViewModel.setTitleVisible(Boolean.TRUE);
      }
      ViewUtils.setFullScreen(manager.mActivity, false);
    }
  }

  public static void onOrientationChanged(EditorStateManager manager, Integer current) {
    if (manager.editorViewModel.isMindStyle()) {
      boolean notInMultiVindow = true;
      // Multi-window mode cannot be queried before API 24, so older devices are treated as not in
      // multi-window.
      if (Build.VERSION.SDK_INT >= 24) {
        notInMultiVindow = !manager.mActivity.isInMultiWindowMode();
      }
      if (notInMultiVindow) {
        if (current == 2) {
          ViewUtils.setFullScreen(manager.mActivity, true);
        } else {
          ViewUtils.setFullScreen(manager.mActivity, false);
        }
      }
    } else {
      ViewUtils.setFullScreen(manager.mActivity, false);
    }

    // Value 2, logged as landscape, reports status turn_on under client_landscape; any other value
    // reports turn_off.
    Map<String, String> map = new HashMap<>();
    if (current == 2) {
      int logLevel = LogUtil.logLevel;
      Log.i("EditorStateManager", " current orientation is ORIENTATION_LANDSCAPE");
      map.put("status", "turn_on");
    } else {
      int logLevel = LogUtil.logLevel;
      Log.i("EditorStateManager", " current orientation is not ORIENTATION_LANDSCAPE");
      map.put("status", "turn_off");
    }
    manager.pluginHost.getService(StatisticsService.class).trackPage("client_landscape" , map);
  }

  public static void onEditorVisibleChanged(EditorStateManager manager, Boolean isVisible) {
    // A null value throws on unboxing; false leaves the page open.
    if(isVisible){
      manager.pluginHost.closePage();
    }
  }
}
