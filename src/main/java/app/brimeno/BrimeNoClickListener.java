/*
 * Dispatches header and footer clicks to the adapter's BrimeNoListener by an action code fixed at
 * construction: 0 to 3 come from HeaderViewHolder and 4 from FooterViewHolder. Each branch reaches
 * the listener through the holder's adapter reference and does nothing when the listener is null.
 */
package app.brimeno;

import android.view.View;

public final class BrimeNoClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Typed as Object because it holds either holder kind; onClick casts it according to action.
     */
    public final Object holder;

    public BrimeNoClickListener(BrimeNoAdapter.FooterViewHolder holder) {
        this.action = 4;
        this.holder = holder;
    }

    public BrimeNoClickListener(BrimeNoAdapter.HeaderViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener != null) {
                    ((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener
                        .onCreateDocClick();
                }
                break;
            case 1:
                if (((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener != null) {
                    ((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener
                        .onCreateFolderClick();
                }
                break;
            case 2:
                if (((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener != null) {
                    ((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener
                        .onPickFileClick();
                }
                break;
            case 3:
                if (((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener != null) {
                    ((BrimeNoAdapter.HeaderViewHolder) holder).adapter.listener
                        .onRecommendClick("recommend", null, null);
                }
                break;
            // Any action other than 0 to 3 is treated as a footer click and cast to
            // FooterViewHolder, so the header constructor must only receive 0 to 3.
            default:
                // Header action 3 and the footer both call onRecommendClick with "recommend"; only
                // the footer passes "new_button" as the last argument.
                if (((BrimeNoAdapter.FooterViewHolder) holder).adapter.listener != null) {
                    ((BrimeNoAdapter.FooterViewHolder) holder).adapter.listener
                        .onRecommendClick(
                            "recommend", null,
                            "new_button");
                }
                break;
        }
    }
}
