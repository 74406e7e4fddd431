/*
 * Shortcut-tab container that loads ShortcutFragment as its root in R.id.container on lazy init.
 * It skips loading when such a child already exists.
 */
package com.evtedor.common_app_lib.tabfragment;

import android.os.Bundle;

import com.evtedor.app.list.shortcut.view.ShortcutFragment;
import com.evtedor.app.main.base.BaseMainFragment;
import com.evtedor.common_app_lib.R;

public class ShortcutTabContainerFragment extends BaseMainFragment {
    public static ShortcutTabContainerFragment newInstance() {
        Bundle args = new Bundle();
        ShortcutTabContainerFragment fragment = new ShortcutTabContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        if (findChildFragment(ShortcutFragment.class) == null) {
            loadRootFragment(R.id.container, ShortcutFragment.newInstance());
        }
    }
}
