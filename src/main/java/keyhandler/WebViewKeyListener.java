package keyhandler;

import android.view.KeyEvent;

import com.evtedor.app.contract.webview.BaseWebView;

import app.editor.shortcut.ShortcutPlugin;

/**
 * The key listener a plugin sets on the editor web view: it carries the plugin (dispatcher) that
 * BaseWebView.onKeyPreIme hands each key to.
 */
public final class WebViewKeyListener implements BaseWebView.KeyEventListener {

    public final Object dispatcher;

    public WebViewKeyListener(Object dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // The dispatcher must be a ShortcutPlugin, or the first key throws ClassCastException.
        return ((ShortcutPlugin) dispatcher).handleKeyEvent(keyCode, event);
    }
}
