/*
 * Overlays the activity content with an indent/outdent tutorial while the keyboard is open, and
 * places a guide label just above the outdent target. A tap on the overlay background is tested
 * against the two given rectangles. A hit vibrates, runs the matching JS action in the bridge web
 * view, removes the guide and sets the static finished flag. A miss shakes the label. The
 * constructor registers for keyboard-height changes and inflates the overlay. show attaches the
 * overlay and may add a translucent dialog fragment over the keyboard. remove detaches everything
 * and notifies the dismiss listener, and it also runs when the keyboard height drops to zero.
 */
package com.evtedor.app.editor.plugin.guide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.webview.AbstractBridgeWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.analytic.EditDocAnalytic;
import com.evtedor.app.editor.bean.TutorialKeyboardMaskConfigDesc;
import com.evtedor.app.editor.plugin.bottombar.popupwindow.BaseEditorPopupWindow;
import com.evtedor.app.facade.dialogfragment.CoverKeyboardDialogFragment;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.UIUtils;
import com.evtedor.app.util.VibratorUtil;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

public class TutorialIDentGuideManager implements KeyboardHeightObserver {

    private static final String LOG_TAG = "editor" + "->TutorialIDentGuideManager";
    private static final String TAG = "editor" + "->EditorIDentGuideManager";
    private FragmentActivity mFragmentActivity;
    private BaseEditorPopupWindow.OnDismissListener mOnDismissListener;
    private ViewGroup mActivityContentView;
    private View mRootView;
    private View mGuideTv;
    private EditDocAnalytic mEditDocAnalytic;
    private AnimatorSet mAnimatorSet;
    private View mBgView;
    /**
     * Static, so it is shared by all instances. This class sets it to true only after a hit in
     * onSingleTapUp. Other code can read or reset it through isFinish and setFinish.
     */
    public static boolean sIsFinish;
    private final AppCloudConfigService mAppCloudConfigService;
    private AbstractBridgeWebView mBridgeWebView;

    public static boolean isFinish() {
        return sIsFinish;
    }

    public static void setFinish(boolean isFinish) {
        sIsFinish = isFinish;
    }

    private void removeKeyboardListener() {
        KeyboardHeightProvider.Companion.getInstance(mFragmentActivity).removeKeyboardHeightObserver(this);
    }

    private void initKeyboardListener() {
        KeyboardHeightProvider.Companion.getInstance(mFragmentActivity).addKeyboardHeightObserver(this);
    }

    @Override
    public void onKeyboardHeightChanged(KeyboardHeightProvider provider, int heightPx, int orientation) {
        Log.i(LOG_TAG, "keyboardHeight: " + heightPx + " "
                + "orientation: " + orientation);
        // Keyboard closed: dismiss the guide
        if (heightPx <= 0) {
            remove();
        }
    }

    public TutorialIDentGuideManager(
            final EditDocAnalytic editDocAnalytic,
            AppCloudConfigService appCloudConfigService,
            FragmentActivity fragmentActivity,
            AbstractBridgeWebView abstractBridgeWebView,
            RectF indentRecF,
            RectF outRecF,
            BaseEditorPopupWindow.OnDismissListener dismissListener) {
        mEditDocAnalytic = editDocAnalytic;
        mAppCloudConfigService = appCloudConfigService;
        mFragmentActivity = fragmentActivity;
        mOnDismissListener = dismissListener;
        mActivityContentView = fragmentActivity.findViewById(android.R.id.content);
        mBridgeWebView = abstractBridgeWebView;
        // The keyboard listener is registered before the overlay is inflated. Both happen at
        // construction, not in show.
        initKeyboardListener();
        initGuide(indentRecF, outRecF);
    }

    private void initGuide(final RectF indentRecF, final RectF outRecF) {
        mRootView = View.inflate(mFragmentActivity, R.layout.tutorial_guide_ident_layout, null);
        mGuideTv = mRootView.findViewById(R.id.guide_text_view);
        mBgView = mRootView.findViewById(R.id.bg_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGuideTv.getLayoutParams();
        // The new margin is the content frame's bottom minus outRecF.top, plus the margin from the
        // layout. For example, a frame bottom of 2000, outRecF.top of 1400 and an XML margin of 16
        // give 616. A label aligned to the bottom of a full-frame root then ends 16px above the
        // outdent rectangle.
        layoutParams.bottomMargin = (int) (UIUtils
                .getRectInFrame(mActivityContentView, UIUtils.isFullScreenActivity(mFragmentActivity)).bottom - outRecF.top
                + layoutParams.bottomMargin);
        // A GestureDetector is used so that only a completed single tap acts, not a drag.
        // Returning true consumes the tap.
        final GestureDetector gestureDetector =
                new GestureDetector(mFragmentActivity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(final MotionEvent e) {
                        // Event coordinates are relative to mBgView. Adding its top offset moves
                        // them into its parent's space, which is where the rectangles are
                        // compared. For example, a top of 300 and a tap at y 1100 test y 1400.
                        // Indent is checked first, so a point inside both rectangles indents.
                        if (indentRecF.contains(e.getX(), e.getY() + mBgView.getTop())) {
                            VibratorUtil.vibrator(mFragmentActivity, 25);
                            mBridgeWebView.execJSWithAction("indent");
                            remove();
                            sIsFinish = true;
                        } else if (outRecF.contains(e.getX(), e.getY() + mBgView.getTop())) {
                            VibratorUtil.vibrator(mFragmentActivity, 25);
                            mBridgeWebView.execJSWithAction("outdent");
                            remove();
                            sIsFinish = true;
                        } else {
                            // A tap that misses both rectangles only shakes the label. The guide
                            // stays up.
                            showShakeAnimate();
                        }

                        return true;
                    }
                });
        mBgView.setOnTouchListener((view, motionEvent) -> gestureDetector.onTouchEvent(motionEvent));
    }

