package app.editor.plugin;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;

import app.shortcut.ShortcutViewModel;

/**
 * web插件比如分享那种模块，需要宿主提供
 */
public interface WebPluginHost {

    /**
     * 获取BaseWebView
     *
     * @return webview
     */
    @Nullable
    BaseWebView getWebView();

    /**
     * 关闭当前页面
     */
    void closePage();

    /**
     * 获取service
     *
     * @param service serviceClass
     * @return 具体实例
     */
    <T> T getService(Class<T> service);

    /**
     * @return 当前会话上下文
     */
    ShortcutViewModel getEditorContext();
    /**
     * View model of the editor that the plugin's host belongs to.
     */
    EditorViewModel getEditorViewModel();

    /**
     * 获取宿主Activity
     */
    FragmentActivity getActivity2();

    /**
     * The same host activity, under the name the Kotlin plugins read it by.
     */
    default FragmentActivity getActivity() {
        return getActivity2();
    }

    default FragmentActivity getActivityHost() {
        return getActivity2();
    }

}
