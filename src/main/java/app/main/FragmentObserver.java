/*
 * LiveData observer for the main tab fragment. Its id routes each change: 0 goes to the add button
 * state, 1 to the top bar config, and any other id to bottom bar visibility.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.evtedor.app.contract.mainpage.TopBarConfig;

public final class FragmentObserver implements Observer {
    public final int id;
    public final MainTabFragment fragment;

    public FragmentObserver(MainTabFragment mainTabFragment, int i) {
        this.id = i;
        this.fragment = mainTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is cast to the type its route expects; a value of another type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                MainTabFragment.onAddButtonStateChanged(this.fragment, (Integer) obj);
                return;
            case 1:
                MainTabFragment.onTopBarConfigChanged(this.fragment, (TopBarConfig) obj);
                return;
            default:
                MainTabFragment.updateBottomBarVisibility(this.fragment, (Boolean) obj);
                return;
        }
    }
}
