/*
 * Supplies the two ViewPager2 pages of the style dialog by asking the owning MindStyleDialog for
 * its panels. Position 0 yields the structure panel and every other position yields the color
 * panel, while getItemCount fixes the page count at two.
 */
package com.evtedor.app.editor.plugin.mindnote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.jetbrains.annotations.NotNull;

public final class MindNotePagerAdapter extends FragmentStateAdapter {
    final MindStyleDialog owner;

    MindNotePagerAdapter(MindStyleDialog owner, FragmentActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        if (position == 0) {
           return owner.getStructurePanel();
        } else {
            return owner.getColorPanel();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
