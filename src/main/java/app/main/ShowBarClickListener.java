/*
 * Any click asks the fragment's main view model to show the bar.
 */
package app.main;

import android.view.View;

class ShowBarClickListener implements View.OnClickListener {

    final MainTabFragment fragment;

    ShowBarClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainViewModel.showBar(true);
    }
}
