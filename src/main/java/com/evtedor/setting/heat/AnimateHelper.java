/*
 * Animates the switch between two screens: show() shrinks and fades the first screen's context
 * layout while the second screen's card grows from the context's size and offset into place, then
 * bounces; hide() runs both in reverse. Both animators read the same initial translation and scale
 * factors, measured from the views' current layout when show() first runs, so show() needs the
 * views already laid out. Each call cancels the previous animator for the same screen before
 * starting a new one.
 */
package com.evtedor.setting.heat;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.evtedor.app.util.Log;

public class AnimateHelper {

    private static final String TAG = "AnimateHelper";

    private final View mScreenOneContextLayout;
    private final View mScreenOneContextChild;
    private final View mScreenOne;
    private final View mBgDivider;
    private final View mScreenTwo;
    private final View mScreenTwoCardLayout;
    private final View mScreenTwoCardChild;
    private final View mScreenTwoCardShare;

    /**
     * These flags cache the measured factors; the scale flag is only set once a measurement
     * repeats the stored vertical ratio, so scale may be measured again later.
     */
    private boolean mHasCalculateScaleFactor = false;
    private boolean mHasCalculateTranslationFactor = false;

    private ValueAnimator mScreenOneShowCloseAnimator;
    private ValueAnimator mScreenTwoShowCloseAnimator;

    /**
     * Duration in milliseconds, shared by both screen animators.
     */
    private final int mDuration = 300;

    /**
     * Offset from the card's center to the context layout's center, and card size over context
     * size; the identity defaults mean a hide() before any show() only changes alpha.
     */
    private int initialTranslationX = 0;
    private int initialTranslationY = 0;
    private float initialScaleX = 1;
    private float initialScaleY = 1;

    public AnimateHelper(View contextLayout, View screenTwoCardLayout,
            View screenOne, View mScreenTwo,
            View mBgDivider, View mScreenTwoCardChild, View mScreenTwoCardShare,
            View mScreenOneContextChild
    ) {
        this.mScreenOneContextLayout = contextLayout;
        this.mScreenOneContextChild = mScreenOneContextChild;
        this.mScreenOne = screenOne;
        this.mBgDivider = mBgDivider;
        this.mScreenTwo = mScreenTwo;
        this.mScreenTwoCardLayout = screenTwoCardLayout;
        this.mScreenTwoCardChild = mScreenTwoCardChild;
        this.mScreenTwoCardShare = mScreenTwoCardShare;
    }

    public void show() {
        calculateAnimateFactor();
        screenOneShowOrHide(false);
        screenTwoShowOrHide(true);
    }

    public void hide() {
        screenOneShowOrHide(true);
        screenTwoShowOrHide(false);
    }

