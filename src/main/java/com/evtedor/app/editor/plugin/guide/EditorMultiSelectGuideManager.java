/*
 * Builds a one-page coach-mark overlay with the NewbieGuide library that explains multi-select in
 * the editor, and lets callers show it, remove it or ask whether it is showing. The constructor
 * hides the soft keyboard, resolves the guide colour and then builds the controller, so every
 * public method works on a controller that is already built. While the overlay is up, the status
 * bar takes the overlay colour. When it is removed, the status bar goes back to the editor
 * status-bar colour, and the boolean flag comes from whether the default app theme is active.
 */
package com.evtedor.app.editor.plugin.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.skinsupport.AppSkinService;
import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.toolbar.multiselect.MultiSelectAnalytic;
import com.evtedor.app.guide.NewbieGuide;
import com.evtedor.app.guide.core.Controller;
import com.evtedor.app.guide.listener.OnGuideChangedListener;
import com.evtedor.app.guide.model.GuidePage;
import com.evtedor.app.guide.model.HighlightOptions;
import com.evtedor.app.guide.model.RelativeGuide;
import com.evtedor.app.util.StatusBarUtil;
import com.evtedor.app.util.keyboard.KeyBoardUtils;

public class EditorMultiSelectGuideManager {

    private static final String TAG = "editor" + "->EditorMultiSelectGuideManager";

    private AppSkinService mAppSkinService;
    private FragmentActivity mFragmentActivity;
    private Controller mController;
    private int mBgColor;
    private MultiSelectAnalytic mMultiSelectAnalytic;

    public EditorMultiSelectGuideManager(
            FragmentActivity fragmentActivity,
            AppSkinService appSkinService,
            MultiSelectAnalytic multiSelectAnalytic) {
        mFragmentActivity = fragmentActivity;
        mMultiSelectAnalytic = multiSelectAnalytic;

        KeyBoardUtils.hideKeyboard(fragmentActivity);

        mAppSkinService = appSkinService;
        // Resolved once and used for both the page background and the status bar in onShowed, so
        // the two always match.
        mBgColor = ContextCompat.getColor(mFragmentActivity, R.color.editor_guide_color);

        initGuide();
    }

    private void initGuide() {
        // The relative layout sits at Gravity.END with zero offset. Its button is the only exit,
        // because the page below is built with setEverywhereCancelable(false).
        final HighlightOptions options = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.editor_guide_multiselect_layout,
                        Gravity.END, 0) {
                    @Override
                    protected void onLayoutInflated(final View view,
                            final Controller controller) {
                        Button guideReportButton = view.findViewById(R.id.edit_guide_btn);
                        guideReportButton.setOnClickListener(v -> controller.remove());
                    }
                })
                .build();

        // TAG is the guide label. The page highlights only a 1-by-1 rectangle at the origin, so
        // nearly the whole screen is covered by mBgColor.
        mController = NewbieGuide.with(mFragmentActivity)
                .setLabel(TAG)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(final Controller controller) {
                        // Reported on every show callback, not once per install.
                        mMultiSelectAnalytic.reportMultiSelectShowCoachMarks();
                        StatusBarUtil.setColor(mFragmentActivity, mBgColor, true);
                    }

                    @Override
                    public void onRemoved(final Controller controller) {
                        // The flag passed here follows the current theme, while onShowed always
                        // passes true.
                        StatusBarUtil
                                .setColor(mFragmentActivity,
                                        ContextCompat.getColor(mFragmentActivity,
                                                R.color.editor_statusbar_color),
                                        mAppSkinService.isDefaultAppTheme(mFragmentActivity));
                    }
                })
                .alwaysShow(false)//是否每次都显示引导层
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLightWithOptions(new RectF(0, 0, 1, 1), options)
                        .setBackgroundColor(mBgColor))
                .build();
    }

    /**
     * The null checks make show and remove no-ops, and make isShowing return false, when no
     * controller exists.
     */
    public void show() {
        if (mController != null) {
            mController.show();
        }
    }

    public void remove() {
        if (mController != null) {
            mController.remove();
        }
    }

    public boolean isShowing() {
        if (mController != null) {
            return mController.isShowing();
        }
        return false;
    }
}
