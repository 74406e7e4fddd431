/*
 * Edge-swipe-to-close container built on ViewDragHelper. The helper captures only the wrapped
 * content view on a left-edge touch, and DragCallback records its offset and scroll percent.
 * drawChild paints the scrim from those values, and onLayout reapplies the offset so a relayout
 * does not snap the content back. When a drag starts, the previous fragment in the same container
 * is shown beneath with a parallax shift. It is restored when the drag settles short of the edge,
 * on reset, or when the page finishes. One of the attach methods must run first, since capture
 * requires contentView.
 */
package com.evtedor.fragmentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's or fragment's content so that a drag from the left edge slides it away
 * and closes it: the activity finishes, the fragment is popped. While dragging, the fragment
 * beneath shows through, shifted by the parallax offset, under a scrim.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Only the left edge is tracked; the constructor enables it and tryCaptureView checks it.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /**
     * Reuses ViewDragHelper's values (0, 1, 2), so states from onViewDragStateChanged reach
     * listeners unchanged; STATE_FINISHED is 3 to stay distinct from them.
     */
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;
    /** The content has slid away and its page is closed. */
    public static final int STATE_FINISHED = 3;

    /**
     * Applies only to a release with no horizontal velocity: a share above 0.4 closes the page,
     * while 0.4 exactly, or less, springs back.
     */
    private static final float SCROLL_FINISH_THRESHOLD = 0.4f;

    /** Swipe events: drag state (the STATE_ constants), edge touch and scroll percent. */
    public interface OnSwipeListener {
        void onDragStateChange(int state);

        void onEdgeTouch(int edgeFlag);

        void onDragScrolled(float scrollPercent);
    }

    /** The same events, with the edge touch under another name. */
    public interface SwipeListener extends OnSwipeListener {
        void onEdgeTouched(int edgeFlag);

        /**
         * Routes the base callback to onEdgeTouched, so implementers of this interface write only
         * the new name.
         */
        @Override
        default void onEdgeTouch(int edgeFlag) {
            onEdgeTouched(edgeFlag);
        }
    }

    private final ViewDragHelper helper;
    /**
     * Notified in insertion order; the list allows duplicates, and each copy is called.
     */
    private final List<OnSwipeListener> listeners = new ArrayList<>();
    /**
     * The only view a drag may capture; while it is null, tryCaptureView refuses every touch.
     */
    private View contentView;
    /**
     * When both this and fragment are set, finishPage pops the fragment and leaves the activity
     * alone.
     */
    private FragmentActivity activity;
    private Fragment fragment;
    /**
     * The page shown beneath during a drag; set by showPreFragment and cleared by
     * restorePreFragment.
     */
    private Fragment preFragment;
    private boolean enable = true;
    private float swipeAlpha = 0.5f;
    private float parallaxOffset = 0.33f;
    /**
     * The content's offset as a share of its width: 0 at rest, 1 when fully off to the right.
     */
    private float scrollPercent;
    /**
     * Last drag offset in pixels, kept so onLayout can put the content back where the drag left
     * it.
     */
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = ViewDragHelper.create(this, new DragCallback());
        helper.setEdgeTrackingEnabled(EDGE_LEFT);
        setWillNotDraw(false);
    }

    public void addSwipeListener(OnSwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(OnSwipeListener listener) {
        listeners.remove(listener);
    }

    /** Scrim opacity over what shows beneath, at the start of a drag (0 to 1). */
    public void setSwipeAlpha(@FloatRange(from = 0f, to = 1f) float alpha) {
        swipeAlpha = alpha;
    }

    /** How far the page beneath lags behind, as a share of its width (0 to 1). */
    public void setParallaxOffset(@FloatRange(from = 0f, to = 1f) float offset) {
        parallaxOffset = offset;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** Moves the content into the decor view of the activity, inside this layout. */
    public void attachToActivity(FragmentActivity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child, the window content, is moved under this layout, and this layout
        // takes its place in the decor, so the whole window content slides.
        View decorChild = decor.getChildAt(0);
        // Gives the sliding content an opaque background, so whatever lies behind it does not show
        // through.
        decorChild.setBackgroundColor(Color.WHITE);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Wraps the fragment's view; the caller makes this layout the fragment's view. */
    public void attachToFragment(ISupportFragment fragment, View view) {
        this.fragment = (Fragment) fragment;
        // A view can have only one parent, so it is detached from any current one before being
        // added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        contentView = view;
    }

    /** Puts the content back in place and drops the page beneath. */
    public void reset() {
        contentLeft = 0;
        scrollPercent = 0;
        if (contentView != null) {
            // offsetLeftAndRight shifts by a delta, so passing minus the current left moves the
            // view back to 0.
            contentView.offsetLeftAndRight(-contentView.getLeft());
        }
        restorePreFragment();
    }

    public void onFragmentHidden() {
        restorePreFragment();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass puts children back at their layout positions, undoing the drag. The
        // content is shifted by the difference: left 0 and contentLeft 300 gives +300.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches get plain FrameLayout handling and the helper sees nothing.
        if (!enable) {
            return super.onInterceptTouchEvent(ev);
        }
        // An exception from the helper is swallowed, and the event is then not intercepted.
        try {
            return helper.shouldInterceptTouchEvent(ev);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        try {
            helper.processTouchEvent(event);
            // Claims every event while enabled, so the helper receives the whole gesture after it
            // has captured.
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation started in onViewReleased by one step per frame, until the
        // helper reports it has stopped.
        if (helper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Draws the scrim only after drawing the content, once it has moved, and only while the
        // helper is dragging or settling.
        if (child == contentView && scrollPercent > 0 && helper.getViewDragState() != STATE_IDLE) {
            // With swipeAlpha 0.5 and scrollPercent 0.2 this gives 153*0.5*0.8/0.5 = 122.4,
            // truncated to 122. With swipeAlpha 1 near the start it reaches 306, hence the clamp
            // to 0xff below.
            int alpha = (int) (0x99 * swipeAlpha * (1 - scrollPercent) / 0.5f);
            canvas.save();
            // Clips to the strip left of the content, the part the drag has uncovered.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            // Shifting the alpha into the top byte gives black at that opacity.
            canvas.drawColor(Math.min(alpha, 0xff) << 24);
            canvas.restore();
        }
        return result;
    }

    private boolean isAtRoot() {
        if (fragment != null) {
            // At most one back stack entry means only the root is left, so tryCaptureView refuses
            // the swipe for a fragment; with no fragment this reports false.
            return fragment.getParentFragmentManager().getBackStackEntryCount() <= 1;
        }
        return false;
    }

    private Fragment findPreFragment() {
        List<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
        // Searches backwards from this fragment for the nearest earlier fragment in the same
        // container with a view. If this fragment is first, or absent (index -1), the loop never
        // runs and null comes back.
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.getView() != null && f.getId() == fragment.getId()) {
                return f;
            }
        }
        return null;
    }

    private void showPreFragment() {
        // Runs once per drag: a preFragment already found is kept until restorePreFragment clears
        // it.
        if (fragment == null || preFragment != null) {
            return;
        }
        preFragment = findPreFragment();
        // A hidden fragment's view is GONE, so it is made visible to show beneath the sliding
        // content.
        if (preFragment != null && preFragment.getView() != null) {
            preFragment.getView().setVisibility(VISIBLE);
        }
    }

    private void restorePreFragment() {
        if (preFragment != null && preFragment.getView() != null) {
            preFragment.getView().setTranslationX(0);
            // Only a fragment that is still hidden goes back to GONE; one shown in the meantime
            // stays visible.
            if (preFragment.isHidden()) {
                preFragment.getView().setVisibility(GONE);
            }
        }
        preFragment = null;
    }

    private void finishPage() {
        // Listeners hear STATE_FINISHED before the pop or finish runs.
        for (OnSwipeListener listener : listeners) {
            listener.onDragStateChange(STATE_FINISHED);
        }
        if (fragment != null) {
            // The page beneath gets its translation reset before the pop hands it back to the
            // fragment manager.
            restorePreFragment();
            Transactions.pop(fragment.getParentFragmentManager());
        } else if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // No exit animation, since the content has already slid off screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Edge listeners hear every left-edge touch, even when capture is then refused.
            boolean edge = helper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                for (OnSwipeListener listener : listeners) {
                    listener.onEdgeTouch(EDGE_LEFT);
                }
            }
            // Needs the feature enabled, the content view itself and a left-edge touch. A fragment
            // at the root of its stack cannot be swiped, while an attached activity always can.
            return enable && child == contentView && edge && (activity != null || !isAtRoot());
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive value marks the content as horizontally draggable for the helper's
            // touch-slop check; the real limits come from the clamp below.
            return child == contentView ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width: a drag to -20 stays at 0, and 1200 on a
            // 1080-wide view stays at 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Taking the max with 1 avoids dividing by zero before layout has given the content a
            // width.
            scrollPercent = Math.abs((float) left / Math.max(contentView.getWidth(), 1));
            if (preFragment != null && preFragment.getView() != null) {
                View pre = preFragment.getView();
                // With offset 0.33 and a 1000 px page, scrollPercent 0 puts it at -330 px and 0.5
                // at -165; it reaches 0 when the content is fully off.
                pre.setTranslationX(-pre.getWidth() * parallaxOffset * (1 - scrollPercent));
            }
            invalidate();
            for (OnSwipeListener listener : listeners) {
                listener.onDragScrolled(scrollPercent);
            }
            // Full width, whether reached by the drag itself or by the settle from onViewReleased,
            // closes the page.
            if (scrollPercent >= 1f) {
                finishPage();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // A rightward fling always closes and a leftward fling always returns; a release with
            // no velocity is decided by the threshold.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_FINISH_THRESHOLD) ? width : 0;
            helper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == STATE_DRAGGING) {
                showPreFragment();
            } else if (state == STATE_IDLE && scrollPercent < 1f) {
                restorePreFragment();
            }
            for (OnSwipeListener listener : listeners) {
                listener.onDragStateChange(state);
            }
        }
    }
}
