/*
 * Title bar action bound to a StarListFragment. When performed, it opens a SearchFragment created
 * with the "star" argument through the fragment's extra transaction, using a custom enter
 * animation.
 */
package app.list.star;

import android.view.View;

import com.evtedor.app.basewidgets.CommonTitleBar;
import com.evtedor.app.list.R;
import com.evtedor.app.list.search.SearchFragment;
import com.evtedor.fragmentation.ExtraTransaction;

import org.jetbrains.annotations.Nullable;

public final class TitleBarBackAction extends CommonTitleBar.Builder.Action {
    final StarListFragment fragment;

    /**
     * The int is passed unchanged to the Action base class.
     */
    TitleBarBackAction(StarListFragment starListFragment, int i) {
        super(i);
        this.fragment = starListFragment;
    }

    @Override
    public void performAction(@Nullable View view) {
        ExtraTransaction transaction = this.fragment.getExtraTransaction();
        // Only the enter animation is set; the zeros leave exit, pop-enter and pop-exit without
        // animation.
        transaction.setCustomAnimations(R.anim.v_fragment_enter, 0, 0, 0);
        transaction.start(SearchFragment.newInstance("star"));
    }
}
