/*
 * One click listener class for the five font-size and line-spacing options of FontSettingPopup;
 * the type code picks the option.
 */
package com.evtedor.app.editor.plugin.menu;

import android.view.View;
import android.widget.TextView;

public final class MenuItemClickListener implements View.OnClickListener {

    public final int type;
    public final FontSettingPopup presenter;
    public final TextView view;
    public final MenuReporter reporter;

    @Override
    public final void onClick(View v) {
        // 0 to 2 are the default, middle and large font sizes, 3 is default line spacing, and any
        // other code is loose spacing. Each handler gets the option's TextView and the reporter.
        switch (type) {
            case 0:
                presenter.onFontSizeDefaultClick(view, reporter);
                break;
            case 1:
                presenter.onFontSizeMiddleClick(view, reporter);
                break;
            case 2:
                presenter.onFontSizeLargeClick(view, reporter);
                break;
            case 3:
                presenter.onLineSpaceDefaultClick(view, reporter);
                break;
            default:
                presenter.onLineSpaceLooseClick(view, reporter);
                break;
        }
    }

    public MenuItemClickListener(FontSettingPopup presenter, TextView view, MenuReporter reporter, int type) {
        this.type = type;
        this.presenter = presenter;
        this.view = view;
        this.reporter = reporter;
    }
}
