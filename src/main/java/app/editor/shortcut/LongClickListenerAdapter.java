/*
 * Single View.OnLongClickListener that dispatches to one of four owners chosen at construction;
 * only the editor case lets its owner decide whether the event is consumed.
 */
package app.editor.shortcut;

import android.view.View;

import com.evtedor.app.list.more.MoreMenu;
import com.evtedor.app.share.docshare.ShareDocumentActivity;
import com.evtedor.setting.profile.BaseProfileFragment;

/**
 * One adapter for four long-click targets; type records which constructor ran and selects the
 * handler.
 */
public final class LongClickListenerAdapter implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    public LongClickListenerAdapter(EditActionManager manager) {
        this.type = 0;
        this.target = manager;
    }

    public LongClickListenerAdapter(MoreMenu menu) {
        this.type = 1;
        this.target = menu;
    }

    public LongClickListenerAdapter(ShareDocumentActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public LongClickListenerAdapter(BaseProfileFragment fragment) {
        this.type = 3;
        this.target = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                // The manager's answer is returned as is; false lets the view treat the press as
                // unhandled.
                return ((EditActionManager) target).shouldHandleLongClick(v);
            case 1:
                MoreMenu.onBackgroundClick((MoreMenu) target, v);
                // The other three cases always report the long click as consumed, so Android does
                // not also fire the view's click on release.
                return true;
            case 2:
                ShareDocumentActivity.handleLongClick((ShareDocumentActivity) target, v);
                return true;
            default:
                BaseProfileFragment.handleAccountIdClick((BaseProfileFragment) target, v);
                return true;
        }
    }
}
