/*
 * On any reported error, the fragment's top bar action is made visible again.
 */
package app.main;

import error.ErrorConsumer;

class FragmentErrorCallback extends ErrorConsumer {

    final MainTabFragment fragment;

    FragmentErrorCallback(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.topBar.setActionVisible(true);
    }
}
