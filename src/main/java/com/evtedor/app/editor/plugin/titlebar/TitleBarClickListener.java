/*
 * Maps one numeric click type to one EditorTitleBar handler, so a single listener class serves
 * every button in the bar. The number is fixed at construction and onClick switches on it; types 0
 * to 10 each name a handler, and any other number opens or closes the mind map.
 */
package com.evtedor.app.editor.plugin.titlebar;

import android.view.View;

public final class TitleBarClickListener implements View.OnClickListener {
    public final EditorTitleBar titleBar;
    public final int clickType;

    public TitleBarClickListener(EditorTitleBar titleBar, int clickType) {
        this.clickType = clickType;
        // The switch has only a default branch, so the bar is stored for every type.
        switch (clickType){
            default:
                this.titleBar = titleBar;

        }
    }

    @Override
    public final void onClick(View view) {
        // Type 11, set on the mind container, falls to the default branch, as does any number not
        // listed.
        switch (clickType){
            case 0:
                EditorTitleBar.showMoreMenu(this.titleBar, view);
                return;
            case 1:
                {
                    EditorTitleBar bar = this.titleBar;
                    int flag = EditorTitleBar.defaultFlag;
                    bar.closeMultiSelect();
                    return;
                }
            case 2:
                EditorTitleBar.onMultiSelectReverseClick(this.titleBar, view);
                return;
            case 3:
                EditorTitleBar.selectMultiAll(this.titleBar, view);
                return;
            case 4:
                EditorTitleBar.openSideBar(this.titleBar, view);
                return;
            case 5:
                EditorTitleBar.onBackClick(this.titleBar, view);
                return;
            case 6:
                EditorTitleBar.goToNextMatch(this.titleBar, view);
                return;
            case 7:
                EditorTitleBar.goToPreviousMatch(this.titleBar, view);
                return;
            case 8:
                EditorTitleBar.closeSearch(this.titleBar, view);
                return;
            case 9:
                EditorTitleBar.replaceFirstMatch(this.titleBar, view);
                return;
            case 10:
                EditorTitleBar.replaceAllMatches(this.titleBar, view);
                return;
            default:
                EditorTitleBar.openMindMap(this.titleBar, view);
        }
    }
}
