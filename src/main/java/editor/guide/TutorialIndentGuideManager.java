/*
 * Shows an indent/outdent tutorial as a view layered on the activity's content, with an optional
 * translucent mask dialog, and tears both down when it is done. The constructor inflates the
 * layout, lifts the hint text above the outdent area, and routes taps on the background view
 * through IndentGestureListener, which calls back into dismiss and shake. show records that the
 * guide was shown, attaches the view, reports the coach marks and adds the mask unless cloud
 * config turns it off. dismiss runs after a matched tap or when the keyboard height reaches zero
 * or below.
 */
package editor.guide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evtedor.app.contract.appcloudconfig.AppCloudConfigService;
import com.evtedor.app.contract.webview.BaseWebView;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.bean.TutorialKeyboardMaskConfigDesc;
import com.evtedor.app.facade.dialogfragment.CoverKeyboardDialogFragment;
import com.evtedor.app.util.ViewUtils;

import analytics.EditorEventReporter;
import app.popup.BasePopup;
import mvp.Presenter;
import com.evtedor.app.util.appconfig.AppSettingsManager;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

import org.jetbrains.annotations.NotNull;

public class TutorialIndentGuideManager implements KeyboardHeightObserver {

    /**
     * Static, so it is shared across instances; IndentGestureListener sets it to true on either
     * matched tap, and nothing in this class resets it.
     */
    public static boolean indentTapped = false;

    private View guideView;
    private View textView;
    private AnimatorSet shakeAnimator;

    private final BasePopup.PopupDismissCallback dismissListener;
    private EditorEventReporter editorController;
    private final AppCloudConfigService cloudConfigService;
    /**
     * Package-private because IndentGestureListener adds its top to tap coordinates.
     */
    View bgView;
    private final ViewGroup contentView;

    FragmentActivity activity;
    BaseWebView webViewService;

    public TutorialIndentGuideManager(EditorEventReporter editorController,
                                      AppCloudConfigService cloudConfigService,
                                      FragmentActivity activity,
                                      BaseWebView webViewService,
                                      RectF keyAreaToTeach, RectF outdentArea,
                                      BasePopup.PopupDismissCallback dismissListener) {
        this.editorController = editorController;
        this.cloudConfigService = cloudConfigService;
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.contentView = activity.findViewById(android.R.id.content);
        this.webViewService = webViewService;
        // The registration is undone in dismiss; until then, every keyboard height change reaches
        // onKeyboardHeightChanged.
        KeyboardHeightProvider.getInstance(activity).addKeyboardHeightObserver(this);
        guideView = View.inflate(activity, R.layout.tutorial_guide_ident_layout, null);
        textView = guideView.findViewById(R.id.guide_text_view);
        bgView = guideView.findViewById(R.id.bg_view);

        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Adds the gap between the content view's bottom, measured in root coordinates, and the
        // outdent area's top: with a bottom of 1800 and a top of 1500 the text rises by 300px more
        // than its layout margin.
        textViewLayoutParams.bottomMargin += ViewUtils.getBoundsIn(contentView, ViewUtils.getRootView(activity)).bottom - outdentArea.top;

        GestureDetector detector = new GestureDetector(activity, new IndentGestureListener(this, keyAreaToTeach, outdentArea));
        bgView.setOnTouchListener((view, motionEvent) -> detector.onTouchEvent(motionEvent));
    }

