/*
 * Routes a value received by a ValueCallback to one of two static handlers, chosen by the
 * constructor used: 0 for an ExportSelectMenu goes to onMaskCountResult, 1 for an EditorTitleBar
 * to onSearchResult. Values are cast to String, so any other type throws ClassCastException.
 */
package app.dismiss;

import android.webkit.ValueCallback;

import com.evtedor.app.editor.plugin.titlebar.EditorTitleBar;

public final class ReceiveValueHandler implements ValueCallback {
    public final int switching_field;
    public final Object msg;

    public ReceiveValueHandler(ExportSelectMenu exportSelectMenu) {
        this.switching_field = 0;
        this.msg = exportSelectMenu;
    }

    public ReceiveValueHandler(EditorTitleBar editorTitleBar) {
        this.switching_field = 1;
        this.msg = editorTitleBar;
    }

    @Override
    public final void onReceiveValue(Object object) {
        switch (this.switching_field) {
            case 0: {
                ExportSelectMenu.onMaskCountResult((ExportSelectMenu)this.msg, (String)object);
                return;
            }
        }
        EditorTitleBar.onSearchResult((EditorTitleBar)this.msg, (String)object);
    }
}
