/*
 * Adds swipe-to-go-back behavior to an MVP fragment by delegating the lifecycle steps it overrides
 * to a SwipeBackFragmentHelper bound to this fragment. onCreate builds the swipe layout, then sets
 * a 0.2 swipe alpha and 0.5 parallax on it. onViewCreated hands the root view to the helper as
 * scroll target, and onHiddenChanged forwards visibility changes. onDestroyView resets the helper
 * before the superclass tears the view down.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.swipeback.ISwipeBackFragment;
import app.swipeback.SwipeBackFragmentHelper;

import com.evtedor.fragmentation.SwipeBackLayout;

import mvp.MvpView;
import mvp.Presenter;

public abstract class SwipeBackMvpFragment<V extends MvpView, P extends Presenter<V>> extends SupportMvpFragment<V, P>
        implements ISwipeBackFragment {
    /**
     * One helper per fragment, created with the fragment itself; every method below works through
     * it.
     */
    private final SwipeBackFragmentHelper swipeHelper = new SwipeBackFragmentHelper(this);
    public SwipeBackMvpFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before the next line configures it, because getSwipeBackLayout
        // reads it from the helper.
        swipeHelper.initSwipeBackLayout();
        getSwipeBackLayout().setSwipeAlpha(0.2f);
        swipeHelper.setParallax(0.5f);
    }

    /**
     * Returns whatever the helper yields after attaching its swipe layout to child.
     */
    public View getSwipeView(View child) {
        return swipeHelper.attachToView(child);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getSwipeBackLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeHelper.setScrollTarget(view);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeHelper.setGestureEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        swipeHelper.resetSwipeBack();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        swipeHelper.handleHidden(hidden);
    }
}
