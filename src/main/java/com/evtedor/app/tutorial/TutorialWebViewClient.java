/*
 * Handles the loss of the WebView render process for the tutorial page: it logs whether the
 * process crashed or was killed by the system, and then shows the host activity's error state.
 */
package com.evtedor.app.tutorial;

import android.os.Build;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.evtedor.app.util.ThreadUtils;

class TutorialWebViewClient extends WebViewClient {

    final TutorialDocumentHostActivity activity;

    TutorialWebViewClient(
            TutorialDocumentHostActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // didCrash is false when the system ended the process, for example to reclaim memory,
        // rather than a crash.
        if (!detail.didCrash()) {
            Log.e("editor->EditorDocumentActivity",
                    "System killed the WebView======= not crashed", null);
        } else {
            Log.e("editor->EditorDocumentActivity",
                    "System killed the WebView======= crashed", null);
        }
        // 渲染进程退出后显示错误页面
        ThreadUtils.post(activity::showError);
        // Returning true tells WebView the app has handled the loss, so the app process is not
        // terminated along with the renderer.
        return true;
    }

}
