/*
 * A title-bar action tagged MORE. On click it builds a list settings menu for the fragment's
 * current tab and shows it as a popup through PopupWindowUtil.showAlignTopRight, anchored on the
 * clicked view and the ll_real_container view.
 */
package com.evtedor.app.list.folderlist;

import android.view.View;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.list.R;
import com.evtedor.app.util.PopupWindowUtil;

import org.jetbrains.annotations.Nullable;

import com.evtedor.app.list.listsetting.SettingListMenu;

public final class MoreTitleBarAction extends CommonTitleBar.Builder.Action {

    final FolderListFragment fragment;

    MoreTitleBarAction(FolderListFragment fragment, int iconRes) {
        super(iconRes, "MORE");
        this.fragment = fragment;
    }

    @Override
    public void onClick(@Nullable View v) {
        // A null context means the fragment is not attached, so the menu cannot be built.
        if (fragment.getContext() == null) {
            return;
        }

        FolderListAdapter adapter = fragment.getAdapter();
        // No menu is shown when there is no adapter or while the adapter's isShowMore returns
        // true.
        if (adapter == null || adapter.isShowMore()) {
            return;
        }

        SettingListMenu.Builder builder = new SettingListMenu.Builder(fragment.getContext());
        builder.setTab(fragment.getFromTab());
        PopupWindowUtil.showAlignTopRight(builder.build(),
                v, R.id.ll_real_container);
    }
}
