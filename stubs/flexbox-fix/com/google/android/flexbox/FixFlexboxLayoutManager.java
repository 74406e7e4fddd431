// Stand-in for FixFlexboxLayoutManager, which flexbox does not have: the served FlexboxLayoutManager, fixed to accept any item layout params.
package com.google.android.flexbox;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * FlexboxLayoutManager that turns any item layout params into its own, so items inflated with
 * plain or margin params do not fail its cast.
 */
public class FixFlexboxLayoutManager extends FlexboxLayoutManager {

    public FixFlexboxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof RecyclerView.LayoutParams) {
            return new LayoutParams((RecyclerView.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }
}
