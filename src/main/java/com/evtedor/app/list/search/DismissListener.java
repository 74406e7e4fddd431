/*
 * Routes a dialog's dismiss event to the static onMenuDismiss of one of four fragment classes,
 * passing along the view it was built with. Each constructor fixes the type code from the class of
 * the fragment it receives: search 0, star list 1, shortcut 2, trash 3. The cast in onDismiss
 * therefore matches the stored object.
 */
package com.evtedor.app.list.search;

import android.content.DialogInterface;
import android.view.View;

import com.evtedor.app.list.shortcut.view.ShortcutFragment;

import app.list.star.StarListFragment;
import app.trash.TrashFragment;

/**
 * Shared dismiss listener; the type selects which fragment receives the callback.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final Object fragment;
    /**
     * Handed unchanged to the fragment's onMenuDismiss together with the dismissed dialog.
     */
    public final View view;

    public DismissListener(SearchFragment searchFragment, View view) {
        this.type = 0;
        this.fragment = searchFragment;
        this.view = view;
    }

    public DismissListener(ShortcutFragment shortcutFragment, View view) {
        this.type = 2;
        this.fragment = shortcutFragment;
        this.view = view;
    }

    public DismissListener(StarListFragment starListFragment, View view) {
        this.type = 1;
        this.fragment = starListFragment;
        this.view = view;
    }

    public DismissListener(TrashFragment trashFragment, View view) {
        this.type = 3;
        this.fragment = trashFragment;
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Type is final and set only by the four constructors, so the default branch is reached
        // only by objects built with a TrashFragment (code 3).
        switch (this.type) {
            case 0:
                SearchFragment.onMenuDismiss((SearchFragment) this.fragment, this.view, dialogInterface);
                return;
            case 1:
                StarListFragment.onMenuDismiss((StarListFragment) this.fragment, this.view, dialogInterface);
                return;
            case 2:
                ShortcutFragment.onMenuDismiss((ShortcutFragment) this.fragment, this.view, dialogInterface);
                return;
            default:
                TrashFragment.onMenuDismiss((TrashFragment) this.fragment, this.view, dialogInterface);
                return;
        }
    }
}
