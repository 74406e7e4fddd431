/*
 * Routes one of four LiveData streams into EditorTitleBar, chosen by the index fixed at
 * construction, so a single Observer class serves every stream. Each branch casts the incoming
 * value to the type its stream carries.
 */
package com.evtedor.app.editor.plugin.titlebar;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.evtedor.app.editor.R;

public final class EditorTitleBarObserver implements Observer {

    public final int index;
    public final EditorTitleBar titleBar;

    public EditorTitleBarObserver(EditorTitleBar titleBar, int index) {
        this.index = index;
        this.titleBar = titleBar;
    }

    @Override
    public final void onChanged(Object value) {
        // Index 0 carries an Integer style, 1 search visibility, 2 sidebar visibility and any
        // other index toolbar activity; a value of another type throws ClassCastException.
        switch (index) {
            case 0: {
                Integer style = (Integer) value;
                Log.i("EditorTitleBar", "getStyleStateLiveData style:" + style);
                // Style 2 swaps in the outline icon and notifies the title bar, style 1 only swaps
                // in the mind icon, and other styles leave the icon alone. A null style throws on
                // unboxing.
                if (style.intValue() == 2) {
                    ImageView ivMind = titleBar.getIvMind();
                    Context context = titleBar.getContext();
                    ivMind.setImageDrawable(context.getDrawable(R.drawable.editor_ic_title_bar_outline));
                    titleBar.onMindStyleSelected();
                } else if (style.intValue() == 1) {
                    ImageView ivMind = titleBar.getIvMind();
                    Context context = titleBar.getContext();
                    ivMind.setImageDrawable(context.getDrawable(R.drawable.editor_ic_title_bar_mind));
                }
                break;
            }
            case 1:
                EditorTitleBar.onSearchVisibilityChanged(titleBar, (Boolean) value);
                break;
            case 2:
                EditorTitleBar.onSidebarVisibleChanged(titleBar, (Boolean) value);
                break;
            default:
                EditorTitleBar.onToolbarActiveChanged(titleBar, (Boolean) value);
        }

    }
}
