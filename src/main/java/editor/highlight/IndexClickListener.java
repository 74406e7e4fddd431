/*
 * Routes a click to one of the highlight-colour handlers of FontHighlightFragment, chosen by the
 * index given at construction, and passes the owning fragment and the clicked view.
 */
package editor.highlight;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final FontHighlightFragment owner;

    public IndexClickListener(FontHighlightFragment fontHighlightFragment, int i) {
        this.buttonIndex = i;
        this.owner = fontHighlightFragment;
    }

    @Override
    public final void onClick(View view) {
        // The index is fixed per listener, so each button needs its own instance.
        switch (this.buttonIndex) {
            case 0:
                FontHighlightFragment.onNoneClick(this.owner, view);
                return;
            case 1:
                FontHighlightFragment.onYellowClick(this.owner, view);
                return;
            case 2:
                FontHighlightFragment.onRedClick(this.owner, view);
                return;
            case 3:
                FontHighlightFragment.onGreyClick(this.owner, view);
                return;
            case 4:
                FontHighlightFragment.onOliveClick(this.owner, view);
                return;
            case 5:
                FontHighlightFragment.onBlueClick(this.owner, view);
                return;
            case 6:
                FontHighlightFragment.onPinkClick(this.owner, view);
                return;
            // Any index other than 0 to 6, negative ones included, selects the cyan handler, so
            // adding a colour needs a new case before this default.
            default:
                FontHighlightFragment.onCyanClick(this.owner, view);
                return;
        }
    }
}
