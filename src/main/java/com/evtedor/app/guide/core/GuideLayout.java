/*
 * Draws one guide page over the content. It fills the view with the page color, erases each
 * highlight's shape from that fill, shows the page's own layout and, after the first layout, adds
 * the relative-guide tips. A press and release both inside a highlight that has a click listener
 * run that listener and are consumed. Any other tap reaches the view's click listener, which
 * closes the page if it is everywhere cancelable. remove() detaches the view and tells the
 * listener set by Controller, which then moves to the next page.
 */
package com.evtedor.app.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighLight;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;

/**
 * The overlay of one guide page: the page's background with a hole cut for each highlight, the
 * page layout and the tips beside the highlights. A tap on a highlight runs its action; a tap
 * elsewhere closes the page when the page allows it.
 */
@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {

    interface OnGuideLayoutDismissListener {
        void onGuideLayoutDismiss(GuideLayout guideLayout);
    }

    private final Controller controller;
    private final GuidePage guidePage;
    /**
     * The CLEAR mode makes every shape drawn with this paint erase pixels instead of painting
     * them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by Controller and called after this view is detached.
     */
    private OnGuideLayoutDismissListener listener;
    private float downX;
    private float downY;

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.guidePage = page;
        this.controller = controller;
        // A software layer gives the view its own buffer, so the erased shapes leave transparent
        // holes through which the content below shows.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips onDraw by default, and this turns it back on.
        setWillNotDraw(false);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        setOnClickListener(v -> {
            if (guidePage.isEverywhereCancelable()) {
                remove();
            }
        });
        addCustomViews();
    }

    void setOnGuideLayoutDismissListener(OnGuideLayoutDismissListener listener) {
        this.listener = listener;
    }

    private void addCustomViews() {
        if (guidePage.getLayoutResId() != 0) {
            // Inflated with this view as parent to get its layout params, but not attached, so the
            // addView below adds it only once.
            View view = LayoutInflater.from(getContext()).inflate(guidePage.getLayoutResId(), this, false);
            addView(view);
            int[] ids = guidePage.getClickToDismissIds();
            if (ids != null) {
                for (int id : ids) {
                    View click = view.findViewById(id);
                    // Ids that are not found in the layout are skipped.
                    if (click != null) {
                        click.setOnClickListener(v -> remove());
                    }
                }
            }
            if (guidePage.getOnLayoutInflatedListener() != null) {
                // Called once the view is in place, and it also receives the controller.
                guidePage.getOnLayoutInflatedListener().onLayoutInflated(view, controller);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw is 0 only for the first size, so the tips are added once; post delays adding views
        // until the size callback has returned.
        if (w > 0 && h > 0 && oldw == 0) {
            post(this::addRelativeGuides);
        }
    }

    private void addRelativeGuides() {
        // Added after the page layout, so the tips draw above it.
        for (RelativeGuide relativeGuide : guidePage.getRelativeGuides()) {
            addView(relativeGuide.getGuideLayout(this, controller));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background covers the whole view first, and the holes are then cut out of it.
        canvas.drawColor(guidePage.getBackgroundColor());
        for (HighLight highLight : guidePage.getHighLights()) {
            RectF rectF = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    // A circle uses the highlight's radius, not the rectangle's size; only its
                    // center comes from the rectangle.
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), paint);
                    break;
                case OVAL:
                    canvas.drawOval(rectF, paint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF, highLight.getRound(), highLight.getRound(), paint);
                    break;
                case RECTANGLE:
                default:
                    canvas.drawRect(rectF, paint);
                    break;
            }
            HighlightOptions options = highLight.getOptions();
            // The custom drawing runs after the hole is cut, so it lands on top of it.
            if (options != null && options.onHighlightDrewListener != null) {
                options.onHighlightDrewListener.onHighlightDrew(canvas, rectF);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            for (HighLight highLight : guidePage.getHighLights()) {
                HighlightOptions options = highLight.getOptions();
                // Both the down point and the up point must fall inside the highlight, so a drag
                // that starts or ends outside it is not a tap on it.
                if (options != null && options.onClickListener != null
                        && highLight.getRectF(this).contains(downX, downY)
                        && highLight.getRectF(this).contains(event.getX(), event.getY())) {
                    options.onClickListener.onClick(this);
                    // Returning here skips super, so the view's click listener and its
                    // everywhere-cancel do not run.
                    return true;
                }
            }
        }
        // Any other event goes to FrameLayout, which fires the click listener on a tap.
        return super.onTouchEvent(event);
    }

    /** Takes this page off the screen and tells the controller. */
    public void remove() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            // Called after detaching, so Controller can add the next page in its place.
            listener.onGuideLayoutDismiss(this);
        }
    }
}