    /**
     * On show, screen two starts shifted by the initial translation and its card scaled by
     * 1/initialScale, matching the context layout's size, then settles at 0 offset and scale 1.
     * For example, a 400 px wide context and an 800 px card give initialScaleX 2, so the card
     * starts at 0.5.
     */
    private void screenTwoShowOrHide(final boolean show) {
        // Cancelling stops the old run so two animators never write the same views at once.
        if (mScreenTwoShowCloseAnimator != null) {
            mScreenTwoShowCloseAnimator.cancel();
        }
        mScreenTwoShowCloseAnimator = new ValueAnimator();
        PropertyValuesHolder transactionX;
        PropertyValuesHolder transactionY;
        PropertyValuesHolder alpha;
        PropertyValuesHolder scaleX;
        PropertyValuesHolder scaleY;

        if (show) {
            transactionX = PropertyValuesHolder
                    .ofFloat("translationX", initialTranslationX, 0);
            transactionY = PropertyValuesHolder
                    .ofFloat("translationY", initialTranslationY, 0);
            alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            scaleX = PropertyValuesHolder
                    .ofFloat("scaleX", 1 / initialScaleX, 1);
            scaleY = PropertyValuesHolder
                    .ofFloat("scaleY", 1 / initialScaleY, 1);
        } else {
            // Hiding starts from the current translation, so reversing part way through a show
            // continues from where the screen is.
            transactionX = PropertyValuesHolder
                    .ofFloat("translationX", mScreenTwo.getTranslationX(),
                            initialTranslationX);
            transactionY = PropertyValuesHolder
                    .ofFloat("translationY", mScreenTwo.getTranslationY(),
                            initialTranslationY);
            alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            scaleX = PropertyValuesHolder
                    .ofFloat("scaleX", 1, 1 / initialScaleX);
            scaleY = PropertyValuesHolder
                    .ofFloat("scaleY", 1, 1 / initialScaleY);
        }

        mScreenTwoShowCloseAnimator.setDuration(mDuration)
                .setValues(transactionX, transactionY, alpha, scaleX, scaleY);

        // Translation moves the whole of screen two, but scale applies only to the card layout;
        // one alpha value is split across three views.
        mScreenTwoShowCloseAnimator.addUpdateListener((animator) -> {
            Float x = (Float) animator.getAnimatedValue("translationX");
            Float y = (Float) animator.getAnimatedValue("translationY");
            float alpha1 = (Float) animator.getAnimatedValue("alpha");
            mScreenTwo.setTranslationX(x);
            mScreenTwo.setTranslationY(y);
            Float scalex = (Float) animator.getAnimatedValue("scaleX");
            Float scaley = (Float) animator.getAnimatedValue("scaleY");

            mScreenTwoCardLayout.setScaleX(scalex);
            mScreenTwoCardLayout.setScaleY(scaley);

            mScreenTwoCardShare.setAlpha(alpha1);
            // The layout fades in over the first half and the child over the second half: alpha
            // 0.25 gives layout 0.5 and child 0, alpha 0.75 gives layout 1 and child 0.5.
            mScreenTwoCardLayout.setAlpha(calculateCardLayoutAlpha(alpha1));
            mScreenTwoCardChild.setAlpha(calculateCardChildAlpha(alpha1));
        });

        mScreenTwoShowCloseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.d(TAG,
                        "mScreenOneContext:" + mScreenOneContextLayout + " " + mScreenOneContextLayout
                                .getTranslationY());
                Log.d(TAG, "mScreenTwo:" + mScreenTwo + " " + mScreenTwo.getTranslationY());

                // Both screens stay visible while the animation runs so they can cross over each
                // other.
                mScreenOne.setVisibility(View.VISIBLE);
                mScreenTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (show) {
                    // Measures scale again now that screen two has finished animating; it returns
                    // at once if an earlier measurement already matched.
                    calculateAnimateScaleFactor();
                    mScreenOne.setVisibility(View.GONE);
                    mBgDivider.setVisibility(View.GONE);
                    mScreenTwo.setVisibility(View.VISIBLE);
                    // Ends the show with a bounce on the card.
                    heatMapCardLayoutShake();
                } else {
                    mScreenOne.setVisibility(View.VISIBLE);
                    mScreenTwo.setVisibility(View.GONE);
                    mBgDivider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mScreenTwoShowCloseAnimator.start();
    }

    private void heatMapCardLayoutShake() {
        // Jumps the card 20 px up, then bounces it back to 0; translationX(0) also clears any
        // horizontal offset left on the card.
        mScreenTwoCardLayout.setTranslationY(-20);
        mScreenTwoCardLayout.animate()
                .translationY(0)
                .translationX(0)
                .setInterpolator(new BounceInterpolator())
                .start();
    }

    /**
     * On hide, the context layout goes from its current position to translationX
     * initialTranslationX and translationY -initialTranslationY and scales up to initialScale, the
     * card's size; on show it returns to offset 0 and scale 1.
     */
    private void screenOneShowOrHide(final boolean show) {
        if (mScreenOneShowCloseAnimator != null) {
            mScreenOneShowCloseAnimator.cancel();
        }
        mScreenOneShowCloseAnimator = new ValueAnimator();

        PropertyValuesHolder x;
        PropertyValuesHolder y;
        PropertyValuesHolder scaleX;
        PropertyValuesHolder scaleY;
        PropertyValuesHolder alpha;

        if (show) {
            x = PropertyValuesHolder
                    .ofFloat("translationX", initialTranslationX, 0);
            // Adding screen two's current offset keeps the two screens moving together; with
            // screen two fully shown (offset 0) this starts at -initialTranslationY, the hidden
            // position.
            y = PropertyValuesHolder
                    .ofFloat("translationY", -initialTranslationY + mScreenTwo.getTranslationY(),
                            0
                    );
            scaleX = PropertyValuesHolder.ofFloat("scaleX", initialScaleX, 1);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", initialScaleY, 1);

            alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        } else {
            x = PropertyValuesHolder.ofFloat("translationX",
                    mScreenOneContextLayout.getTranslationX(),
                    initialTranslationX);
            y = PropertyValuesHolder.ofFloat("translationY",
                    mScreenOneContextLayout.getTranslationY(),
                    -initialTranslationY
            );
            scaleX = PropertyValuesHolder.ofFloat("scaleX", 1, initialScaleX);
            scaleY = PropertyValuesHolder.ofFloat("scaleY", 1, initialScaleY);
            alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        }

        mScreenOneShowCloseAnimator.setDuration(mDuration)
                .setValues(x, y, scaleX, scaleY, alpha);
        mScreenOneShowCloseAnimator.addUpdateListener((animator) -> {
            Float translationX = (Float) animator.getAnimatedValue("translationX");
            Float translationY = (Float) animator.getAnimatedValue("translationY");
            Float scaleX1 = (Float) animator.getAnimatedValue("scaleX");
            Float scaleY1 = (Float) animator.getAnimatedValue("scaleY");
            Float alpha1 = (Float) animator.getAnimatedValue("alpha");
            mScreenOneContextLayout.setTranslationX(translationX);
            mScreenOneContextLayout.setTranslationY(translationY);
            mScreenOneContextLayout.setScaleX(scaleX1);
            mScreenOneContextLayout.setScaleY(scaleY1);

            // Only the child content and the divider fade; the context layout itself stays opaque
            // while it moves and scales.
            mScreenOneContextChild.setAlpha(alpha1);
            mBgDivider.setAlpha(alpha1);
        });
        mScreenOneShowCloseAnimator.start();
    }

    private void calculateAnimateFactor() {
        calculateAnimateTranslationFactor();
        calculateAnimateScaleFactor();
    }

    /**
     * Horizontal scale is the card width over the context width, and vertical scale is the height
     * ratio with a minimum of 0.9. Example: a 400x300 context and an 800x240 card give scaleX 2,
     * and 0.8 is raised to 0.9. initialScaleX is stored even on the early return below.
     */
    private void calculateAnimateScaleFactor() {
        if (mHasCalculateScaleFactor) {
            return;
        }
        int w1 = mScreenOneContextLayout.getWidth();
        int h1 = mScreenOneContextLayout.getHeight();

        int w2 = mScreenTwoCardLayout.getWidth();
        int h2 = mScreenTwoCardLayout.getHeight();
        Log.d(TAG, "calculateReact start[" + w1 + "," + h1 + "]" + " end[" + w2
                + "," + h2 + "]");

        initialScaleX = w2 / (float) w1;

        float scaleY = h2 / (float) h1;

        // The flag is only set when a new ratio equals the stored one, so the first show stores
        // the ratio and a later call confirms it.
        if (scaleY == initialScaleY) {
            mHasCalculateScaleFactor = true;
            return;
        }

        // The 0.9 minimum applies only to the vertical factor.
        if (scaleY < 0.9) {
            scaleY = 0.9f;
        }
        initialScaleY = scaleY;
        Log.d(TAG, "initialScale [ " + initialScaleX + "  , " + initialScaleY + " ]");
    }

    /**
     * The flag is set before measuring, so the values from the first call are kept for all later
     * calls.
     */
    private void calculateAnimateTranslationFactor() {
        if (mHasCalculateTranslationFactor) {
            return;
        }
        mHasCalculateTranslationFactor = true;
        int y = mScreenOne.getBottom();

        int centerXStart = (mScreenOneContextLayout.getLeft() + mScreenOneContextLayout
                .getRight()) / 2;
        // The start center is taken as half the context's height above screen one's bottom.
        // Example: bottom 1000 and height 200 give 900; a card spanning 400 to 800 has center 600,
        // so initialTranslationY is 300.
        int centerYStart = y - mScreenOneContextLayout.getHeight() / 2;

        int centerXEnd = (mScreenTwoCardLayout.getLeft() + mScreenTwoCardLayout
                .getRight()) / 2;
        int centerYEnd = (mScreenTwoCardLayout.getTop() + mScreenTwoCardLayout
                .getBottom()) / 2;

        initialTranslationX = centerXStart - centerXEnd;
        initialTranslationY = centerYStart - centerYEnd;
        Log.d(TAG, "initialTranslation [ " + initialTranslationX + "  , " + initialTranslationY + " ]");
    }

    /**
     * Maps the 0.5..1 half of the overall alpha onto 0..1 and returns 0 below it.
     */
    private float calculateCardChildAlpha(float alpha) {
        if (alpha > 0.5) {
            return (alpha - 0.5f) * 2;
        }
        return 0;
    }

    /**
     * Maps the 0..0.5 half of the overall alpha onto 0..1 and holds 1 above it.
     */
    private float calculateCardLayoutAlpha(float alpha) {
        if (alpha < 0.5) {
            return alpha * 2;
        }
        return 1;
    }
}
