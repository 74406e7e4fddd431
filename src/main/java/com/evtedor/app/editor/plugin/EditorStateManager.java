/*
 * Editor plugin that reacts, once given its host, to three view-model streams: the editor style,
 * the screen orientation and the document-opened flag. Style changes show or hide the bars and
 * keyboard and can leave full screen. Orientation changes toggle full screen only in mind-map view
 * outside multi-window mode, and report a landscape event. The opened flag hides the loading view.
 * onDestroy and onWebViewReady do nothing.
 */
package com.evtedor.app.editor.plugin;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.editor.pluginmanage.IWebPlugin;
import com.evtedor.app.editor.pluginmanage.IWebPluginHost;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.UIUtils;
import com.evtedor.app.util.keyboard.KeyBoardUtils;

import java.util.HashMap;
import java.util.Map;

public class EditorStateManager implements IWebPlugin {

    private final String TAG = "EditorStateManager";
    private IWebPluginHost mIWebPluginHost;
    private EditorViewModel mEditorViewModel;
    private FragmentActivity mActivityHost;

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWebViewReady() {
    }

    @Override
    public void setWebPluginHost(IWebPluginHost iWebPluginHost) {
        mIWebPluginHost = iWebPluginHost;
        mEditorViewModel = iWebPluginHost.getEditorViewModel();
        mActivityHost = mIWebPluginHost.getActivityHost();
        // Observers use the host activity as lifecycle owner, so LiveData stops delivering to them
        // once that activity is destroyed.
        mEditorViewModel.getStyleStateLiveData().observe(mActivityHost, style -> {
            Log.i(TAG, "getStyleStateLiveData style:" + style);
            // 2 为全屏样式，1 为普通样式
            if (style == 2) {
                mEditorViewModel.setToolBarShowState(false);
                mEditorViewModel.setBottomBarShowState(false);
                KeyBoardUtils.hideKeyboard(mActivityHost);
            } else if (style == 1) {
                // The bottom bar returns only for editable, non-tutorial documents; the toolbar is
                // left as it is, and style values other than 1 or 2 change nothing.
                if (!mEditorViewModel.getDocData().isReadOnly() && !mIWebPluginHost
                        .getEditorViewModel().getDocData().isTutorial()) {
                    mEditorViewModel.setBottomBarShowState(true);
                }
                UIUtils.setActivityFullScreen(mActivityHost, false);
            }
        });

        mEditorViewModel.getOrientation().observe(mActivityHost, orientation -> {
            // For example, mind-map view in landscape in a single window enters full screen,
            // portrait there leaves it, multi-window leaves the state unchanged, and outside
            // mind-map view full screen always turns off.
            if (mEditorViewModel.isInMind()) {
                if (!UIUtils.isInMultiWindowMode(mActivityHost)) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        UIUtils.setActivityFullScreen(mActivityHost, true);
                    } else {
                        UIUtils.setActivityFullScreen(mActivityHost, false);
                    }
                }
            } else {
                UIUtils.setActivityFullScreen(mActivityHost, false);
            }
            // The event is sent on every orientation emission, whether or not the mode changed:
            // turn_on for landscape and turn_off otherwise.
            Map<String, Object> maps = new HashMap<>();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.i(TAG, " current orientation is ORIENTATION_LANDSCAPE");
                maps.put("status", "turn_on");
            } else {
                Log.i(TAG, " current orientation is not ORIENTATION_LANDSCAPE");
                maps.put("status", "turn_off");
            }
            mIWebPluginHost.getService(AnalyticService.class)
                    .trackEventExt("client_landscape", maps);
        });

        mIWebPluginHost.getEditorViewModel().getDocOpened()
                .observe(mIWebPluginHost.getActivityHost(), opened -> {
                    // A false emission leaves the loading view showing.
                    if (opened) {
                        mIWebPluginHost.hideLoading();
                    }
                });
    }
}