    /**
     * The animator set is built on the first call and reused. Later calls cancel it and start it
     * again, so repeated misses restart the shake instead of stacking.
     */
    final void shake() {
        if (shakeAnimator == null) {
            // The offsets run 0, 12, -12, 6, -6, 0 in dp steps of 50ms each, 250ms in all, and end
            // back at rest.
            ValueAnimator toRight = ValueAnimator.ofInt(0, 12).setDuration(50);
            ValueAnimator toLeft1 = ValueAnimator.ofInt(12, -12).setDuration(50);
            ValueAnimator toRight2 = ValueAnimator.ofInt(-12, 6).setDuration(50);
            ValueAnimator toLeft2 = ValueAnimator.ofInt(6, -6).setDuration(50);
            ValueAnimator toLeftFinal = ValueAnimator.ofInt(-6, 0).setDuration(50);
            ValueAnimator.AnimatorUpdateListener updateListener = animation -> onShakeUpdate(this, animation);
            toRight.addUpdateListener(updateListener);
            toLeft1.addUpdateListener(updateListener);
            toRight2.addUpdateListener(updateListener);
            toLeft2.addUpdateListener(updateListener);
            toLeftFinal.addUpdateListener(updateListener);
            shakeAnimator = new AnimatorSet();
            shakeAnimator.playSequentially(toRight, toLeft1, toRight2, toLeft2, toLeftFinal);
        } else {
            shakeAnimator.cancel();
        }
        shakeAnimator.start();
    }

    public static void onMaskClick(TutorialIndentGuideManager tutorialIndentGuideManager,
                                   View v) {
        tutorialIndentGuideManager.shake();
    }


    public static void onShakeUpdate(TutorialIndentGuideManager tutorialIndentGuideManager,
                                     ValueAnimator animation) {
        final Integer value = (Integer) animation.getAnimatedValue();
        // Converts dp to pixels with the system display density, so at density 3 a value of 12
        // moves the text 36px.
        tutorialIndentGuideManager.textView.setTranslationX((float)value * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The dismiss callback runs first; then the keyboard observer is dropped, the overlay view is
     * removed and any mask dialog found by its class-name tag is closed.
     */
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        KeyboardHeightProvider.getInstance(activity).removeKeyboardHeightObserver(this);
        contentView.removeView(guideView);

        IndentGuideMaskDialog fragment = (IndentGuideMaskDialog) this.activity.getSupportFragmentManager().findFragmentByTag
                (IndentGuideMaskDialog.class.getName());
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * The shown flag is saved before anything is attached. Removing the view before adding it
     * prevents an exception from adding a child that already has a parent when show is called
     * twice.
     */
    public void show() {
        new AppSettingsManager().put
                ("editor_has_show_ident_guide", Boolean.TRUE);
        contentView.removeView(guideView);
        contentView.addView(guideView);
        editorController.reportCoachMarksShown();
        TutorialKeyboardMaskConfigDesc.TutorialKeyboardMaskConfig config = cloudConfigService.getConfig(new TutorialKeyboardMaskConfigDesc());
        // A missing config counts as enabled, so the mask shows unless the config explicitly turns
        // it off.
        if (config == null || config.enableMaskInTutorial) {
            IndentGuideMaskDialog maskDialog = new IndentGuideMaskDialog();
            maskDialog.setClickListener(v -> onMaskClick(this, v));
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            transaction.add(maskDialog, IndentGuideMaskDialog.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onKeyboardHeightChanged(@NotNull KeyboardHeightProvider watcher, int height, int orientation) {
        Log.i("editor->TutorialIDentGuideManager", "keyboardHeight: " + height + " orientation: " + orientation);
        // A height of zero or less is treated as the keyboard closing, which ends the tutorial.
        if (height <= 0) {
            dismiss();
        }
    }

    /**
     * Full-size translucent white view whose taps go to the listener set by show, which shakes the
     * hint text.
     */
    public static class IndentGuideMaskDialog extends CoverKeyboardDialogFragment {

        private View.OnClickListener clickListener;

        @Override
        protected View createContentView() {
            View view = new View(getContext());
            view.setBackgroundColor(0x66FFFFFF);
            view.setOnClickListener(clickListener);
            return view;
        }

        /**
         * The listener is read only in createContentView, so it must be set before the dialog
         * builds its view, as show does before committing the transaction.
         */
        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NotNull
        @Override
        protected Presenter createPresenter() {
            return null;
        }
    }
}