    /**
     * The set is built once and reused. A repeated miss cancels the running shake and starts it
     * again from the first step. The steps go 0, 12, -12, 6, -6 and back to 0 dp, at 50ms each,
     * 250ms in total. At density 3 the peak is 36px, and the last step ends at 0, so the label
     * returns to its place.
     */
    private void showShakeAnimate() {
        if (mAnimatorSet == null) {
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 12).setDuration(50);
            final ValueAnimator valueAnimator2 = ValueAnimator.ofInt(12, -12).setDuration(50);
            final ValueAnimator valueAnimator3 = ValueAnimator.ofInt(-12, 6).setDuration(50);
            final ValueAnimator valueAnimator4 = ValueAnimator.ofInt(6, -6).setDuration(50);
            final ValueAnimator valueAnimator5 = ValueAnimator.ofInt(-6, 0).setDuration(50);
            final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = value -> {
                int currentValue = (int) value.getAnimatedValue();
                mGuideTv.setTranslationX(currentValue * Resources.getSystem().getDisplayMetrics().density);
            };
            valueAnimator.addUpdateListener(animatorUpdateListener);
            valueAnimator2.addUpdateListener(animatorUpdateListener);
            valueAnimator3.addUpdateListener(animatorUpdateListener);
            valueAnimator4.addUpdateListener(animatorUpdateListener);
            valueAnimator5.addUpdateListener(animatorUpdateListener);
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playSequentially(valueAnimator, valueAnimator2, valueAnimator3, valueAnimator4, valueAnimator5);
        } else {
            mAnimatorSet.cancel();
        }
        mAnimatorSet.start();
    }

    public void show() {
        // The shown flag is stored before the mask check, so the guide counts as shown even when
        // no mask is added.
        new AppSettingsManager().put("editor_has_show_ident_guide", true);
        // Removing first keeps addView from failing on a view that already has a parent when show
        // is called twice. Removing a view that is not a child does nothing.
        mActivityContentView.removeView(mRootView);
        mActivityContentView.addView(mRootView);
        mEditDocAnalytic.reportIndentationShowCoachMarks();
        TutorialKeyboardMaskConfigDesc.TutorialKeyboardMaskConfig enableMask =
                mAppCloudConfigService.getConfigValue(new TutorialKeyboardMaskConfigDesc());
        // The mask is skipped only when a config exists and turns it off. A missing config still
        // adds the mask.
        if (enableMask != null && !enableMask.enableMaskInTutorial) {
            return;
        }
        KeyboardMaskFragment keyboardMaskFragment = new KeyboardMaskFragment();
        // Taps on the mask shake the label instead of reaching the keyboard.
        keyboardMaskFragment.setBgClickListener(view -> {
            showShakeAnimate();
        });
        mFragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(keyboardMaskFragment, KeyboardMaskFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * The listener is notified first, then the keyboard observer, the overlay and the mask are
     * removed. A second call finds nothing to detach and no fragment under the tag, but it still
     * notifies the listener again.
     */
    public void remove() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        removeKeyboardListener();
        mActivityContentView.removeView(mRootView);
        KeyboardMaskFragment editorKeyboardMaskFragment = (KeyboardMaskFragment) mFragmentActivity.getSupportFragmentManager()
                .findFragmentByTag(KeyboardMaskFragment.class.getName());
        if (editorKeyboardMaskFragment != null) {
            editorKeyboardMaskFragment.dismissAllowingStateLoss();
        }
    }

    public static class KeyboardMaskFragment extends CoverKeyboardDialogFragment {

        /**
         * This must be set before the content view is created. Setting it later does not reach the
         * view that already exists.
         */
        private View.OnClickListener mOnClickListener;

        @Nullable
        @Override
        protected View createContentView() {
            View view = new View(getContext());
            // The colour is translucent white, so the keyboard stays visible under the mask.
            view.setBackgroundColor(0x66FFFFFF);
            view.setOnClickListener(mOnClickListener);
            return view;
        }

        public void setBgClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        @Nullable
        @Override
        protected MvpPresenter createPresenter() {
            // The fragment has no presenter. It only shows the mask view.
            return null;
        }
    }

}
