/*
 * Routes clicks from the template tab row to static handlers on TemplateTabViewHolder by kind: 0
 * calls the my-templates tab handler, 1 the used-templates tab handler, and any other kind the
 * more handler.
 */
package app.brimeno;

import android.view.View;

public final class MineTemplateClickListener implements View.OnClickListener {

    public final int kind;
    public final BrimeNoAdapter.BrimeNoListener listener;
    public final TemplateTabViewHolder holder;

    public MineTemplateClickListener(BrimeNoAdapter.BrimeNoListener listener,
        TemplateTabViewHolder holder) {
        // The two-argument constructor always means the more handler; its argument order is the
        // reverse of the three-argument constructor's.
        this.kind = 2;
        this.listener = listener;
        this.holder = holder;
    }

    public MineTemplateClickListener(TemplateTabViewHolder holder, BrimeNoAdapter.BrimeNoListener listener,
        int i) {
        this.kind = i;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                TemplateTabViewHolder.onMyTemplatesTabClick(holder, listener, v);
                return;
            case 1:
                TemplateTabViewHolder.onUsedTemplatesTabClick(holder, listener, v);
                return;
            default:
                // onMoreClick takes the listener before the holder, unlike the two tab handlers.
                TemplateTabViewHolder.onMoreClick(listener, holder, v);
                return;

        }
    }
}
