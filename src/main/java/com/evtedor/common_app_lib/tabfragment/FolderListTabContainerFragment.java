/*
 * Home-tab container whose newInstance gives empty arguments. Once its activity exists, it loads a
 * folder list fragment as root into R.id.container, unless a matching child already exists.
 */
package com.evtedor.common_app_lib.tabfragment;

import android.os.Bundle;

import com.evtedor.app.list.folderlist.FolderListFragment;
import com.evtedor.app.main.base.BaseMainFragment;
import com.evtedor.common_app_lib.R;

public class FolderListTabContainerFragment extends BaseMainFragment {
    public static FolderListTabContainerFragment newInstance() {
        Bundle args = new Bundle();
        FolderListTabContainerFragment fragment = new FolderListTabContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing child, for example one restored by the fragment manager, is reused instead
        // of loading a duplicate.
        if (findChildFragment(FolderListFragment.class) == null) {
            loadRootFragment(R.id.container,
                    FolderListFragment.newInstance(getString(R.string.MubuNative_List_AllDocs), "0", "home", 0));
        }
    }

    @Override
    protected boolean isHomePage() {
        return true;
    }
}
